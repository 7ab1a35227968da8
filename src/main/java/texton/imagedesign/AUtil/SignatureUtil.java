package texton.imagedesign.AUtil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignatureUtil {
    private static final String AES_KEY = "GKNY5b4PVfiepMyq5omOgIbfr";

    // Hash code of the last signing certificate, or 0 if the package is not found
    public static int getSignatureHash(Context context) {
        int hash = 0;
        try {
            // With several signatures, the loop keeps the hash of the last one.
            for (Signature signature : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                hash = signature.hashCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * Appends characters of AES_KEY in order until the length is 16; longer input is returned
     * unchanged. For example, "123456789" gets AES_KEY's first seven characters.
     */
    public static String padKey(String key) {
        int i = 0;
        while (key.length() < 16) {
            key = key+AES_KEY.charAt(i);
            i++;
        }
        return key;
    }
}
