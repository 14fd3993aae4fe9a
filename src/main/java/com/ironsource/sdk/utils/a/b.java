/*
 * Keeps one shared instance that opens a byte stream for a URL string through java.net.URL; the
 * caller owns that stream and closes it.
 */
package com.ironsource.sdk.utils.a;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.jvm.internal.Intrinsics;

final class b implements a {

    public static final b a = new b();

    private b() {
    }

    @Override
    public final InputStream a(String url) throws IOException {
        Intrinsics.checkNotNullParameter(url, "url");
        // A string that cannot be parsed as a URL fails here with an IOException.
        InputStream inputStream = new URL(url).openStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "URL(url).openStream()");
        return inputStream;
    }
}
