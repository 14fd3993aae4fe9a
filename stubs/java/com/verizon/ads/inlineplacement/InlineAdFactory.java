// Stand-in for the Verizon ads SDK (not served here): only the listener type this app implements; it loads no ad.
package com.verizon.ads.inlineplacement;

import com.verizon.ads.ErrorInfo;

public class InlineAdFactory {
    public interface InlineAdFactoryListener {
        void onLoaded(InlineAdFactory factory, InlineAdView ad);

        void onError(InlineAdFactory factory, ErrorInfo errorInfo);
    }
}
