/*
 * Lowers the seconds-per-slide value shown in the duration dialog by one and rewrites its label.
 * It works on VideoActivity.dialogSeconds, the same field that IncrementDurationListener raises.
 */
package talletor.vidmaker;

import android.view.View;
import android.widget.TextView;

class DecrementDurationListener implements View.OnClickListener {
    final VideoActivity activity;
    final TextView label;

    DecrementDurationListener(VideoActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // A slide lasts at least 1 second; at 1 the click leaves the value as it is.
        if (activity.dialogSeconds > 1) {
            activity.dialogSeconds--;
        }
        // The label is rewritten even when nothing changed, so at 1 it still reads "1 Second".
        label.setText(activity.dialogSeconds + " Second");
    }
}
