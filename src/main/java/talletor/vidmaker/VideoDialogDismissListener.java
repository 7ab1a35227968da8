/*
 * Closes the dialog without copying anything into the activity, unlike the confirm listener, which
 * applies dialogSeconds first.
 */
package talletor.vidmaker;

import android.app.Dialog;
import android.view.View;

class VideoDialogDismissListener implements View.OnClickListener {
    final VideoActivity activity;
    final Dialog dialog;

    VideoDialogDismissListener(VideoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
