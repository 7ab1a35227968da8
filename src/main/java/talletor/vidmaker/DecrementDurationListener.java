package talletor.vidmaker;

import android.view.View;
import android.widget.TextView;

// SKELETON: to be written (issue 3)
class DecrementDurationListener implements View.OnClickListener {
    DecrementDurationListener(VideoActivity activity, TextView label) {
    }

    @Override
    public void onClick(View view) {
    }
}
