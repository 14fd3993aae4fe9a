/*
 * Builds a dialog for picking tracks of one type from a Media3 Player and applies the choice back
 * to that player. The constructor takes a snapshot of the player's current track groups of the
 * requested type and of its video width, and binds the listener to applyTrackSelection for that
 * player and type. buildDialog inflates the track selection layout, configures the
 * TrackSelectionView from the builder's fields and creates an AppCompat dialog, using a platform
 * AlertDialog only when the AppCompat path returns null. When the user changes the selection, the
 * view's state goes to the listener, a pending size save is flagged on PlaybackController, and the
 * dialog is dismissed.
 */
package free.tnt.live.app.gui.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.ui.TrackNameProvider;

import com.google.common.collect.ImmutableMap;

import free.tnt.live.app.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import unnamed.PlaybackController;

public final class TrackSelectionDialogBuilder {

	@StyleRes
	private int themeResId;
	private final CharSequence title;
	/**
	 * Holds only the groups whose type matched trackType at construction, so track changes on the
	 * player after that are not reflected in the dialog.
	 */
	private final List<Tracks.Group> groups;
	private boolean allowAdaptiveSelections;
	private boolean allowMultipleOverrides = false;
	private boolean showDisableOption = false;
	@Nullable
	private TrackNameProvider trackNameProvider;
	private boolean isDisabled = false;
	/**
	 * Starts as an empty map, so the view opens with no override selected; only the constructor
	 * assigns it.
	 */
	private ImmutableMap<TrackGroup, TrackSelectionOverride> overrides;
	@Nullable
	private Comparator<Integer> comparator;
	private final OnTracksSelectedListener listener;
	/**
	 * Read from the player's video size at construction and passed as the maxVerticalInset
	 * argument when the selection view is set up.
	 */
	private int videoWidth = 0;
	/**
	 * Assigned only after setup has run, so a selection callback fired during setup sees null and
	 * neither applies tracks nor dismisses.
	 */
	private AlertDialog appCompatDialog;
	private android.app.AlertDialog platformDialog;
	private final Context context;

	public TrackSelectionDialogBuilder(Context context, CharSequence title, Player player, int trackType) {
		this.context = context;
		this.title = title;
		Tracks currentTracks = player.getCurrentTracks();
		List<Tracks.Group> groups = currentTracks.getGroups();
		this.groups = new ArrayList<>();
		for (int i = 0; i < groups.size(); i++) {
            Tracks.Group group = groups.get(i);
            if (group.getType() == trackType) {
                this.groups.add(group);
            }
        }
		this.overrides = ImmutableMap.of();
		// Captures player and trackType, so the dialog callbacks only need to supply the disabled
		// flag and the overrides.
		listener = (isDisabled, overrides) -> applyTrackSelection(player, trackType, isDisabled, overrides);
		videoWidth = player.getVideoSize().width;
	}

	private android.app.AlertDialog configurePlatformDialog(
			View dialogView, android.app.AlertDialog.Builder builder, int maxVerticalInset) {
		TrackSelectionView selectionView = dialogView.findViewById(R.id.exo_track_selection_view);
		selectionView.setAllowMultipleOverrides(allowMultipleOverrides);
		selectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
		selectionView.setShowDisableOption(showDisableOption);
		if (trackNameProvider != null) {
			selectionView.setTrackNameProvider(trackNameProvider);
		}
		selectionView.setup(
				groups,
				isDisabled,
				overrides,
				comparator,
				new TrackSelectionView.OnTrackSelectionChangedListener() {
					@Override
					public void onTrackSelectionChanged(boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides) {
						if (platformDialog != null) {
							// Raised before the listener runs, so it is already set when the new
							// track parameters reach the player.
							PlaybackController.pendingSizeSave = true;
							// Passes the view's current disabled flag and overrides rather than
							// the callback's own parameters.
							listener.onTracksSelected(selectionView.getIsDisabled(), selectionView.getOverrides());
							platformDialog.dismiss();
						}
					}
				},
				maxVerticalInset);
		// This second setup passes a null listener, which can replace the listener registered just
		// above.
		selectionView.setup(groups, isDisabled, overrides, comparator, /* listener= */ null, maxVerticalInset);
		platformDialog = builder.create();
		return platformDialog;
	}

	@Nullable
	private Dialog createAppCompatDialog() {
		// themeResId stays 0 unless setThemeResId was called, in which case AlertDialog.Builder
		// resolves the default dialog theme from the context.
		AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId);
		View dialogView =
				LayoutInflater.from(context).inflate(R.layout.exo_track_selection_dialog, null);
		builder.setTitle(title);
		builder.setView(dialogView);
		return configureAppCompatDialog(dialogView, builder, videoWidth);
	}

	private AlertDialog configureAppCompatDialog(
			View dialogView, AlertDialog.Builder builder, int maxVerticalInset) {
		TrackSelectionView selectionView = dialogView.findViewById(R.id.exo_track_selection_view);
		selectionView.setAllowMultipleOverrides(allowMultipleOverrides);
		selectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
		selectionView.setShowDisableOption(showDisableOption);
		if (trackNameProvider != null) {
			selectionView.setTrackNameProvider(trackNameProvider);
		}
		selectionView.setup(
				groups,
				isDisabled,
				overrides,
				comparator,
				new TrackSelectionView.OnTrackSelectionChangedListener() {
					@Override
					public void onTrackSelectionChanged(boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides) {
						if (appCompatDialog != null) {
							// Same order as the platform path: flag, apply, then dismiss.
							PlaybackController.pendingSizeSave = true;
							listener.onTracksSelected(selectionView.getIsDisabled(), selectionView.getOverrides());
							appCompatDialog.dismiss();
						}
					}
				},
				maxVerticalInset);
		appCompatDialog = builder.create();
		return appCompatDialog;
	}

	private static void applyTrackSelection(
			Player player,
			int trackType,
			boolean isDisabled,
			Map<TrackGroup, TrackSelectionOverride> overrides) {
		// Starts from the player's current parameters, so settings for other track types are kept.
		TrackSelectionParameters.Builder parametersBuilder =
				player.getTrackSelectionParameters().buildUpon();
		parametersBuilder.setTrackTypeDisabled(trackType, /* disabled= */ isDisabled);
		// Clearing before adding makes the new overrides replace those for this type instead of
		// merging with them; an empty map leaves the type with no overrides.
		parametersBuilder.clearOverridesOfType(trackType);
		for (TrackSelectionOverride override : overrides.values()) {
			parametersBuilder.addOverride(override);
		}
		player.setTrackSelectionParameters(parametersBuilder.build());
	}

	public Dialog buildDialog() {
		// The AppCompat dialog is tried first, and the platform dialog is built only when that
		// returns null.
		Dialog dialog = createAppCompatDialog();
		if (dialog == null) {
			dialog = createPlatformDialog();
		}
		return dialog;
	}

	/**
	 * Returns this so that setters can be chained before buildDialog.
	 */
	public TrackSelectionDialogBuilder setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
		this.allowAdaptiveSelections = allowAdaptiveSelections;
		return this;
	}

	private Dialog createPlatformDialog() {
		android.app.AlertDialog.Builder builder =  new android.app.AlertDialog.Builder(context, themeResId);
        // Inflates with the builder's themed context so the view picks up themeResId.
        LayoutInflater layoutInflater = LayoutInflater.from(builder.getContext());
		View dialogView =
				layoutInflater.inflate(R.layout.exo_track_selection_dialog, null);
		return configurePlatformDialog(dialogView, builder, videoWidth);
	}

	public TrackSelectionDialogBuilder setThemeResId(@StyleRes int themeResId) {
		this.themeResId = themeResId;
		return this;
	}

	/** Listener which is notified when tracks are selected. */
	public interface OnTracksSelectedListener {
		/**
		 * isDisabled turns the whole track type off, and overrides maps each group to the tracks
		 * chosen in it.
		 */
		void onTracksSelected(
				boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides);
	}

}
