// Stand-in for the Verizon ads SDK (not served here): only the listener type this app implements; it shows no ad.
package com.verizon.ads.interstitialplacement;

import com.verizon.ads.ErrorInfo;

import java.util.Map;

public class InterstitialAd {
    public interface InterstitialAdListener {
        void onAdLeftApplication(InterstitialAd ad);

        void onClosed(InterstitialAd ad);

        void onError(InterstitialAd ad, ErrorInfo errorInfo);

        void onEvent(InterstitialAd ad, String source, String eventId, Map<String, Object> arguments);

        void onShown(InterstitialAd ad);

        void onClicked(InterstitialAd ad);
    }
}
