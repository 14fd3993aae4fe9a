// Stand-in for the Verizon ads SDK (not served here): an inline ad, which shows nothing.
package com.verizon.ads.inlineplacement;

public class InlineAdView {
}
