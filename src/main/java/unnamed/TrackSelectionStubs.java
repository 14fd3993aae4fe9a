/*
 * Static helpers that give fixed answers to track-selection calls: no bitrate estimate, never
 * cancel a chunk load, and no change on enable, disable or pause. The selection argument is never
 * read.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import java.util.List;

public final class TrackSelectionStubs {
    public static long getBitrateEstimate(ExoTrackSelection s) {
        // The int constant marking an unset rate is widened to long and signals that no estimate
        // is available.
        return C.RATE_UNSET_INT;
    }

    public static void enable(ExoTrackSelection s) {
    }

    public static void setPlaybackPaused(ExoTrackSelection s, boolean paused) {
    }

    public static boolean shouldCancelChunkLoad(ExoTrackSelection s, long loadPositionUs, Chunk lastChunk, List queue) {
        return false;
    }

    public static void disable(ExoTrackSelection s) {
    }
}
