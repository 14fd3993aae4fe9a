/*
 * Checks rules used by the screens, under Robolectric but without starting an activity. It covers
 * Programme time formatting and progress against Paris wall-clock times from paris(), drawable
 * names in DrawableIds resolving to their declared ids, the favourites filter in
 * AppState.getChannels, single, adaptive and closest-height choices in a TrackSelectionView built
 * on made-up H.264 track groups, and a BackgroundWorker cancelled mid-run not running
 * onPostExecute. Helpers build every fixture from scratch, while the filter test sets the static
 * AppState fields itself and turns favoritesOnly back off.
 */
package free.tnt.live.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;

import free.tnt.live.app.gui.activity.TrackSelectionView;
import free.tnt.live.app.proguard.Channel;
import free.tnt.live.app.proguard.Programme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppState;
import unnamed.BackgroundWorker;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /** Paris wall-clock time, the given minutes from now. */
    private static String paris(int minutes) {
        // Same yyyy-MM-dd HH:mm:ss form as the fixed times below; the minutes become a long before
        // multiplying, so large offsets cannot overflow an int.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));
        return format.format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    private static Programme programme(String start, String end) {
        // Only start and end vary; channel id 4 and the other fields stay fixed.
        return new Programme("4", start, end, "Titre", "", "", "", "Canal Un");
    }

    @Test
    public void programmeTimesAndProgress() {
        Programme evening = programme("2026-12-12 20:45:00", "2026-12-12 22:10:30");
        // getDebut and getFin cut the times to HH:mm, dropping seconds, so 22:10:30 shows as
        // 22:10.
        assertEquals("20:45", evening.getDebut());
        assertEquals("22:10", evening.getFin());
        // Started 45 minutes ago and ending in 45, so about halfway; 49 to 51 allows for rounding
        // and the clock moving on.
        int half = programme(paris(-45), paris(45)).progress();
        assertTrue(String.valueOf(half), half >= 49 && half <= 51);
        // A programme that has not started yet gives 0.
        assertEquals(0, programme(paris(10), paris(100)).progress());
        // Not capped after the end.
        assertTrue(programme(paris(-120), paris(-60)).progress() >= 199);
        // An unreadable start gives progress 0 rather than an exception, while getDebut throws a
        // NullPointerException.
        Programme broken = programme("ce soir", paris(60));
        assertEquals(0, broken.progress());
        assertThrows(NullPointerException.class, broken::getDebut);
    }

    @Test
    public void shippedDrawablesKeepTheirDrawableIds() throws Exception {
        // Counts the DrawableIds names that resolve to a non-zero id, checking each against its
        // field's value; exactly 23 must resolve.
        int shipped = 0;
        for (java.lang.reflect.Field field : unnamed.DrawableIds.class.getFields()) {
            int id = AppState.getDrawableId(field.getName());
            if (id != 0) {
                assertEquals(field.getName(), field.getInt(null), id);
                shipped++;
            }
        }
        assertEquals(23, shipped);
        // icon_9010 resolves to no drawable and gives 0.
        assertEquals(0, AppState.getDrawableId("icon_9010"));
    }

    @Test
    public void channelsAreFilteredToTheFavouritesOnlyWhenAsked() {
        List<Channel> channels = new ArrayList<>();
        for (String id : new String[] {"4", "47", "78"}) {
            // Three channels with ids 4, 47 and 78 and otherwise empty fields.
            channels.add(new Channel("C" + id, "", null, id, id, null, null, null, false, null));
        }
        AppState.channelList = new ArrayList<>(channels);
        AppState.favorites.clear();
        // Favourites are added in reverse order, 78 before 47.
        AppState.favorites.addAll(Arrays.asList("78", "47"));
        AppState.favoritesOnly = false;
        assertEquals(channels, AppState.getChannels());
        AppState.favoritesOnly = true;
        // With the filter on, the result keeps the channel list's order, 47 then 78, not the order
        // the favourites were added in.
        assertEquals(Arrays.asList(channels.get(1), channels.get(2)), AppState.getChannels());
        AppState.favoritesOnly = false;
    }

    /**
     * Builds one H.264 group with a format per height, width height * 16 / 9 and bitrate height *
     * 1000, so 360 gives 640x360 at 360000; every track is marked handled and none is selected.
     */
    private static Tracks.Group videoGroup(int... heights) {
        Format[] formats = new Format[heights.length];
        int[] support = new int[heights.length];
        for (int i = 0; i < heights.length; i++) {
            formats[i] = new Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setHeight(heights[i]).setWidth(heights[i] * 16 / 9)
                    .setAverageBitrate(heights[i] * 1000).build();
            support[i] = C.FORMAT_HANDLED;
        }
        return new Tracks.Group(new TrackGroup(formats), true, support, new boolean[heights.length]);
    }

    /**
     * A TrackSelectionView under AppTheme for the single given group, with adaptive selection on
     * or off.
     */
    private static TrackSelectionView view(boolean adaptive, Tracks.Group group) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        TrackSelectionView view = new TrackSelectionView(context, null);
        view.setAllowAdaptiveSelections(adaptive);
        view.setup(Collections.singletonList(group), false, Collections.emptyMap(), null, null, 0);
        return view;
    }

    /**
     * Finds the row whose text equals the label, failing with the label as the message if none
     * does.
     */
    private static CheckedTextView row(TrackSelectionView view, String label) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof CheckedTextView && label.equals(((CheckedTextView) child).getText().toString())) {
                return (CheckedTextView) child;
            }
        }
        throw new AssertionError(label);
    }

    /**
     * Track indices of the first override, or an empty list when there is none.
     */
    private static List<Integer> chosen(TrackSelectionView view) {
        Map<TrackGroup, TrackSelectionOverride> overrides = view.getOverrides();
        return overrides.isEmpty() ? Collections.emptyList() : overrides.values().iterator().next().trackIndices;
    }

    @Test
    public void aSingleTrackChoiceReplacesTheLastAndStaysOnASecondClick() {
        // Heights 720, 360 and 480 sit at indices 0, 1 and 2: 360P selects index 1, 480P replaces
        // it with index 2, and clicking 480P again keeps index 2.
        TrackSelectionView view = view(false, videoGroup(720, 360, 480));
        row(view, "360P").performClick();
        assertEquals(Collections.singletonList(1), chosen(view));
        row(view, "480P").performClick();
        assertEquals(Collections.singletonList(2), chosen(view));
        row(view, "480P").performClick();
        assertEquals(Collections.singletonList(2), chosen(view));
        assertTrue(row(view, "480P").isChecked());
        assertFalse(row(view, "360P").isChecked());
    }

    @Test
    public void adaptiveChoicesAddAndRemoveTracks() {
        // Adaptive: 480P and 720P add indices 1 and 2; clicking 480P again removes it, and
        // removing 720P, the last one, drops the override entirely.
        TrackSelectionView view = view(true, videoGroup(360, 480, 720));
        row(view, "480P").performClick();
        row(view, "720P").performClick();
        assertEquals(Arrays.asList(1, 2), chosen(view));
        row(view, "480P").performClick();
        assertEquals(Collections.singletonList(2), chosen(view));
        row(view, "720P").performClick();
        assertTrue(view.getOverrides().isEmpty());
    }

    @Test
    public void aWorkerCancelledDuringItsBackgroundStepPostsNothing() throws Exception {
        // The latch proves doInBackground has begun, so the cancel lands during the background
        // step.
        CountDownLatch started = new CountDownLatch(1);
        List<String> posted = new ArrayList<>();
        BackgroundWorker worker = new BackgroundWorker() {
            @Override
            protected void doInBackground() {
                started.countDown();
                try {
                    // Sleeps long enough for cancel to arrive while the step is still running; an
                    // interrupt is restored on the thread rather than lost.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            @Override
            protected void onPostExecute() {
                posted.add("done");
            }
        };
        worker.start();
        started.await();
        worker.cancel(false);
        // Runs whatever the worker posted to the main looper; onPostExecute must not have added
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posted.isEmpty());
    }

    @Test
    public void closestHeightIsChecked() {
        // Heights from 90 to 2160: 500 is nearest 480, 20 away against 220 for 720, and the
        // matching row becomes checked.
        TrackSelectionView view = view(false, videoGroup(90, 360, 480, 720, 1080, 2160));
        assertEquals("480", view.selectClosestHeight("500"));
        assertTrue(row(view, "480P").isChecked());
        // Labels of two or four digits are read whole.
        assertEquals("2160", view.selectClosestHeight("2000"));
        assertTrue(row(view, "2160P").isChecked());
        // 100 picks 90, 10 away against 260 for 360.
        assertEquals("90", view.selectClosestHeight("100"));
        // A height that is not a number, such as auto, throws NumberFormatException.
        assertThrows(NumberFormatException.class, () -> view.selectClosestHeight("auto"));
    }
}
