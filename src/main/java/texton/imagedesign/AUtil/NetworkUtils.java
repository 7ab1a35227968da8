/*
 * Static helpers that open the app's private preferences and report whether any Wi-Fi or mobile
 * network is connected.
 */
package texton.imagedesign.AUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helpers: the app's preferences and the network connection check
 */
public class NetworkUtils {

    public static SharedPreferences getAppPreferences(Context context) {
        // The preferences file is named after the app_name string resource, so changing that
        // string points to a different, empty file.
        return context.getSharedPreferences(context.getString(res.R.string.app_name),
                Context.MODE_PRIVATE);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
        boolean wifiConnected = false, mobileConnected = false;
        // Flags are only ever set, never cleared, so one connected network of either type is
        // enough; types other than Wi-Fi and mobile never count.
        for (NetworkInfo network : info) {
            if (network.getTypeName().equalsIgnoreCase("WIFI")) {
                if (network.isConnected()) {
                    wifiConnected = true;
                }
            }
            if (network.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (network.isConnected()) {
                    mobileConnected = true;
                }
            }
        }
        return wifiConnected || mobileConnected;
    }

}
