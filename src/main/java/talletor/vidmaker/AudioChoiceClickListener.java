/*
 * Records the chosen audio item's path and title, then closes the choosing activity with
 * RESULT_OK.
 */
package talletor.vidmaker;

import android.app.Activity;
import android.view.View;

class AudioChoiceClickListener implements View.OnClickListener {
    final ChooseAudioActivity.AudioAdapter adapter;
    final int position;

    AudioChoiceClickListener(ChooseAudioActivity.AudioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Both values go into static fields of VideoActivity, so they reach it without an Intent
        // and stay until they are overwritten.
        VideoActivity.audioPath = adapter.items.get(position).path;
        VideoActivity.songTitle = adapter.items.get(position).title;
        // No data Intent is attached.
        adapter.activity.setResult(Activity.RESULT_OK);
        adapter.activity.finish();
    }
}
