/*
 * Applies the seconds chosen in the dialog as the time per slide, shows the first slide again,
 * then closes the dialog.
 */
package talletor.vidmaker;

import android.app.Dialog;
import android.view.View;

class VideoDialogConfirmListener implements View.OnClickListener {
    final VideoActivity activity;
    final Dialog dialog;

    VideoDialogConfirmListener(VideoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Copied before showFirstSlide so that the new duration is already in place when it runs.
        activity.secondsPerSlide = activity.dialogSeconds;
        activity.showFirstSlide();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
