/*
 * Parses the config server's JSON reply and applies it in three version-gated steps. version_code
 * is stored only when it is higher than the stored one. The ad unit IDs are rewritten through
 * AdConfig.storeAdConfig when dataUpdateVersion differs from the stored string. The network
 * selectors, show flags and interval are set on AdConfig's statics and saved when adStatusVersion
 * differs.
 */
package texton.imagedesign.AUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigResponseListener implements Response.Listener<String> {
    final Context context;

    ConfigResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        JSONObject jsonObject ;
        // A null or empty body is ignored, so the statics keep what fetchAdConfig loaded.
        if (response != null && !response.isEmpty()) {

            SharedPreferences sharedPreferences = NetworkUtils.getAppPreferences(this.context);
            try {
                jsonObject = new JSONObject(response);
                SharedPreferences.Editor editor;
                int latestCode = sharedPreferences.getInt("version_code", 1);
                // getInt throws when version_code is missing, and that skips both version checks
                // below.
                int newCode = jsonObject.getInt("version_code");
                // Only ever raises the stored code: stored 5 with a reply of 3 keeps 5.
                // AdConfig.versionCode is not set here and picks up the new value only on a later
                // loadAdConfig, such as the one storeAdConfig runs.
                if (newCode > latestCode) {
                    sharedPreferences.edit().putInt("version_code", newCode).apply();
                }

                String lastVersion = sharedPreferences.getString("dataUpdateVersion", "0");
                String configVersion = jsonObject.getString("dataUpdateVersion");
                // Compared case-insensitively against a stored default of "0". On a fresh install,
                // any reply version other than "0" triggers the store, and a reply of "0" stores
                // nothing.
                if (!lastVersion.equalsIgnoreCase(configVersion)) {
                    AdConfig.storeAdConfig(context, jsonObject);
                }
                // A JSONException from here on is caught below. Because the statics are assigned
                // before the edit, earlier fields may already have changed while nothing is saved.
                configVersion = jsonObject.getString("adStatusVersion");
                lastVersion = sharedPreferences.getString("adStatusVersion", "0");
                if (!lastVersion.equalsIgnoreCase(configVersion)) {
                    AdConfig.showAdmBanner = AdConfig.readFlag(jsonObject, "showAdmBanner");
                    AdConfig.showAdmFull = AdConfig.readFlag(jsonObject, "showAdmfull");
                    AdConfig.showFbFull = AdConfig.readFlag(jsonObject, "showFbFull");
                    AdConfig.showFbNative = AdConfig.readFlag(jsonObject, "showFbNative");
                    AdConfig.showFbBanner = AdConfig.readFlag(jsonObject, "showFbBanner");
                    AdConfig.bannerNetwork = jsonObject.getInt("banner_network");
                    AdConfig.fullNetwork = jsonObject.getInt("full_network");
                    AdConfig.fullNetworkTwo = jsonObject.getInt("full_network_two");
                    AdConfig.fullNetworkThree = jsonObject.getInt("full_network_three");
                    AdConfig.nativeNetwork = jsonObject.getInt("native_network");
                    AdConfig.nativeNetworkTwo = jsonObject.getInt("native_network_two");
                    AdConfig.nativeNetworkThree = jsonObject.getInt("native_network_three");
                    AdConfig.nativeBannerNetworkOne = jsonObject.getInt("nativebanner_network_one");
                    AdConfig.nativeBannerNetworkTwo = jsonObject.getInt("nativebanner_network_two");
                    AdConfig.nativeBannerNetworkThree = jsonObject.getInt("nativebanner_network_three");
                    AdConfig.mediumRectangleOne =jsonObject.getInt("MediumRectangle_one");
                    AdConfig.mediumRectangleTwo = jsonObject.getInt("MediumRectangle_Two");
                    AdConfig.adIntervalTime = jsonObject.getInt("ad_interval_time");
                    // The new adStatusVersion is saved in the same apply as the values, so the
                    // same reply later is not reapplied. A parse failure leaves the old version
                    // stored, so the next reply tries again.
                    editor = sharedPreferences.edit();
                    editor.putBoolean("showAdmBanner", AdConfig.showAdmBanner);
                    editor.putBoolean("showAdmfull", AdConfig.showAdmFull);
                    editor.putBoolean("showFbFull", AdConfig.showFbFull);
                    editor.putBoolean("showFbNative", AdConfig.showFbNative);
                    editor.putBoolean("showFbBanner", AdConfig.showFbBanner);
                    editor.putString("adStatusVersion", configVersion);
                    editor.putInt("banner_network", AdConfig.bannerNetwork);
                    editor.putInt("full_network", AdConfig.fullNetwork);
                    editor.putInt("full_network_two", AdConfig.fullNetworkTwo);
                    editor.putInt("full_network_three", AdConfig.fullNetworkThree);
                    editor.putInt("native_network", AdConfig.nativeNetwork);
                    editor.putInt("native_network_two", AdConfig.nativeNetworkTwo);
                    editor.putInt("native_network_three", AdConfig.nativeNetworkThree);
                    editor.putInt("nativebanner_network_one", AdConfig.nativeBannerNetworkOne);
                    editor.putInt("nativebanner_network_two", AdConfig.nativeBannerNetworkTwo);
                    editor.putInt("nativebanner_network_three", AdConfig.nativeBannerNetworkThree);
                    editor.putInt("MediumRectangle_one", AdConfig.mediumRectangleOne);
                    editor.putInt("MediumRectangle_Two", AdConfig.mediumRectangleTwo);
                    editor.putInt("ad_interval_time", AdConfig.adIntervalTime);
                    editor.apply();
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }
}
