/*
 * Passes a click on the view it is set on to the stored TextView through performClick, so that
 * TextView's own click listener runs.
 */
package talletor.vidmaker;

import android.view.View;
import android.widget.TextView;

class MainTextForwardClickListener implements View.OnClickListener {
    final MainActivity activity;
    final TextView view;

    MainTextForwardClickListener(MainActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.performClick();
    }
}
