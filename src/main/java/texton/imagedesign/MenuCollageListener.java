/*
 * Keeps no state but the menu and passes the click on to it. The permission check therefore stays
 * in MenuActivity, which also receives the permission result.
 */
package texton.imagedesign;

import android.view.View;

/**
 * This menu button only asks MenuActivity to request camera permission.
 */
class MenuCollageListener implements View.OnClickListener {
    final MenuActivity menuActivity;

    MenuCollageListener(MenuActivity activity) {
        this.menuActivity = activity;
    }

    @Override
    public void onClick(View view) {
        menuActivity.requestCameraPermission();
    }
}
