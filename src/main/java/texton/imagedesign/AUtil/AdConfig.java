/*
 * Keeps the app's ad settings in public mutable statics that other code reads directly: unit IDs,
 * network selectors for each slot, show flags, an interval and a privacy URL. fetchAdConfig first
 * fills them from SharedPreferences. It falls back to string resources or literal defaults, then
 * posts a Volley request whose reply goes to ConfigResponseListener. When the server's
 * dataUpdateVersion differs, that listener calls storeAdConfig, which saves the ID strings and
 * re-runs loadAdConfig; the listener itself writes the selectors and flags. The statics are shared
 * and unsynchronized, so reads made before the reply arrives see cached or default values.
 */
package texton.imagedesign.AUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import texton.imagedesign.R;

public class AdConfig {
    /**
     * Mirrors the stored version_code. loadAdConfig sets it to 1 when that key is absent, so this
     * 0 is seen only before the first load.
     */
    public static int versionCode = 0;
    public static boolean showAdmFull = true;
    public static boolean showAdmBanner = true;
    public static boolean showFbBanner = true;
    public static boolean showFbFull = true;
    public static boolean showFbNative = true;
    /**
     * These selectors have no initializer and read 0 until loadAdConfig runs, which defaults each
     * to 1 when nothing is stored. ConfigResponseListener later overwrites them with whatever
     * integers the server sends.
     */
    public static int bannerNetwork;
    public static int fullNetwork;
    public static int fullNetworkTwo;
    public static int fullNetworkThree;
    public static int nativeNetwork;
    public static int nativeNetworkTwo;
    public static int nativeNetworkThree;
    public static int nativeBannerNetworkOne;
    public static int nativeBannerNetworkTwo;
    public static int nativeBannerNetworkThree;
    public static int mediumRectangleOne;
    public static int mediumRectangleTwo;
    /**
     * loadAdConfig passes the current value as its own default, so an unstored privacyurl leaves
     * this field as it already is.
     */
    public static String privacyUrl = "";
    /**
     * Matches the default of 2 that loadAdConfig uses for ad_interval_time.
     */
    public static int adIntervalTime = 2;
    /**
     * Unit IDs stay empty until loadAdConfig fills them, either from preferences or from the
     * matching string resource.
     */
    public static String admNativeId = "";
    public static String admBannerId = "";
    public static String admFullId = "";
    public static String fbBannerId = "";
    public static String fbFullId = "";
    public static String fbFull2Id = "";
    public static String fbFull3Id = "";
    public static String fbFull4Id = "";
    public static String fbFull5Id = "";
    public static String fbNativeId = "";
    public static String fbNative2Id = "";
    public static String fbNative3Id = "";
    public static String fbNativeBanner1Id = "";
    public static String fbNativeBanner2Id = "";
    public static String fbNativeBanner3Id = "";
    public static String fbMedRect1Id = "";
    public static String fbMedRect2Id = "";
    /**
     * Made on the first fetch and kept, so its dispatcher threads start only once.
     */
    private static RequestQueue requestQueue;

    /**
     * Copies one key from the JSON into the editor: type 1 stores an int and any other type stores
     * a string. A missing or mistyped key is printed and skipped. The other keys still go into the
     * same edit, and the previously stored value for that key stays.
     */
    private static void putConfigValue(JSONObject postConfig, SharedPreferences.Editor editor, String key, int type) {
        try {
            if (type == 1) {
                editor.putInt(key, postConfig.getInt(key));
            } else {
                editor.putString(key, postConfig.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the exact text "1" gives true, so "true", "0" or anything else gives false. A missing
     * key throws JSONException to the caller instead of defaulting.
     */
    static boolean readFlag(JSONObject postConfig, String key) throws JSONException {
        return postConfig.getString(key).equals("1");
    }


    /**
     * Writes every ad unit ID, the privacy URL and their dataUpdateVersion in one apply, then
     * reloads the statics so the new values take effect at once.
     */
    static void storeAdConfig(Context context, JSONObject postConfig) {
        SharedPreferences sharedPreferences = NetworkUtils.getAppPreferences(context);
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Type 2 takes the string branch of putConfigValue for every key below, including
            // dataUpdateVersion, which the listener compares as a string.
            putConfigValue(postConfig, editor, "adm_banner_id", 2);
            putConfigValue(postConfig, editor, "adm_full_id", 2);
            putConfigValue(postConfig, editor, "admobnative", 2);
            putConfigValue(postConfig, editor, "fb_full_id", 2);
            putConfigValue(postConfig, editor, "fb_full2_id", 2);
            putConfigValue(postConfig, editor, "fb_full3_id", 2);
            putConfigValue(postConfig, editor, "fb_full4_id", 2);
            putConfigValue(postConfig, editor, "fb_full5_id", 2);
            putConfigValue(postConfig, editor, "fb_native_id", 2);
            putConfigValue(postConfig, editor, "fb_native2_id", 2);
            putConfigValue(postConfig, editor, "fb_native3_id", 2);
            putConfigValue(postConfig, editor, "fb_native_banner1_id", 2);
            putConfigValue(postConfig, editor, "fb_native_banner2_id", 2);
            putConfigValue(postConfig, editor, "fb_native_banner3_id", 2);
            putConfigValue(postConfig, editor, "fb_medrect1_id", 2);
            putConfigValue(postConfig, editor, "fb_medrect2_id", 2);
            putConfigValue(postConfig, editor, "fb_banner_id", 2);
            putConfigValue(postConfig, editor, "privacyurl", 2);
            // Saving dataUpdateVersion in the same apply is what stops a later reply with the same
            // version from rewriting these IDs again.
            putConfigValue(postConfig, editor, "dataUpdateVersion", 2);
            editor.apply();
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the reload here already sees the new values.
            loadAdConfig(context);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Refreshes every static from SharedPreferences. Keys never written fall back as follows:
     * string resources for unit IDs, 1 for selectors and version_code, 2 for the interval, and
     * true for the flags except showFbFull. A failing read, such as a key stored with another
     * type, throws ClassCastException and aborts the remaining reads, so later fields keep their
     * previous values.
     */
    private static void loadAdConfig(Context context) {
        SharedPreferences sharedPreferences = NetworkUtils.getAppPreferences(context);
        try {
            versionCode = sharedPreferences.getInt("version_code", 1);
            admBannerId = sharedPreferences.getString("adm_banner_id", context.getString(R.string.adm_banner_id));
            admFullId = sharedPreferences.getString("adm_full_id", context.getString(R.string.ad_mob_full_ad));
            admNativeId = sharedPreferences.getString("admobnative", context.getString(R.string.ad_mob_native_ad));
            fbFullId = sharedPreferences.getString("fb_full_id", context.getString(R.string.fbfull_one));
            fbFull2Id = sharedPreferences.getString("fb_full2_id", context.getString(R.string.fbfull_two));
            fbFull3Id = sharedPreferences.getString("fb_full3_id", context.getString(R.string.fbfull_three));
            fbFull4Id = sharedPreferences.getString("fb_full4_id", context.getString(R.string.fbfull_four));
            fbFull5Id = sharedPreferences.getString("fb_full5_id", context.getString(R.string.fbfull_five));
            fbNativeId = sharedPreferences.getString("fb_native_id", context.getString(R.string.native_one));
            fbNative2Id = sharedPreferences.getString("fb_native2_id", context.getString(R.string.native_two));
            fbNative3Id = sharedPreferences.getString("fb_native3_id", context.getString(R.string.native_three));
            fbNativeBanner1Id = sharedPreferences.getString("fb_native_banner1_id", context.getString(R.string.nativebanner_one));
            fbNativeBanner2Id = sharedPreferences.getString("fb_native_banner2_id", context.getString(R.string.nativebanner_two));
            fbNativeBanner3Id = sharedPreferences.getString("fb_native_banner3_id", context.getString(R.string.nativebanner_three));
            fbMedRect1Id = sharedPreferences.getString("fb_medrect1_id", context.getString(R.string.mediumrectangle_one));
            fbMedRect2Id = sharedPreferences.getString("fb_medrect2_id", context.getString(R.string.mediumrectangle_two));
            fbBannerId = sharedPreferences.getString("fb_banner_id", context.getString(R.string.fbbanner));
            bannerNetwork = sharedPreferences.getInt("banner_network", 1);
            fullNetwork = sharedPreferences.getInt("full_network", 1);
            fullNetworkTwo = sharedPreferences.getInt("full_network_two", 1);
            fullNetworkThree = sharedPreferences.getInt("full_network_three", 1);
            nativeNetwork = sharedPreferences.getInt("native_network", 1);
            nativeNetworkTwo = sharedPreferences.getInt("native_network_two", 1);
            nativeNetworkThree = sharedPreferences.getInt("native_network_three", 1);
            nativeBannerNetworkOne = sharedPreferences.getInt("nativebanner_network_one", 1);
            nativeBannerNetworkTwo = sharedPreferences.getInt("nativebanner_network_two", 1);
            nativeBannerNetworkThree = sharedPreferences.getInt("nativebanner_network_three", 1);
            mediumRectangleOne = sharedPreferences.getInt("MediumRectangle_one", 1);
            mediumRectangleTwo = sharedPreferences.getInt("MediumRectangle_Two", 1);
            adIntervalTime = sharedPreferences.getInt("ad_interval_time", 2);
            privacyUrl = sharedPreferences.getString("privacyurl", privacyUrl);
            showAdmFull = sharedPreferences.getBoolean("showAdmfull", true);
            showAdmBanner = sharedPreferences.getBoolean("showAdmBanner", true);
            // Defaults to false, unlike the field initializer and the other show flags.
            showFbFull = sharedPreferences.getBoolean("showFbFull", false);
            showFbNative = sharedPreferences.getBoolean("showFbNative", true);
            showFbBanner = sharedPreferences.getBoolean("showFbBanner", true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The cached values load synchronously first, so callers have usable statics even when the
     * request fails or never returns. The request runs asynchronously and updates the statics
     * later through ConfigResponseListener.
     */
    public static void fetchAdConfig(Context context) {
        loadAdConfig(context);
        // Every call shares one request queue. The URL is decrypted with the signature-derived key,
        // so it decodes properly only under the matching signing certificate.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        // ConfigRequest posts its form fields to the decrypted URL. A failure reaches only
        // ConfigErrorListener, so the statics stay as loaded above.
        requestQueue.add(new ConfigRequest(Request.Method.POST, CryptoUtil.decrypt("Q8DKLLZxuTE4LO0wh6bnijWYU7+RQ12FllnllsydiWRFSROk3n8YCTbVeebIJoD9BX2SbLI7noyH\nF8J1NYj81QU7pGjYG/sx9H+SFpXjR36I2ZlCJlIiqpNc55iiUxLEnYJbaCTkSLrAZTFZUgrijQ==", context), new ConfigResponseListener(context), new ConfigErrorListener(), context));
    }
}
