/*
 * Opens MenuActivity from another package and finishes MainActivity, so pressing back from the
 * menu does not return to it.
 */
package talletor.vidmaker;

import android.content.Intent;
import android.view.View;

import texton.imagedesign.MenuActivity;

class MainMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MenuActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
