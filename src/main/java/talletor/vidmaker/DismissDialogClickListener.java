/*
 * Closes the given dialog on a click; the isShowing check means a click after the dialog is
 * dismissed does nothing.
 */
package talletor.vidmaker;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final MyVideoActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(MyVideoActivity activity, Dialog dialog) {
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
