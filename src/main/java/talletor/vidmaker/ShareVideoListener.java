package talletor.vidmaker;

import android.view.View;

// SKELETON: to be written (issue 3)
class ShareVideoListener implements View.OnClickListener {
    ShareVideoListener(MyVideoActivity.MyVideoAdapter adapter, int position) {
    }

    @Override
    public void onClick(View view) {
    }
}
