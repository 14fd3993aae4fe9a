package com.ironsource.sdk.utils.a;

import android.graphics.drawable.Drawable;
import android.webkit.URLUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

/**
 * This class is responsible to load an image from given path and return a {@link Drawable}.
 */
public final class c implements d {

    private final a a;

    public c() {
        // By default, images are read by opening the URL directly.
        this(b.a);
    }

    private c(a connectionFactory) {
        Intrinsics.checkNotNullParameter(connectionFactory, "connectionFactory");
        this.a = connectionFactory;
    }

    /**
     * Load a {@link Drawable} from url.
     *
     * @param url - can be either a web path or a local path to the file.
     * @return result of the loading operation which can succeed with the Drawable instance or fail with a Throwable.
     */
    @Override
    public final Object a(String url) {
        Intrinsics.checkNotNullParameter(url, "url");

        try {
            // Only https goes over the network. Any other string, including an http URL, is
            // treated as a local file path.
            if (URLUtil.isHttpsUrl(url)) {
                return b(url);
            } else {
                File file = new File(url);
                if (!file.exists()) {
                    // Failures come back inside the Result value and are never thrown. Every
                    // exception from either branch is caught below.
                    return ResultKt.createFailure(new Exception("file does not exists"));
                }
                Drawable drawable = Drawable.createFromPath(file.getPath());
                if (drawable != null) {
                    return drawable;
                }
                return ResultKt.createFailure(new Exception("failed to create a drawable"));
            }
        } catch (Exception e) {
            return ResultKt.createFailure(e);
        }
    }

    private final Object b(String url) throws IOException {
        InputStream inputStream = a.a(url);
        Drawable drawable;
        try {
            // The last path segment of the url serves only as the drawable's source name.
            drawable = Drawable.createFromStream(inputStream, new File(url).getName());
        } catch (Throwable throwable) {
            // The stream is closed on every path before the null check. On failure the original
            // throwable is attached and rethrown.
            CloseableKt.closeFinally(inputStream, throwable);
            throw throwable;
        }
        CloseableKt.closeFinally(inputStream, null);
        if (drawable == null) {
            return ResultKt.createFailure(new Exception("failed to create a drawable"));
        }
        return drawable;
    }
}
