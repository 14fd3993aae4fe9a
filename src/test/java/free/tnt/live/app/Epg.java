package free.tnt.live.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import epg.EpgServer;

import java.nio.file.Paths;
import java.time.Clock;
import java.util.function.BooleanSupplier;

/** Test helper: the EPG stand-in on the port the app's setting names, and a wait on the main looper. */
public final class Epg {
    private static EpgServer server;

    private Epg() {
    }

    /**
     * Each Robolectric sandbox loads this class anew: the first one's server serves them all. The
     * night mode is set to the app's default dark theme before any activity, so that MainActivity's
     * start does not recreate activities that earlier tests left.
     */
    public static synchronized void start() throws Exception {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        if (server == null && !Boolean.getBoolean("epg.started")) {
            // The stub file path is relative to the test working directory.
            server = new EpgServer(Paths.get("stubs/epg.json"), Clock.system(EpgServer.PARIS), 8089);
            System.setProperty("epg.started", "true");
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before the first sleep, so one that already holds returns at
        // once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep lets background loads finish. idle() then runs what they posted to the
            // main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
