/*
 * Creates an interstitial ad object for the given context and placement ID. Nothing is loaded
 * here.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

public class InterstitialAdFactory2 {
    public InterstitialAd createInterstitialAd(Context context, String placementId) {
        return new InterstitialAd(context, placementId);
    }
}
