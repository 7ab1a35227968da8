// Stand-in for the Audience Network SDK's interstitial ad (not served here): holds nothing.
package com.facebook.ads;

public class InterstitialAd implements Ad {
    /**
     * This does nothing, whereas the SDK's destroy releases the loaded ad.
     */
    public void destroy() {
    }
}
