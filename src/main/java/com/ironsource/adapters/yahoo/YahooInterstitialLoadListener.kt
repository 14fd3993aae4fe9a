/*
 * Passes an interstitial factory's load outcome to the InterstitialLoadListener given at
 * construction. Success hands the factory and ad to onInterstitialLoadSuccess, and errors hand the
 * factory and ErrorInfo to onInterstitialLoadFailed, unchanged.
 */
package com.ironsource.adapters.yahoo

import com.verizon.ads.ErrorInfo
import com.verizon.ads.interstitialplacement.InterstitialAd
import com.verizon.ads.interstitialplacement.InterstitialAdFactory

class YahooInterstitialLoadListener(private val mListener: InterstitialLoadListener) : InterstitialAdFactory.InterstitialAdFactoryListener {

    override fun onLoaded(factory: InterstitialAdFactory?, ad: InterstitialAd?) {
        mListener.onInterstitialLoadSuccess(factory, ad)
    }

    override fun onError(factory: InterstitialAdFactory?, errorInfo: ErrorInfo?) {
        mListener.onInterstitialLoadFailed(factory, errorInfo)
    }

    /**
     * Parameters are nullable to match the factory callbacks, so implementers must handle a null
     * factory, ad or error.
     */
    interface InterstitialLoadListener {
        fun onInterstitialLoadSuccess(factory: InterstitialAdFactory?, ad: InterstitialAd?)
        fun onInterstitialLoadFailed(factory: InterstitialAdFactory?, errorInfo: ErrorInfo?)
    }

}
