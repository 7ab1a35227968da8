package talletor.vidmaker;

import android.view.View;

// SKELETON: to be written (issue 3)
class PlayVideoListener implements View.OnClickListener {
    PlayVideoListener(MyVideoActivity.MyVideoAdapter adapter, int position) {
    }

    @Override
    public void onClick(View view) {
    }
}
