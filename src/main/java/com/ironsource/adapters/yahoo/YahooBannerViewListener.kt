/*
 * Forwards the inline ad factory's load result, whether a loaded view or an error, to the
 * BannerAdListener given at construction, passing nulls through unchanged.
 */
package com.ironsource.adapters.yahoo

import com.verizon.ads.ErrorInfo
import com.verizon.ads.inlineplacement.InlineAdFactory
import com.verizon.ads.inlineplacement.InlineAdView

class YahooBannerViewListener(private val mListener: BannerAdListener) : InlineAdFactory.InlineAdFactoryListener {

    interface BannerAdListener {
        fun onBannerAdLoaded(factory: InlineAdFactory?, ad: InlineAdView?)
        fun onBannerFailed(factory: InlineAdFactory?, errorInfo: ErrorInfo?)
    }

    override fun onLoaded(factory: InlineAdFactory?, ad: InlineAdView?) {
        mListener.onBannerAdLoaded(factory, ad)
    }

    /**
     * ErrorInfo is not inspected or translated here; it reaches onBannerFailed exactly as the
     * factory reported it.
     */
    override fun onError(factory: InlineAdFactory?, errorInfo: ErrorInfo?) {
        mListener.onBannerFailed(factory, errorInfo)
    }

}
