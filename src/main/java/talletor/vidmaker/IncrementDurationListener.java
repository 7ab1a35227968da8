package talletor.vidmaker;

import android.view.View;
import android.widget.TextView;

// SKELETON: to be written (issue 3)
class IncrementDurationListener implements View.OnClickListener {
    IncrementDurationListener(VideoActivity activity, TextView label) {
    }

    @Override
    public void onClick(View view) {
    }
}
