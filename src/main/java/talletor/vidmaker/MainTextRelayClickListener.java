/*
 * Relays a click to the stored TextView with performClick, so the view it is attached to acts as a
 * second trigger for that TextView.
 */
package talletor.vidmaker;

import android.view.View;
import android.widget.TextView;

class MainTextRelayClickListener implements View.OnClickListener {
    final MainActivity activity;
    final TextView view;

    MainTextRelayClickListener(MainActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.performClick();
    }
}
