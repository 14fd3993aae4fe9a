/*
 * Turns touch gestures over a video player into actions, with GestureDetector calling these
 * methods as it classifies touches. Double tap and long press trigger clicks on two supplied
 * views. Single tap reveals the player controls, or clicks the player when they are fully shown.
 * Vertical scrolling adjusts window brightness on the left half of the display and music volume on
 * the right.
 */
package unnamed;

import android.graphics.Point;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.PlayerView;

public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final WindowManager windowManager;
    private final PlayerView playerView;
    private final ImageView longPressView;
    private final ImageView doubleTapView;
    private final Window window;
    private final AudioManager audioManager;

    public VideoGestureListener(WindowManager windowManager, Window window, AudioManager audioManager, PlayerView playerView, ImageView longPressView, ImageView doubleTapView) {
        this.windowManager = windowManager;
        this.playerView = playerView;
        this.longPressView = longPressView;
        this.doubleTapView = doubleTapView;
        this.window = window;
        this.audioManager = audioManager;
    }

    /**
     * Returning true claims the gesture from its first touch, so the detector keeps delivering
     * scroll and tap events for it.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        doubleTapView.performClick();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        longPressView.performClick();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int x = (int) e1.getX();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // The side is fixed by where the gesture began, not where the finger is now; on a display
        // 1080 pixels wide, a start at x 540 counts as left.
        boolean leftHalf = x <= point.x / 2;
        if (leftHalf) {
            // Left half: vertical scroll changes the window brightness
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Unset (negative), it starts from the system brightness.
            if (attributes.screenBrightness < 0f) {
                // System brightness is stored as 0 to 255, so dividing by 255 maps it onto the
                // window's 0 to 1 scale; a missing setting falls back to 128, about 0.50.
                attributes.screenBrightness = Settings.System.getInt(window.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
            }
            // Direction compares against the gesture's start, not the previous event, so each
            // scroll event while above the start adds 0.00625; from 0, 160 such events reach the
            // clamp at 1.
            if (e1.getY() > e2.getY()) {
                attributes.screenBrightness = window.getAttributes().screenBrightness + 0.00625f;
                if (attributes.screenBrightness > 1f) {
                    attributes.screenBrightness = 1f;
                }
            } else {
                attributes.screenBrightness = window.getAttributes().screenBrightness - 0.00625f;
                if (attributes.screenBrightness < 0f) {
                    attributes.screenBrightness = 0f;
                }
            }
            window.setAttributes(attributes);
        } else {
            // Each scroll event moves music volume one step, shown in the system volume UI,
            // raising it while the finger is above the start point.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, e1.getY() > e2.getY() ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
        return true;
    }

    @OptIn(markerClass = UnstableApi.class)
    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        if (playerView.isControllerFullyVisible()) {
            playerView.performClick();
        } else {
            playerView.showController();
        }
        return true;
    }

}
