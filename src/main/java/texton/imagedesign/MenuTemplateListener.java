/*
 * Opens the template picker from the menu, setting MenuActivity.pickerRequestCode to 2 before
 * starting it. The Unity ad show runs after startActivity and only when a video is ready.
 */
package texton.imagedesign;

import android.content.Intent;
import android.view.View;

import texton.imagedesign.AUtil.UnityAdsHelper;

class MenuTemplateListener implements View.OnClickListener {
    final MenuActivity menuActivity;

    MenuTemplateListener(MenuActivity activity) {
        this.menuActivity = activity;
    }

    @Override
    public void onClick(View view) {
        UnityAdsHelper adsHelper = new UnityAdsHelper();
        MenuActivity.pickerRequestCode = 2;
        Intent templateIntent = new Intent(menuActivity, New_TemplateActivity.class);
        menuActivity.startActivity(templateIntent);
        adsHelper.showUnityAd(menuActivity);
    }
}
