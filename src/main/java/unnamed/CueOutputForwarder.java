/*
 * A text output that drops cue groups and hands list-based cues to the interface's default
 * handling.
 */
package unnamed;

import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

public final class CueOutputForwarder implements TextOutput {
    @Override
    public final void onCues(CueGroup cueGroup) {
        // Like DownloadHelper's text output, the cues go nowhere.
    }

    /**
     * The list overload does no work of its own and defers to the TextOutput default.
     */
    @Override
    public void onCues(List list) {
        TextOutput.super.onCues(list);
    }
}
