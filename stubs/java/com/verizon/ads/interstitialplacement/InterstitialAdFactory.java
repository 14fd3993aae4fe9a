// Stand-in for the Verizon ads SDK (not served here): only the listener type this app implements; it loads no ad.
package com.verizon.ads.interstitialplacement;

import com.verizon.ads.ErrorInfo;

public class InterstitialAdFactory {
    public interface InterstitialAdFactoryListener {
        void onLoaded(InterstitialAdFactory factory, InterstitialAd ad);

        void onError(InterstitialAdFactory factory, ErrorInfo errorInfo);
    }
}
