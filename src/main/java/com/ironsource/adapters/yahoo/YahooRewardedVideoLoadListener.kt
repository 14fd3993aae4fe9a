/*
 * Routes an interstitial factory's load results to rewarded video callbacks, using the same
 * factory listener type as interstitials. A loaded InterstitialAd goes to
 * onRewardedVideolLoadSuccess and an error goes to onRewardedVideoLoadFailed, both with the
 * factory unchanged.
 */
package com.ironsource.adapters.yahoo

import com.verizon.ads.ErrorInfo
import com.verizon.ads.interstitialplacement.InterstitialAd
import com.verizon.ads.interstitialplacement.InterstitialAdFactory

class YahooRewardedVideoLoadListener(private val mListener: RewardedVideoLoadListener) : InterstitialAdFactory.InterstitialAdFactoryListener {

    override fun onLoaded(factory: InterstitialAdFactory?, ad: InterstitialAd?) {
        mListener.onRewardedVideolLoadSuccess(factory, ad)
    }

    override fun onError(factory: InterstitialAdFactory?, errorInfo: ErrorInfo?) {
        mListener.onRewardedVideoLoadFailed(factory, errorInfo)
    }

    interface RewardedVideoLoadListener {
        fun onRewardedVideolLoadSuccess(factory: InterstitialAdFactory?, ad: InterstitialAd?)
        fun onRewardedVideoLoadFailed(factory: InterstitialAdFactory?, errorInfo: ErrorInfo?)
    }
}
