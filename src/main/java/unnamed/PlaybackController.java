/*
 * Listens to a Media3 player and to system audio focus to drive a progress bar, audio focus,
 * automatic reconnects and saving of the video size. Player errors while online lead to at most
 * five reconnect attempts, each posted to the main thread and run by the hosting activity.
 * Reaching READY or starting to play resets that count. Focus is requested when playback becomes
 * ready, given up on end or idle, and losing it stops the player. While the static pendingSizeSave
 * flag is set, the next reported video size is copied into AppState and written to shared
 * preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import free.tnt.live.app.R;
import free.tnt.live.app.gui.activity.DescriptionActivity;

import java.util.List;

public class PlaybackController implements Player.Listener, AudioManager.OnAudioFocusChangeListener {
    private final Activity activity;
    private final Player player;
    private final ProgressBar progressBar;
    private final AudioManager audioManager;
    /**
     * Number of the next reconnect attempt, starting at 1. A value above 5 means the attempts are
     * used up.
     */
    private int retryCount;
    /**
     * The handler and task of the latest scheduled reconnect, kept so that cancelRetry can remove
     * the task before it runs.
     */
    private Handler retryHandler;
    private Runnable retryRunnable;
    /**
     * Set from outside to request one save of the next reported video size. onVideoSizeChanged
     * clears it after saving.
     */
    public static boolean pendingSizeSave = false;

    /**
     * The activity must be a DescriptionActivity, because reconnect attempts cast it to that type.
     * Starting retryCount at 1 makes the first toast read 1/5.
     */
    public PlaybackController(Activity activity, ProgressBar progressBar, Player player) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.player = player;
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        this.retryCount = 1;
        this.retryRunnable = null;
    }

    /**
     * Runs on the main thread. It shows the attempt number, asks the activity to reconnect, and
     * then advances the counter. After five attempts the counter stands at 6, which stops further
     * retries.
     */
    private void notifyReconnecting() {
        final Toast toast = Toast.makeText(activity, "Tentative de reconnexion: " + retryCount + "/5", Toast.LENGTH_LONG);
        toast.show();
        ((DescriptionActivity) activity).reconnect(true);
        retryCount++;
    }

    private void scheduleRetry() {
        // Removes any attempt still queued without resetting the count, so a burst of errors
        // leaves at most one reconnect pending.
        cancelRetry(false);
        retryHandler = new Handler(Looper.getMainLooper());
        retryRunnable = this::notifyReconnecting;
        // Posted with no delay, so the attempt runs on a later pass of the main loop rather than
        // inside the error callback.
        retryHandler.post(retryRunnable);
    }

    public void saveVideoSize() {
        // apply() writes the AppState width and height strings to the favoris preferences in the
        // background. onVideoSizeChanged fills those strings just before calling this.
        SharedPreferences.Editor editor = activity.getSharedPreferences("favoris", Context.MODE_PRIVATE).edit();
        editor.putString("width", AppState.width);
        editor.putString("height", AppState.height);
        editor.apply();
    }

    /**
     * Drops a pending attempt if one was scheduled. With reset set to true the counter also
     * returns to 1, so a later error starts a fresh series of five.
     */
    public void cancelRetry(boolean reset) {
        if (retryHandler != null && retryRunnable != null) {
            retryHandler.removeCallbacks(retryRunnable);
        }
        if (reset) retryCount = 1;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Both transient and permanent loss stop the player. stop() then moves it to STATE_IDLE,
        // which gives up focus in onPlaybackStateChanged. Other focus changes, such as a regain,
        // are ignored and do not restart playback.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            player.stop();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            player.stop();
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
        // A stream that is actually playing counts as a recovered connection, so the retry count
        // starts over.
        if (isPlaying) {
            retryCount = 1;
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (playbackState) {
            case Player.STATE_READY:
                // Reaching READY restores the retry count and hides the spinner. Focus is
                // requested on every entry to READY, including after rebuffering.
                retryCount = 1;
                progressBar.setVisibility(View.GONE);
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                break;
            case Player.STATE_BUFFERING:
                progressBar.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_ENDED:
                // Focus is given up both when the media ends and when the player goes idle, as it
                // does after stop() or an error.
                audioManager.abandonAudioFocus(this);
                break;
            case Player.STATE_IDLE:
                audioManager.abandonAudioFocus(this);
                break;
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        // Errors while offline never use up a retry. They only show the no-connection message and
        // pass to the default handler.
        if (!AppState.isOffline(activity)) {
            // With retryCount from 1 to 5, a reconnect is scheduled. At 6 the error goes to the
            // default handler and the counter returns to 1 for the next series.
            if (retryCount <= 5) {
                scheduleRetry();
            } else {
                 Player.Listener.super.onPlayerError(error);
                retryCount = 1;
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.nointernet), Toast.LENGTH_LONG).show();
             Player.Listener.super.onPlayerError(error);
        }
    }

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
         // Forwards only and adds no handling of its own.
         Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        // Acts once per request. Because the flag is cleared after saving, later size changes are
        // not stored until something sets it again.
        if (pendingSizeSave) {
            // The size is kept as strings because the AppState width and height fields are
            // Strings.
            AppState.width = String.valueOf(videoSize.width);
            AppState.height = String.valueOf(videoSize.height);
            saveVideoSize();
            pendingSizeSave = false;
        }
    }

    /**
     * From here on, each callback only forwards to the Player.Listener default and adds no
     * handling of its own.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public void onCues(List<Cue> cues) {
        Player.Listener.super.onCues(cues);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    /**
     * Forwards only; playback states are handled in onPlaybackStateChanged.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    /**
     * Volume changes do not touch audio focus here and are only forwarded.
     */
    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }
}
