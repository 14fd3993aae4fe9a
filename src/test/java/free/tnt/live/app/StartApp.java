/*
 * Epg.start() runs first, then Robolectric takes MainActivity through its lifecycle. The test
 * waits until the channel grid and the on-air slider both have items, then prints titles from the
 * child views each list has laid out. Last, it draws the window's decor view into a bitmap and
 * writes it as a PNG file.
 */
package free.tnt.live.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import free.tnt.live.app.gui.activity.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users do, under Robolectric (the host here): the EPG stand-in, then
 * MainActivity. Prints what the home screen shows and saves it as target/home.png. Run by the
 * README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Epg.start();
        // setup() runs create, start, resume and visible, so the views are laid out and the decor
        // view has a nonzero size for the bitmap below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.Rv_Channel);
        ViewPager slider = activity.findViewById(R.id.slider);
        Epg.await(() -> grid.getAdapter().getItemCount() > 0 && slider.getAdapter().getCount() > 0);
        // Moves the paused main looper on by one second and runs the tasks due in it, so layout
        // passes bind the new items to child views before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print("Channel", grid, R.id.item_channel_title);
        print("On air", slider, R.id.slider_title);
        View screen = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so this needs the layout done by
        // setup().
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    /**
     * Only attached children are read, so items not laid out on screen are not printed; each child
     * must hold a TextView with titleId.
     */
    private static void print(String label, ViewGroup list, int titleId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(label + ": " + ((TextView) list.getChildAt(i).findViewById(titleId)).getText());
        }
    }
}
