/*
 * Turns playback callbacks of an interstitial ad used as rewarded video into
 * RewardedVideoPlayListener calls. Clicks, closes and errors are forwarded directly, while reward
 * and impression come from custom events matched by event id. onShown and leaving the application
 * produce no call.
 */
package com.ironsource.adapters.yahoo

import com.verizon.ads.ErrorInfo
import com.verizon.ads.interstitialplacement.InterstitialAd

/**
 * Rewarded Video play listener
 */
class YahooRewardedVideoPlayListener(private val mListener: RewardedVideoPlayListener) : InterstitialAd.InterstitialAdListener {

    /**
     * The two checks are independent, so an id matching neither constant, or a null id, triggers
     * nothing; source and arguments are never read.
     */
    override fun onEvent(ad: InterstitialAd?, source: String?, eventId: String?, arguments: Map<String, Any?>?) {
        if (eventId == RV_AD_REWARDED_EVENT) {
            mListener.onRewardedVideoAdReceiveReward(ad)
        }

        if (eventId == RV_AD_IMPRESSION_EVENT) {
            mListener.onRewardedVideoImpression(ad)
        }
    }

    /**
     * Impressions are reported from the adImpression event, not from this callback.
     */
    override fun onShown(ad: InterstitialAd?) {
    }

    override fun onClicked(ad: InterstitialAd?) {
        mListener.onRewardedVideoAdClicked(ad)
    }

    override fun onAdLeftApplication(ad: InterstitialAd?) {
    }

    override fun onClosed(ad: InterstitialAd?) {
        mListener.onRewardedVideoAdClosed(ad)
    }

    override fun onError(ad: InterstitialAd?, errorInfo: ErrorInfo?) {
        mListener.onRewardedVideoShowFailed(ad, errorInfo)
    }

    interface RewardedVideoPlayListener {
        fun onRewardedVideoAdClicked(ad: InterstitialAd?)
        fun onRewardedVideoAdClosed(ad: InterstitialAd?)
        fun onRewardedVideoImpression(ad: InterstitialAd?)
        fun onRewardedVideoAdReceiveReward(ad: InterstitialAd?)
        fun onRewardedVideoShowFailed(ad: InterstitialAd?, errorInfo: ErrorInfo?)
    }

    companion object {
        /**
         * Reward is granted on video completion, so a closed but unfinished video produces no
         * reward call.
         */
        private const val RV_AD_REWARDED_EVENT = "onVideoComplete"
        private const val RV_AD_IMPRESSION_EVENT = "adImpression"
    }
}
