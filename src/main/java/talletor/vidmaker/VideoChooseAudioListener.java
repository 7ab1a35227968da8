/*
 * Opens ChooseAudioActivity for a result with request code 0; the chosen track comes back through
 * VideoActivity's static fields, which AudioChoiceClickListener sets.
 */
package talletor.vidmaker;

import android.content.Intent;
import android.view.View;

class VideoChooseAudioListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoChooseAudioListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, ChooseAudioActivity.class), 0);
    }
}
