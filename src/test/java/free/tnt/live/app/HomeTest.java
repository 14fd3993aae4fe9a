package free.tnt.live.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import free.tnt.live.app.gui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() throws Exception {
        Epg.start();
    }

    @Test
    public void startsOnHomeWithTheServersChannels() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.Rv_Channel);
        Epg.await(() -> grid.getAdapter().getItemCount() == 6);
        assertEquals(R.id.navigation_home, activity.getCurrentNavigationId());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar_loading_recycler).getVisibility());
        assertTrue(AppState.hasChannels());
    }
}
