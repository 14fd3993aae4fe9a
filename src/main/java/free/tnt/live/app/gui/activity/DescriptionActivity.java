/*
 * Plays one channel's live stream in an ExoPlayer. onCreate reads the channel, an optional
 * programme title and a fullscreen flag from the launching Intent, builds the player, registers a
 * PlaybackController as its listener and prepares the stream. Buttons and touch gestures then
 * switch fullscreen, the resize mode, the video quality and the favourite heart, which reads and
 * writes the shared AppState favourites. The player is created in onCreate and released in
 * onDestroy, just after the controller's retry is cancelled.
 */
package free.tnt.live.app.gui.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import free.tnt.live.app.R;
import free.tnt.live.app.proguard.Channel;

import unnamed.AppState;
import unnamed.PlaybackController;
import unnamed.VideoGestureListener;

/**
 * Plays one channel's live stream, with its quality choice, gestures and favourite heart.
 */
@OptIn(markerClass = UnstableApi.class)
public class DescriptionActivity extends AppCompatActivity {
    public static final String EXTRA_CHANNEL = "channel";
    public static final String EXTRA_PROGRAMME = "programme";
    public static final String EXTRA_FULLSCREEN = "fullscreen";
    /**
     * Owned by this activity from onCreate to onDestroy; reconnect and the quality dialog act on
     * this same instance.
     */
    private ExoPlayer player;
    private PlaybackController playbackController;
    private PlayerView playerView;
    private Channel channel;
    /**
     * Lets the fullscreen button toggle; setFullscreen is the only writer.
     */
    private boolean fullscreen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        // The channel extra is a precondition: both launches in MainActivity put it, and without
        // it the title line below has no channel to read.
        channel = (Channel) getIntent().getSerializableExtra(EXTRA_CHANNEL);
        String programme = getIntent().getStringExtra(EXTRA_PROGRAMME);
        TextView title = findViewById(R.id.channel_title);
        // Example: channel "X" with programme "News" shows "X - News"; with no programme extra
        // only "X" is shown.
        title.setText(programme == null ? channel.getTitle() : channel.getTitle() + " - " + programme);

        playerView = findViewById(R.id.player_view);
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        // The controller gets the progress bar and the same player, and the next line registers it
        // for the player's events.
        playbackController = new PlaybackController(this, (ProgressBar) findViewById(R.id.progress_bar), player);
        player.addListener(playbackController);
        // The media item is set once here; reconnect only prepares it again.
        player.setMediaItem(MediaItem.fromUri(channel.getUrl()));
        // Passing true starts playback as soon as the stream is ready.
        reconnect(true);

        ImageView fullscreenView = findViewById(R.id.fullscreen);
        fullscreenView.setOnClickListener(v -> setFullscreen(!fullscreen));
        ImageView resizeView = findViewById(R.id.resize);
        // Toggles FIT and ZOOM; any mode other than FIT goes to FIT.
        resizeView.setOnClickListener(v -> playerView.setResizeMode(
                playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIT
                        ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM : AspectRatioFrameLayout.RESIZE_MODE_FIT));
        // Opens a dialog listing the player's video tracks, so the user can pick a quality.
        findViewById(R.id.settings).setOnClickListener(v -> new TrackSelectionDialogBuilder(
                this, getString(R.string.quality), player, C.TRACK_TYPE_VIDEO).buildDialog().show());
        ImageView heart = findViewById(R.id.favorite);
        // Draws the heart's current state before any click.
        showHeart(heart);
        heart.setOnClickListener(v -> toggleFavorite(heart));

        GestureDetector gestureDetector = new GestureDetector(this, new VideoGestureListener(getWindowManager(),
                getWindow(), (AudioManager) getSystemService(AUDIO_SERVICE), playerView, resizeView, fullscreenView));
        // Returns the detector's result, so a touch the detector does not consume is left to the
        // player view.
        playerView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
        // Applied last, once every view exists, because setFullscreen hides the title view.
        if (getIntent().getBooleanExtra(EXTRA_FULLSCREEN, false)) {
            setFullscreen(true);
        }
    }

    /** Prepares the stream again, as after an error. */
    public void reconnect(boolean playWhenReady) {
        // Play-when-ready is set before prepare, so the prepared stream either starts or stays
        // paused as asked.
        player.setPlayWhenReady(playWhenReady);
        player.prepare();
    }

    /**
     * Hides or shows the status and navigation bars together with the action bar and the title;
     * getSupportActionBar must not be null, so the theme has to supply an action bar.
     */
    private void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (fullscreen) {
            insetsController.hide(WindowInsetsCompat.Type.systemBars());
            getSupportActionBar().hide();
        } else {
            insetsController.show(WindowInsetsCompat.Type.systemBars());
            getSupportActionBar().show();
        }
        findViewById(R.id.channel_title).setVisibility(fullscreen ? View.GONE : View.VISIBLE);
    }

    private void toggleFavorite(ImageView heart) {
        // Set.remove returns false when the id was absent, so one call toggles: a present id is
        // removed, an absent one is added.
        if (!AppState.favorites.remove(channel.getCh_id())) {
            AppState.favorites.add(channel.getCh_id());
        }
        // Saved at once, so the choice survives a restart.
        AppState.save(this);
        showHeart(heart);
    }

    private void showHeart(ImageView heart) {
        heart.setImageResource(AppState.favorites.contains(channel.getCh_id())
                ? R.drawable.ic_heart_selected : R.drawable.ic_heart_empty);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before release, since the controller holds the same player.
        playbackController.cancelRetry(true);
        player.release();
        super.onDestroy();
    }
}
