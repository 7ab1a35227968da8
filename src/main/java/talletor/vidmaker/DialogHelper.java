/*
 * Builds, sizes and shows a cancelable dialog with the dialog_progress layout under a Holo
 * no-action-bar dialog theme, then returns it so the caller can dismiss it later.
 */
package talletor.vidmaker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

public class DialogHelper {
    public AlertDialog showCenteredDialog(Activity activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Dialog_NoActionBar));
        // Inflating with a null parent means the root layout params from the XML are not applied.
        builder.setView(LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null));
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the window's own attributes means setLayout reapplies the window's current width
        // and height.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setLayout(layoutParams.width, layoutParams.height);
        dialog.show();
        return dialog;
    }
}
