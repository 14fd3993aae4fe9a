/*
 * Exercises the Now and Tonight tabs of MainActivity. open() starts the activity, waits for the
 * six-channel grid, switches the bottom navigation and waits until that tab's list has the
 * expected row count and its spinner is gone. Rows are checked against AppState.homeProgrammes or
 * AppState.otherProgrammes, and taps, key presses and focus go straight to row views, with
 * nextPlayer reading back the DescriptionActivity intent each one starts. The scroll-step rules
 * are private to each tab's fragment and are reached by reflection. tearDown clears the static
 * tvMode, which one test turns on.
 */
package free.tnt.live.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import free.tnt.live.app.gui.activity.DescriptionActivity;
import free.tnt.live.app.gui.activity.MainActivity;
import free.tnt.live.app.proguard.Channel;
import free.tnt.live.app.proguard.Programme;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Set by open(); nextPlayer reads the intents this activity starts.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Epg.start();
    }

    @After
    public void tearDown() {
        AppState.tvMode = false;
    }

    /** Starts the app, waits for the channels, then opens a tab and waits for its rows. */
    private RecyclerView open(int navigationId, int rows) throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.Rv_Channel);
        // The tab is switched only after all six channels are in the grid.
        Epg.await(() -> grid.getAdapter().getItemCount() == 6);
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(navigationId);
        // Runs the fragment change queued by the navigation so the tab's views exist before they
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerviewlive);
        // Waits for both the row count and laid-out children, since the tests read rows with
        // getChildAt.
        Epg.await(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        // The tab's own spinner must be hidden once its rows are shown.
        assertEquals(View.GONE, activity.findViewById(R.id.progressbarProg).getVisibility());
        return list;
    }

    /**
     * Sends a down and an up at the same point, 10 px from the top, so the row sees one tap at x;
     * x picks between the plain area and the fullscreen area.
     */
    private static void touch(View row, float x) {
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /**
     * Takes the next intent off the shadow activity's queue, so each call uses up one launch; it
     * checks the target activity and channel id, then returns the intent for checks on its extras.
     */
    private Intent nextPlayer(String channelId) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(channelId, ((Channel) intent.getSerializableExtra(DescriptionActivity.EXTRA_CHANNEL)).getCh_id());
        return intent;
    }

    @Test
    public void nowListsTheProgrammesOnAirAndATapOpensTheirChannel() throws Exception {
        RecyclerView list = open(R.id.navigation_now, 6);
        View row = list.getChildAt(0);
        Programme programme = AppState.homeProgrammes.get(0);
        // Row 0 shows programme 0: its title, its start in HH:MM form, its end exactly as getFin()
        // gives it, and its progress() value on the bar.
        assertEquals(programme.getTitre(), ((TextView) row.findViewById(R.id.titre_prog)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.debut_prog)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(programme.getFin(), ((TextView) row.findViewById(R.id.fin_prog)).getText().toString());
        assertEquals(programme.progress(), ((ProgressBar) row.findViewById(R.id.liveprogress)).getProgress());
        // A positive progress shows the programme has already started.
        assertTrue(programme.progress() > 0);

        touch(row, 10);
        // A tap at x = 10 opens the player without fullscreen; the default of true means a missing
        // extra would fail here.
        assertFalse(nextPlayer(programme.getId()).getBooleanExtra(DescriptionActivity.EXTRA_FULLSCREEN, true));
        // Right of 70 dp is the fullscreen area.
        touch(row, 200);
        // The default is false here, so only an explicit true extra passes.
        assertTrue(nextPlayer(programme.getId()).getBooleanExtra(DescriptionActivity.EXTRA_FULLSCREEN, false));
    }

    @Test
    public void tonightListsTheEveningsProgrammesAndATapOpensTheirChannel() throws Exception {
        RecyclerView list = open(R.id.navigation_tonight, 12);
        // Every evening programme starts from 20:00 up to before 23:00; plain string comparison
        // works because getDebut gives zero-padded HH:MM, and the start is used as the failure
        // message.
        for (Programme programme : AppState.otherProgrammes) {
            assertTrue(programme.getDebut(), programme.getDebut().compareTo("20:00") >= 0 && programme.getDebut().compareTo("23:00") < 0);
        }
        // Row 1 corresponds to otherProgrammes index 1.
        View row = list.getChildAt(1);
        touch(row, 10);
        nextPlayer(AppState.otherProgrammes.get(1).getId());
    }

    @Test
    public void tvRowsHighlightOnFocusAndSideKeysOpenTheProgramme() throws Exception {
        UiModeManager uiModeManager = (UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE);
        // As on the home screen, TV mode needs a television UI mode and leaving touch mode so rows
        // can take focus.
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        RecyclerView list = open(R.id.navigation_now, 6);
        View row = list.getChildAt(2);
        assertTrue(row.requestFocus());
        // A focused row paints its constrainte_programme view white.
        assertEquals(Color.WHITE, ((ColorDrawable) row.findViewById(R.id.constrainte_programme).getBackground()).getColor());
        // DPAD_RIGHT opens the programme fullscreen; DPAD_LEFT opens the same channel, checked
        // here only for the channel id.
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(nextPlayer(AppState.homeProgrammes.get(2).getId()).getBooleanExtra(DescriptionActivity.EXTRA_FULLSCREEN, false));
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        nextPlayer(AppState.homeProgrammes.get(2).getId());
        // A row that is not bound has no position: a click on it opens nothing.
        list.getAdapter().onCreateViewHolder(list, 0).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Invokes the private (current, step) method; both fragments share this signature under
     * different names.
     */
    private int scroll(Method method, Fragment fragment, int current, int step) throws Exception {
        return (int) method.invoke(fragment, current, step);
    }

    @Test
    public void upAndDownJumpFourRowsClampedToTheList() throws Exception {
        open(R.id.navigation_now, 6);
        Fragment now = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // computeScrollPosition on six rows: from 0 a jump of 4 gives 4, from 2 it clamps to the
        // last index 5, from 2 back it clamps to 0, from 5 back it gives 1, and a current position
        // outside 0..5, such as 6 or -1, gives -99.
        Method nowScroll = now.getClass().getDeclaredMethod("computeScrollPosition", int.class, int.class);
        nowScroll.setAccessible(true);
        assertEquals(4, scroll(nowScroll, now, 0, 4));
        assertEquals(5, scroll(nowScroll, now, 2, 4));
        assertEquals(0, scroll(nowScroll, now, 2, -4));
        assertEquals(1, scroll(nowScroll, now, 5, -4));
        assertEquals(-99, scroll(nowScroll, now, 6, 4));
        assertEquals(-99, scroll(nowScroll, now, -1, -4));

        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_tonight);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tonight = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        RecyclerView list = activity.findViewById(R.id.recyclerviewlive);
        Epg.await(() -> list.getAdapter().getItemCount() == 12);
        // getScrollPosition on twelve rows: 0 + 4 gives 4, 8 + 4 clamps to 11, 3 - 4 clamps to 0,
        // 11 - 4 gives 7, and 12, past the end, gives -99.
        Method tonightScroll = tonight.getClass().getDeclaredMethod("getScrollPosition", int.class, int.class);
        tonightScroll.setAccessible(true);
        assertEquals(4, scroll(tonightScroll, tonight, 0, 4));
        assertEquals(11, scroll(tonightScroll, tonight, 8, 4));
        assertEquals(0, scroll(tonightScroll, tonight, 3, -4));
        assertEquals(7, scroll(tonightScroll, tonight, 11, -4));
        assertEquals(-99, scroll(tonightScroll, tonight, 12, 4));
    }
}
