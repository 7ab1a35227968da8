/*
 * Robolectric tests of the ad helpers: the Adshow screen's timed close, AdConfig loading stored
 * settings with fallbacks, ConfigResponseListener writing server JSON into both AdConfig's static
 * fields and the preferences, and NetworkUtils' connectivity check. AdConfig is static, and prefs
 * is the same store the code under test writes. config builds a full response in which every flag
 * gets one value and every network key another, so each assertion shows which block was applied.
 */
package texton.imagedesign.AUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = NetworkUtils.getAppPreferences(app);

    @Test
    public void adScreenClosesAfterTwoSeconds() {
        Adshow ad = Robolectric.buildActivity(Adshow.class).setup().get();
        // Idling for 1900 ms and then for 100 ms brackets a two-second close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(ad.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void fetchLoadsStoredSettingsWithFallbacksAndDropsTheFailedRequest() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0a1b")};
        // Only fb_banner_id and banner_network are stored, so every other field shows its
        // fallback.
        prefs.edit().putString("fb_banner_id", "stored").putInt("banner_network", 3).commit();
        AdConfig.fetchAdConfig(app);
        assertEquals("stored", AdConfig.fbBannerId);
        assertEquals(3, AdConfig.bannerNetwork);
        // With nothing stored, admFullId falls back to a placeholder and showFbFull to false.
        assertEquals("adm-full-placeholder", AdConfig.admFullId);
        assertFalse(AdConfig.showFbFull);
        // No server is reachable: the request fails on Volley's threads and ConfigErrorListener drops it.
        for (int i = 0; i < 100 && !errorDropped(); i++) {
            // Each round sleeps 50 ms and then idles the main looper, up to 100 rounds, so an
            // error callback posted back to it can run.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(errorDropped());
        // The failed request leaves the stored value in place.
        assertEquals("stored", AdConfig.fbBannerId);
    }

    static boolean errorDropped() {
        // The dropped error shows up as an INFO log with an empty tag and an empty message.
        return ShadowLog.getLogsForTag("").stream().anyMatch(item -> item.type == Log.INFO && item.msg.isEmpty());
    }

    /**
     * Every key in FLAGS receives config's flag string, and every key in NETWORKS receives its
     * network value.
     */
    static final String[] FLAGS = {"showAdmBanner", "showAdmfull", "showFbFull", "showFbNative", "showFbBanner"};
    static final String[] NETWORKS = {"banner_network", "full_network", "full_network_two", "full_network_three",
            "native_network", "native_network_two", "native_network_three", "nativebanner_network_one",
            "nativebanner_network_two", "nativebanner_network_three", "MediumRectangle_one", "MediumRectangle_Two",
            "ad_interval_time"};

    /**
     * dataVersion and statusVersion go into dataUpdateVersion and adStatusVersion, and
     * fb_banner_id becomes "fb" followed by the network value, so a network of 4 gives "fb4".
     */
    static String config(int code, String dataVersion, String statusVersion, String flag, Object network) throws Exception {
        JSONObject json = new JSONObject().put("version_code", code).put("dataUpdateVersion", dataVersion)
                .put("adStatusVersion", statusVersion).put("fb_banner_id", "fb" + network);
        for (String key : FLAGS) json.put(key, flag);
        for (String key : NETWORKS) json.put(key, network);
        return json.toString();
    }

    @Test
    public void responseAppliesOnlyChangedVersionsAndNeverLowersVersionCode() throws Exception {
        ConfigResponseListener listener = new ConfigResponseListener(app);
        // First response: version 5, every flag "1", every network 4, except
        // nativebanner_network_three, which is raised to 9 to show that this key is read on its
        // own.
        listener.onResponse(new JSONObject(config(5, "2", "3", "1", 4)).put("nativebanner_network_three", 9).toString());
        assertEquals(5, prefs.getInt("version_code", 0));
        assertEquals("fb4", AdConfig.fbBannerId);
        assertEquals("fb4", prefs.getString("fb_banner_id", null));
        // The flag string "1" reads as true.
        assertTrue(AdConfig.showFbFull);
        // ad_interval_time is one of the network keys, so it is 4 as well.
        assertEquals(4, AdConfig.adIntervalTime);
        assertEquals(9, AdConfig.nativeBannerNetworkThree);
        assertEquals(9, prefs.getInt("nativebanner_network_three", 0));

        // Lower version_code, unchanged versions: all kept.
        listener.onResponse(config(3, "2", "3", "0", 7));
        // Lower version_code, unchanged versions: the stored version stays at 5.
        assertEquals(5, prefs.getInt("version_code", 0));
        assertEquals("fb4", AdConfig.fbBannerId);
        assertTrue(AdConfig.showFbFull);
        // bannerNetwork stays at 4 rather than 7, because adStatusVersion is unchanged at 3.
        assertEquals(4, AdConfig.bannerNetwork);
    }

    @Test
    public void badKeyStopsOnlyWhatFollowsIt() throws Exception {
        // Every flag is the string "true", and full_network is made non-numeric.
        JSONObject json = new JSONObject(config(2, "1", "1", "true", 6)).put("full_network", "x");
        new ConfigResponseListener(app).onResponse(json.toString());
        // The IDs were stored with fallbacks for missing keys; the status block stopped at "x".
        assertEquals("fb6", AdConfig.fbBannerId);
        assertEquals("fb-full-1-placeholder", AdConfig.fbFullId);
        // showAdmBanner stays false with the flag string "true"; bannerNetwork, read before "x",
        // still reached AdConfig as 6, yet neither it nor adStatusVersion was written to the
        // preferences.
        assertFalse(AdConfig.showAdmBanner);
        assertEquals(6, AdConfig.bannerNetwork);
        assertFalse(prefs.contains("adStatusVersion"));
        assertFalse(prefs.contains("banner_network"));
        // version_code is stored even though the status block failed.
        assertEquals(2, prefs.getInt("version_code", 0));
    }

    @Test
    public void networkCheckSeesWifiOrMobile() {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // A connected ethernet network alone does not count; only wifi and mobile are checked.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", false));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, network(ConnectivityManager.TYPE_ETHERNET, "ETHERNET", true));
        assertFalse(NetworkUtils.isNetworkConnected(app));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", true));
        assertTrue(NetworkUtils.isNetworkConnected(app));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", false));
        // A mobile network whose type name is in lowercase still counts, so the name is compared
        // without regard to case.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "mobile", true));
        assertTrue(NetworkUtils.isNetworkConnected(app));
    }

    static NetworkInfo network(int type, String name, boolean connected) {
        // newInstance takes no type name, so the name is written straight into the mTypeName
        // field.
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, connected);
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }
}
