package texton.imagedesign;

import android.view.View;

/**
 * This menu button only asks MenuActivity to request camera permission.
 */
class MenuOpenListener implements View.OnClickListener {
    final MenuActivity menuActivity;

    MenuOpenListener(MenuActivity activity) {
        this.menuActivity = activity;
    }

    @Override
    public void onClick(View view) {
        menuActivity.requestCameraPermission();
    }
}
