package unnamed;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

/**
 * Helpers for {@link LoadErrorHandlingPolicy} implementations.
 */
public final class LoadErrorPolicyUtils {

    /**
     * Does nothing.
     */
    public static void ignoreLoadError(LoadErrorHandlingPolicy policy, long fallbackMinRetryCount) {
    }
}
