package unnamed;

import android.net.Uri;

import androidx.media3.datasource.ResolvingDataSource;

/**
 * Helpers for {@link ResolvingDataSource.Resolver} implementations.
 */
public final class ResolverUtils {

    /**
     * Returns the given {@link Uri} unchanged.
     *
     * @param resolver the resolver, not used
     * @param uri      the uri to return
     * @return the same {@code uri}
     */
    public static Uri passThroughUri(ResolvingDataSource.Resolver resolver, Uri uri) {
        // The same reference comes back unchanged, null included; the resolver is never touched.
        return uri;
    }
}
