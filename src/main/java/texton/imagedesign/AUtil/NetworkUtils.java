package texton.imagedesign.AUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 工具类：应用偏好设置与网络连接检查
 */
public class NetworkUtils {

    public static SharedPreferences getAppPreferences(Context context) {
        // The preferences file is named by the app_name string, so changing that string opens a
        // different, empty file.
        return context.getSharedPreferences(context.getString(res.R.string.app_name),
                Context.MODE_PRIVATE);
    }

    /**
     * Returns true if any Wi-Fi or mobile network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
        boolean flag1 = false, flag2 = false;
        // Only WIFI or MOBILE type names count, in any letter case; other connected network types
        // are ignored.
        for (NetworkInfo ani : info) {
            if (ani.getTypeName().equalsIgnoreCase("WIFI")) {
                if (ani.isConnected()) {
                    flag1 = true;
                }
            }
            if (ani.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (ani.isConnected()) {
                    flag2 = true;
                }
            }
        }
        if (flag1 == true || flag2 == true) {
            return true;
        }
        return false;
    }

}
