/*
 * Has no state but the activity and passes the click straight on to it.
 */
package talletor.vidmaker;

import android.view.View;

class VideoDurationListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoDurationListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the seconds-per-slide dialog.
        activity.showDurationDialog();
    }
}
