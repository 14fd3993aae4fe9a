/*
 * Static hook taking a DRM instance, session id and player id; it performs no action with them.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.ExoMediaDrm;

public final class DrmConfigurer {
    public static void configureDrm(ExoMediaDrm drm, byte[] sessionId, PlayerId playerId) {
    }
}
