/*
 * Toggles the slideshow between playing and paused, keeping the slide animation, the audio player,
 * the progress updater and the button icon in step through VideoActivity's shared fields.
 */
package talletor.vidmaker;

import android.graphics.BitmapFactory;
import android.view.View;

class VideoPlayPauseListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoPlayPauseListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // While the slideshow plays, a click pauses it; otherwise it plays.
        if (activity.playing) {
            // Animating the current index again makes SlideshowAnimationListener stop at that
            // animation's end instead of advancing.
            activity.animateSlide(activity.slideView, activity.currentSlide, false);
            activity.handler.removeCallbacks(activity.progressUpdater);
            if (activity.player != null && activity.player.isPlaying()) {
                // Kept in a static field, so the audio resume point outlives this activity
                // instance.
                VideoActivity.pausedPosition = activity.player.getCurrentPosition();
                activity.player.pause();
            }
            activity.playPauseButton.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_play));
            activity.playing = false;
            return;
        }
        activity.playPauseButton.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_pause));
        if (activity.prepared && activity.player != null) {
            activity.player.start();
        }
        if (activity.slideBitmaps.size() > 0) {
            activity.slideView.setImageBitmap(activity.slideBitmaps.get(0));
        }
        // Resumes with the slide after currentSlide; after a full run currentSlide is -1, so play
        // starts again at slide 0.
        activity.animateSlide(activity.slideView, activity.currentSlide + 1, false);
        activity.handler.postDelayed(activity.progressUpdater, 100L);
        activity.playing = true;
    }
}
