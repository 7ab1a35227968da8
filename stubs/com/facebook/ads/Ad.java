// Stand-in for the Audience Network SDK's ad type (not served here).
package com.facebook.ads;

/**
 * This interface declares no methods, unlike the SDK's Ad, which has destroy and loadAd.
 */
public interface Ad {
}
