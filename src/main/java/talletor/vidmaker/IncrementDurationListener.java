/*
 * Raises the dialog's seconds-per-slide by one and shows the new value, for example 3 becomes "4
 * Second". Nothing limits it from above.
 */
package talletor.vidmaker;

import android.view.View;
import android.widget.TextView;

class IncrementDurationListener implements View.OnClickListener {
    final VideoActivity activity;
    final TextView label;

    IncrementDurationListener(VideoActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // Only the dialog's value changes; OK copies it to secondsPerSlide.
        activity.dialogSeconds++;
        label.setText(activity.dialogSeconds + " Second");
    }
}
