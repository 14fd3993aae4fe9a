/*
 * Relays playback callbacks of a shown interstitial to the InterstitialPlayListener given at
 * construction. Close, show, click and error each map to one listener method with the ad passed
 * through unchanged, while leaving the application and custom events are ignored.
 */
package com.ironsource.adapters.yahoo

import com.verizon.ads.ErrorInfo
import com.verizon.ads.interstitialplacement.InterstitialAd

/**
 * Interstitial play listener
 */
class YahooInterstitialPlayListener(private val mListener: InterstitialPlayListener) : InterstitialAd.InterstitialAdListener {

    interface InterstitialPlayListener {
        fun onInterstitialAdClicked(ad: InterstitialAd?)
        fun onInterstitialAdClosed(ad: InterstitialAd?)
        fun onInterstitialAdShown(ad: InterstitialAd?)
        fun onInterstitialShowFailed(ad: InterstitialAd?, errorInfo: ErrorInfo?)
    }

    /**
     * Leaving the application triggers no listener call.
     */
    override fun onAdLeftApplication(ad: InterstitialAd?) {
    }

    override fun onClosed(ad: InterstitialAd?) {
        mListener.onInterstitialAdClosed(ad)
    }

    override fun onError(ad: InterstitialAd?, errorInfo: ErrorInfo?) {
        mListener.onInterstitialShowFailed(ad, errorInfo)
    }

    /**
     * Custom events are dropped here, unlike the rewarded video play listener, which reads the
     * event id.
     */
    override fun onEvent(ad: InterstitialAd?, source: String?, eventId: String?, arguments: Map<String, Any?>?) {
    }

    override fun onShown(ad: InterstitialAd?) {
        mListener.onInterstitialAdShown(ad)
    }

    override fun onClicked(ad: InterstitialAd?) {
        mListener.onInterstitialAdClicked(ad)
    }
}
