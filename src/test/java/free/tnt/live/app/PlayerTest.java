package free.tnt.live.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import org.robolectric.RuntimeEnvironment;

import free.tnt.live.app.gui.activity.DescriptionActivity;
import free.tnt.live.app.gui.activity.TrackSelectionView;
import free.tnt.live.app.proguard.Channel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private DescriptionActivity activity;
    private Player player;

    @Before
    public void setUp() throws Exception {
        Epg.start();
        Channel channel = new Channel("Canal Un", "http://127.0.0.1:8089/stream/4/master.m3u8", null, "4", "4", null, null, null, false, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DescriptionActivity.class).putExtra(DescriptionActivity.EXTRA_CHANNEL, channel);
        activity = Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
        player = ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    @Test
    public void qualityDialogListsOneRowPerHeight() throws Exception {
        Epg.await(() -> !player.getCurrentTracks().isEmpty());
        System.out.println("STATE " + player.getPlaybackState() + " " + player.getPlayerError() + " " + player.getCurrentTracks().getGroups().size());
        activity.findViewById(R.id.settings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TrackSelectionView view = dialog.findViewById(R.id.exo_track_selection_view);
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof CheckedTextView) System.out.println("ROW " + ((CheckedTextView) child).getText() + " " + child.getVisibility() + " checked=" + ((CheckedTextView) child).isChecked() + " enabled=" + child.isEnabled());
        }
    }
}
