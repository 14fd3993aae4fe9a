// Stand-in for the Audience Network SDK (not served here): only the members this app calls; it loads and shows no ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements FullScreenAd {
    /**
     * Both arguments are ignored here; the Audience Network constructor keeps them to load the ad
     * for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public static class InterstitialAdShowConfigBuilder {
        public FullScreenAd.ShowAdConfig build() {
            return new FullScreenAd.ShowAdConfig() {
            };
        }
    }
}
