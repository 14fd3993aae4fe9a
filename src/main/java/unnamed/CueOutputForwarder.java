package unnamed;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

/**
 * Both onCues overloads only forward their argument; this class keeps no state.
 */
public final class CueOutputForwarder implements TextOutput {
    @Override
    public final void onCues(CueGroup cueGroup) {
        DownloadHelper.e(cueGroup);
    }

    @Override
    public void onCues(List list) {
        CueUtils.onCues(this, list);
    }
}
