/*
 * Checks the player screen. setUp registers an H.264 decoder, sets AppState.height to
 * SELECT_HEIGHT, and opens DescriptionActivity on a channel with a local HLS address and a
 * programme title, keeping its PlayerView and Player in fields. Tests read the title and media
 * item, call PlaybackController callbacks directly for the spinner, audio focus and reconnect
 * toasts, choose a quality in the TrackSelectionView dialog, toggle the favourite heart, and feed
 * scroll and tap events to VideoGestureListener. Favourites and the chosen height are read back
 * from the favoris preferences. The static PlaybackController.pendingSizeSave carries a quality
 * choice over to the next video size change.
 */
package free.tnt.live.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import free.tnt.live.app.gui.activity.DescriptionActivity;
import free.tnt.live.app.gui.activity.TrackSelectionView;
import free.tnt.live.app.proguard.Channel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppState;
import unnamed.PlaybackController;
import unnamed.VideoGestureListener;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Rebuilt by setUp for each test; player is the one attached to the PlayerView.
     */
    private DescriptionActivity activity;
    private PlayerView playerView;
    private Player player;

    @Before
    public void setUp() throws Exception {
        Epg.start();
        // Registered before the activity is built so the player can find the decoder when it picks
        // tracks.
        addVideoDecoder();
        // AppState is static, so the preferred height is reset before each activity starts.
        AppState.height = AppState.SELECT_HEIGHT;
        // Channel id 4 with a local HLS playlist address and the remaining fields empty or null.
        Channel channel = new Channel("Canal Un", "http://127.0.0.1:8089/stream/4/master.m3u8", null, "4", "4", null, null, null, false, null);
        // The channel goes in as a serializable extra, with the programme title beside it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DescriptionActivity.class)
                .putExtra(DescriptionActivity.EXTRA_CHANNEL, channel).putExtra(DescriptionActivity.EXTRA_PROGRAMME, "Journal");
        activity = Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
        playerView = activity.findViewById(R.id.player_view);
        player = playerView.getPlayer();
    }

    @Test
    public void playsTheChannelsStreamWithItsTitle() throws Exception {
        // The title joins the channel name and the programme with " - ".
        assertEquals("Canal Un - Journal", ((TextView) activity.findViewById(R.id.channel_title)).getText().toString());
        // The media item uses the channel's stream address unchanged.
        assertEquals("http://127.0.0.1:8089/stream/4/master.m3u8", player.getCurrentMediaItem().localConfiguration.uri.toString());
        // The stand-in's segments hold no video, so the player stays buffering.
        Epg.await(() -> player.getPlaybackState() == Player.STATE_BUFFERING);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
        // Playback is requested as soon as the screen opens.
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void controllerShowsTheSpinnerTakesFocusAndCountsReconnects() throws Exception {
        ProgressBar spinner = new ProgressBar(activity);
        // A controller given its own spinner lets the test see exactly what each callback does to
        // it.
        PlaybackController controller = new PlaybackController(activity, spinner, player);
        // Buffering shows the spinner and ready hides it.
        controller.onPlaybackStateChanged(Player.STATE_BUFFERING);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        controller.onPlaybackStateChanged(Player.STATE_READY);
        assertEquals(View.GONE, spinner.getVisibility());
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Ready also asks for audio focus with the controller as the listener, and idle gives that
        // focus up.
        assertEquals(controller, shadowOf(audioManager).getLastAudioFocusRequest().listener);
        controller.onPlaybackStateChanged(Player.STATE_IDLE);
        assertEquals(controller, shadowOf(audioManager).getLastAbandonedAudioFocusListener());

        PlaybackException error = new PlaybackException("lost", null, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
        // Each network error shows a toast that counts the attempt out of five, from 1/5 to 5/5.
        for (int attempt = 1; attempt <= 5; attempt++) {
            controller.onPlayerError(error);
            // The toast is posted to the main looper, so the looper is run before reading it.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Tentative de reconnexion: " + attempt + "/5", ShadowToast.getTextOfLatestToast());
        }
        controller.onPlayerError(error);
        shadowOf(Looper.getMainLooper()).idle();
        // The sixth error shows no toast: the count of shown toasts is still five.
        assertEquals(5, ShadowToast.shownToastCount());
        // The sixth error started a new streak.
        controller.onPlayerError(error);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tentative de reconnexion: 1/5", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the error shows the nointernet string instead of a retry count.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        controller.onPlayerError(error);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Adds one decoder for AVC Main profile at level 5.2 with a 1920x1080 format and flexible
     * YUV420 colour, then clears media3's decoder cache so a list read earlier is not reused.
     */
    private static void addVideoDecoder() {
        // The host has no video decoder; one that takes the stream's H.264 lets the tracks be chosen.
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel52;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {level})
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                        .build())
                .build());
        MediaCodecUtil.clearDecoderInfoCache();
    }

    /**
     * Waits until the player has tracks, clicks the settings button and gathers quality rows from
     * the newest dialog; the scan starts at child 2, skipping the first two children, and keeps
     * only CheckedTextView rows in display order.
     */
    private List<CheckedTextView> openQualityDialog() throws Exception {
        Epg.await(() -> !player.getCurrentTracks().isEmpty());
        activity.findViewById(R.id.settings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TrackSelectionView view = dialog.findViewById(R.id.exo_track_selection_view);
        List<CheckedTextView> rows = new ArrayList<>();
        for (int i = 2; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof CheckedTextView) {
                rows.add((CheckedTextView) view.getChildAt(i));
            }
        }
        return rows;
    }

    @Test
    public void qualityChoiceIsAppliedSavedAndPreselectedNextTime() throws Exception {
        List<CheckedTextView> rows = openQualityDialog();
        // Three rows from 360P up to 720P, with 720P checked at first.
        assertEquals(3, rows.size());
        assertEquals("360P", rows.get(0).getText().toString());
        assertEquals("720P", rows.get(2).getText().toString());
        assertTrue(rows.get(2).isChecked());
        assertFalse(rows.get(1).isChecked());

        // Choosing 480P closes the dialog and sets a video override pointing at the 480-line
        // track.
        rows.get(1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TrackSelectionOverride override = player.getTrackSelectionParameters().overrides.values().iterator().next();
        assertEquals(C.TRACK_TYPE_VIDEO, override.getType());
        assertEquals(480, override.mediaTrackGroup.getFormat(override.trackIndices.get(0)).height);
        // The height is saved only once the video size changes, so the static pendingSizeSave is
        // raised now.
        assertTrue(PlaybackController.pendingSizeSave);

        // A fresh controller that sees an 853x480 size saves "480" in favoris and lowers the flag;
        // the flag is static, so any controller instance clears it.
        new PlaybackController(activity, new ProgressBar(activity), player).onVideoSizeChanged(new VideoSize(853, 480));
        assertFalse(PlaybackController.pendingSizeSave);
        assertEquals("480", activity.getSharedPreferences("favoris", Context.MODE_PRIVATE).getString("height", null));
        // Reopening the dialog preselects the saved 480P row instead of 720P.
        rows = openQualityDialog();
        assertTrue(rows.get(1).isChecked());
        assertFalse(rows.get(2).isChecked());
    }

    @Test
    public void heartAddsAndRemovesTheFavourite() {
        // Favourites are static, so they are cleared first.
        AppState.favorites.clear();
        ImageView heart = activity.findViewById(R.id.favorite);
        // One click adds channel id 4 in memory and in the favorites string set of favoris; a
        // second click takes it out of memory.
        heart.performClick();
        assertTrue(AppState.favorites.contains("4"));
        assertTrue(activity.getSharedPreferences("favoris", Context.MODE_PRIVATE).getStringSet("favorites", null).contains("4"));
        heart.performClick();
        assertFalse(AppState.favorites.contains("4"));
    }

    @Test
    public void gesturesSetBrightnessByTheLeftHalfVolumeByTheRightAndActOnTheViews() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Built directly with the window manager, window, audio manager, player view and the
        // resize and fullscreen buttons.
        VideoGestureListener gestures = new VideoGestureListener(activity.getWindowManager(), activity.getWindow(), audioManager,
                playerView, activity.findViewById(R.id.resize), activity.findViewById(R.id.fullscreen));
        // Two points on the left edge, one low at y 300 and one higher at y 100.
        MotionEvent leftLow = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0);
        MotionEvent leftHigh = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 100, 0);
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE leaves the window following the system, so the gesture has to
        // start from the system setting of 128.
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(attributes);
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        // Unset, the brightness starts from the system's.
        gestures.onScroll(leftHigh, leftLow, 0, -200);
        float down = activity.getWindow().getAttributes().screenBrightness;
        assertEquals(128 / 255f - 0.00625f, down, 0.0001f);
        // Dragging back upward raises it above that value again.
        gestures.onScroll(leftLow, leftHigh, 0, 200);
        assertTrue(activity.getWindow().getAttributes().screenBrightness > down);
        // The right half is the volume's: up raises it, down lowers it, brightness stays.
        float now = activity.getWindow().getAttributes().screenBrightness;
        // Volume starts at 5; one upward scroll on the right takes it to 6 and one downward scroll
        // brings it back to 5.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        MotionEvent rightLow = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0);
        MotionEvent rightHigh = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 100, 0);
        gestures.onScroll(rightLow, rightHigh, 0, 200);
        assertEquals(now, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(6, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        gestures.onScroll(rightHigh, rightLow, 0, -200);
        assertEquals(5, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        // With the controls hidden, a confirmed single tap shows them; a second of idle time lets
        // them finish appearing.
        playerView.hideController();
        gestures.onSingleTapConfirmed(leftLow);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(playerView.isControllerFullyVisible());
        // A long press switches the player to zoom resize mode.
        gestures.onLongPress(leftLow);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, playerView.getResizeMode());
        // A double tap hides both the action bar and the channel title.
        gestures.onDoubleTap(leftLow);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.channel_title).getVisibility());
    }
}
