package free.tnt.live.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import epg.EpgServer;

import java.nio.file.Paths;
import java.time.Clock;
import java.util.function.BooleanSupplier;

/** Test helper: the EPG stand-in on the port the app's setting names, and a wait on the main looper. */
public final class Epg {
    private static EpgServer server;

    private Epg() {
    }

    public static synchronized void start() throws Exception {
        if (server == null) {
            server = new EpgServer(Paths.get("stubs/epg.json"), Clock.system(EpgServer.PARIS), 8089);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
