/*
 * Closes the dialog, deletes the file at filePath and reloads the activity's video list so that
 * the list is rebuilt.
 */
package talletor.vidmaker;

import android.app.Dialog;
import android.view.View;

import java.io.File;

class DeleteFileDialogClickListener implements View.OnClickListener {
    final MyVideoActivity activity;
    final Dialog dialog;
    final String filePath;

    DeleteFileDialogClickListener(MyVideoActivity activity, Dialog dialog, String filePath) {
        this.activity = activity;
        this.dialog = dialog;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The boolean result of delete is not checked, so the list is reloaded whether or not the
        // file was removed.
        new File(filePath).delete();
        activity.loadVideoList();
    }
}
