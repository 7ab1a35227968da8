/*
 * Handles a failed ad-config request by writing an empty info log entry; stored and static
 * settings stay unchanged.
 */
package texton.imagedesign.AUtil;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ConfigErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("", "");
    }
}
