// Stand-in for the Audience Network SDK's rewarded video ad (not served here): holds nothing.
package com.facebook.ads;

public class RewardedVideoAd implements Ad {
    /**
     * This does nothing, whereas the SDK's destroy releases the loaded ad.
     */
    public void destroy() {
    }
}
