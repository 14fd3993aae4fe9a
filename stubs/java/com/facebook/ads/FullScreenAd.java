// Stand-in for the Audience Network SDK (not served here): only the members this app calls.
package com.facebook.ads;

public interface FullScreenAd {
    interface ShowAdConfig {
    }
}
