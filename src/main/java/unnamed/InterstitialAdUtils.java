/*
 * Builds an interstitial ad's show configuration from a caller's builder, annotated with Benchmark
 * limits of 1 ms to warn and 5 ms to fail.
 */
package unnamed;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.internal.bench.Benchmark;

/**
 * Utils for interstitial ad
 */
public final class InterstitialAdUtils {

    @Benchmark(warnAtMillis = 1, failAtMillis = 5)
    public static FullScreenAd.ShowAdConfig buildShowConfig(InterstitialAd.InterstitialAdShowConfigBuilder builder) {
        return builder.build();
    }

}
