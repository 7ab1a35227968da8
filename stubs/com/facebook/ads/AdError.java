// Stand-in for the Audience Network SDK's error type (not served here).
package com.facebook.ads;

/**
 * This class has no error code or message, unlike the SDK's AdError.
 */
public class AdError {
}
