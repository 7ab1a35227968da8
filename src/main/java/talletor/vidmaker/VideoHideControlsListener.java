/*
 * Pauses any audio that is playing, hides the player panel and clears the prepared flag.
 */
package talletor.vidmaker;

import android.view.View;

class VideoHideControlsListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoHideControlsListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.player != null && activity.player.isPlaying()) {
            activity.player.pause();
        }
        // INVISIBLE, so the panel keeps its layout space.
        activity.playerPanel.setVisibility(View.INVISIBLE);
        // While prepared is false, VideoPlayPauseListener does not start the player when play is
        // pressed.
        activity.prepared = false;
    }
}
