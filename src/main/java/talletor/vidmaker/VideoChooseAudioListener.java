package talletor.vidmaker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class VideoChooseAudioListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoChooseAudioListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Activity activity2 = activity;
        // Request code 0. The chosen track comes back through VideoActivity's static fields.
        activity2.startActivityForResult(new Intent(activity2, ChooseAudioActivity.class), 0);
    }
}
