/*
 * Wraps the static UnityAds API for activities, covering initialization with a listener and
 * showing a video only when one is ready.
 */
package texton.imagedesign.AUtil;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.ads.nativetemplates.TemplateView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsHelper {

    public void initUnityAds(Activity activity){
        // The final false argument turns test mode off. The listener's callbacks are empty, so
        // readiness is checked only by polling in showUnityAd.
        UnityAds.initialize(activity,"YOUR_UNITY_GAME_ID",new UnityAdsListener(),false);

    }

    public void showUnityAd(Activity activity) {
        // Nothing is shown unless the "video" placement reports ready. Callers such as
        // MenuTemplateListener create a fresh helper each time and rely on this check.
        if (UnityAds.isReady("video")) {
            UnityAds.show(activity);
        }
    }

    public void loadNativeTemplate(Activity activity, TemplateView template, ViewGroup layout, String adMobNativeId, int adsOption) {

    }

    public void showNativeBanner(Activity activity, ViewGroup layout) {

    }

    private class UnityAdsListener implements IUnityAdsListener{

        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

        }
    }
}
