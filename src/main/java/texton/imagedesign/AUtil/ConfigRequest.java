/*
 * Volley string request for the ad config that adds a connection-close header and a POST form
 * body. The form keys are decrypted at send time with the same signature-derived key as the URL.
 * One of the values is the signature hash itself.
 */
package texton.imagedesign.AUtil;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class ConfigRequest extends StringRequest {
    final Context requestContext;

    ConfigRequest(int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, Context context) {
        super(method, url, responseListener, errorListener);
        this.requestContext = context;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // Asks the server to close the connection after this response instead of keeping it open.
        headers.put("Connection", "close");
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> postParams = new HashMap<>();
        // Concatenating with "" turns the int hash, which may be negative or 0, into its decimal
        // text.
        String signature = "" + SignatureUtil.getSignatureHash(this.requestContext);
        String signatureKey = CryptoUtil.decrypt("NZMA9vMkyScbuTLTq5sg8w==", this.requestContext);
        String versionKey = CryptoUtil.decrypt("GKNY5b4PVfiepMyq5omOgIbfr", this.requestContext);
        String formatKey = CryptoUtil.decrypt("a45Zuimnyl2FeAyxQGL/O8y7", this.requestContext);
        postParams.put(signatureKey, signature);
        postParams.put(versionKey, "2.0");
        postParams.put(formatKey, "xml");
        postParams.put("ccp", "a45Zuimnyl2FeAyxQGL/O8y7");
        return postParams;
    }
}
