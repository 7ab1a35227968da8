/*
 * Decrypts Base64 text with AES/ECB/PKCS7Padding through the "BC" provider. The key is the decimal
 * hash from SignatureUtil.getSignatureHash, padded by SignatureUtil.padKey. Every failure path
 * returns the input unchanged, so callers get the original string rather than null when the key or
 * data does not fit.
 */
package texton.imagedesign.AUtil;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    public static String decrypt(String encrypted, Context context) {
        try {
            if (!encrypted.equals("") || !encrypted.equals("0")) {
                byte[] messageAfterDecode = Base64.decode(encrypted, Base64.DEFAULT);
                // The key bytes are the hash text padded to at least 16 characters. For example,
                // -1234567890 is 11 characters and gets 5 padding characters, giving a 16-byte AES
                // key.
                byte[] values = SignatureUtil.padKey("" + SignatureUtil.getSignatureHash(context)).getBytes();
                SecretKeySpec secretKeySpec = new SecretKeySpec(values, "AES");
                Cipher checkAesCipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
                try {
                    checkAesCipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
                    // getOutputSize is an upper bound. ctLength adds up the bytes written by
                    // update and doFinal, so only the real plaintext, without padding, becomes the
                    // UTF-8 string.
                    byte[] cipherText = new byte[checkAesCipher.getOutputSize(messageAfterDecode.length)];
                    int ctLength = checkAesCipher.update(messageAfterDecode, 0, messageAfterDecode.length, cipherText, 0);
                    ctLength += checkAesCipher.doFinal(cipherText, ctLength);
                    return new String(cipherText, 0, ctLength, "UTF-8");
                } catch (InvalidKeyException e4) {
                    e4.printStackTrace();
                    return encrypted;
                } catch (BadPaddingException e5) {
                    e5.printStackTrace();
                    return encrypted;
                } catch (ShortBufferException e6) {
                    e6.printStackTrace();
                    return encrypted;
                } catch (IllegalBlockSizeException e7) {
                    e7.printStackTrace();
                    return encrypted;
                } catch (UnsupportedEncodingException e8) {
                    e8.printStackTrace();
                    return encrypted;
                }
            }
        } catch (IllegalArgumentException e15) {
            e15.printStackTrace();
        } catch (NoSuchPaddingException e16) {
            e16.printStackTrace();
        } catch (NoSuchAlgorithmException e17) {
            e17.printStackTrace();
        } catch (NoSuchProviderException e18) {
            e18.printStackTrace();
        }
        return encrypted;
    }
}
