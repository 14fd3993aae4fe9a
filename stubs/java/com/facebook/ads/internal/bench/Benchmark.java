// Stand-in for the Audience Network SDK (not served here): the benchmark annotation, which measures nothing.
package com.facebook.ads.internal.bench;

public @interface Benchmark {
    int warnAtMillis();

    int failAtMillis();
}
