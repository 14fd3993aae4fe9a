package free.tnt.live.app.gui.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.DefaultTrackNameProvider;
import androidx.media3.ui.TrackNameProvider;

import com.google.common.collect.ImmutableList;

import free.tnt.live.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

/**
 * A view for making track selections.
 */
public class TrackSelectionView extends LinearLayout {

  private final int selectableItemBackground;
  private final LayoutInflater inflater;
  private final CheckedTextView disableOption;
  private final TrackSelectionView.TrackClickListener clickListener;

  /**
   * trackViews[i] holds the views of groups.get(i). Within a group they are stored in sorted
   * order, so the real track index is read from each view's TrackTag.
   */
  private final List<Tracks.Group> groups;
  /**
   * Keyed by media track group; a group with no entry has no override.
   */
  private final Map<TrackGroup, TrackSelectionOverride> overrides;

  private boolean isDisabled;

  private int rendererIndex;
  private boolean allowAdaptiveSelections;
  private boolean allowMultipleOverrides;

  private TrackNameProvider nameProvider;

  private CheckedTextView[][] trackViews;

  @Nullable
  private TrackSelectionView.OnTrackSelectionChangedListener listener;

  @Nullable
  private Comparator<TrackSelectionView.TrackTag> comparator;
  private Context context;

  /**
   * @param context The context.
   * @param attrs The attributes used to style the view.
   */
  public TrackSelectionView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
    this.context = context;
  }

  /**
   * @param context The context.
   * @param attrs The attributes used to style the view.
   * @param defStyleAttr An attribute in the current theme that contains a reference to a style
   *     resource to apply to this view. If 0, the default style is applied.
   */
  @OptIn(markerClass = UnstableApi.class)
  public TrackSelectionView(Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setOrientation(VERTICAL);
    setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
    // Checked states are not restored by the framework; they come from setup and the overrides
    // map.
    setSaveFromParentEnabled(false);

    TypedArray attributeArray = context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
    // Defaults to 0 when the theme does not define the attribute.
    selectableItemBackground = attributeArray.getResourceId(/* index= */ 0, /* defValue= */ 0);
    attributeArray.recycle();

    inflater = LayoutInflater.from(context);
    clickListener = new TrackSelectionView.TrackClickListener();
    nameProvider = new DefaultTrackNameProvider(getResources());
    groups = new ArrayList<>();
    overrides = new HashMap<>();

    // Stays disabled until rebuildTrackViews finds at least one group.
    disableOption = (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_single_choice, this, false);
    disableOption.setBackgroundResource(selectableItemBackground);
    disableOption.setEnabled(false);
    disableOption.setFocusable(true);
    disableOption.setOnClickListener(clickListener);
    disableOption.setVisibility(View.GONE);
    addView(disableOption);
    this.context = context;
    // Children 0 and 1 are fixed; rebuildTrackViews deletes the rest.
    addView(inflater.inflate(R.layout.exo_list_divider, this, false));

  }

  /**
   * Keeps only overrides whose group is in trackGroups. Without multiple overrides, only the first
   * match in trackGroups order is kept. Empty inputs give an empty map.
   */
  public static Map<TrackGroup, TrackSelectionOverride> retainOverrides(Map<TrackGroup, TrackSelectionOverride> overrides, List<Tracks.Group> trackGroups, boolean allowMultipleOverrides) {
    Map<TrackGroup, TrackSelectionOverride> newOverrides = new HashMap<>();
    for (int i = 0; i < trackGroups.size(); i++) {
      Tracks.Group trackGroup = trackGroups.get(i);
      @Nullable
      TrackSelectionOverride override = overrides.get(trackGroup.getMediaTrackGroup());
      if (override != null && (allowMultipleOverrides || newOverrides.isEmpty())) {
        newOverrides.put(override.mediaTrackGroup, override);
      }
    }
    return newOverrides;
  }

  /**
   * Order matters. toggleTrack reads the clicked view's current checked state, so checks are
   * refreshed only after it. The listener then sees the final state through the live map, not a
   * copy.
   */
  private void onTrackClicked(View view) {
    if (view == disableOption) {
      clearOverrides();
    } else {
      toggleTrack(view);
    }

    updateCheckedStates();

    if (listener != null) {
      listener.onTrackSelectionChanged(getIsDisabled(), getOverrides());
    }
  }

  private void clearOverrides() {
    isDisabled = true;
    overrides.clear();
  }

  @OptIn(markerClass = UnstableApi.class)
  private void toggleTrack(View view) {
    isDisabled = false;
    // Every track view carries a TrackTag. The disable option has none, which is why it is handled
    // first.
    TrackTag trackTag = (TrackTag) Assertions.checkNotNull(view.getTag());
    TrackGroup trackGroup = trackTag.group.getMediaTrackGroup();
    int trackIndex = trackTag.trackIndex;

    @Nullable TrackSelectionOverride override = overrides.get(trackGroup);
    if (override == null) {
      // First pick in a group becomes a single-track override. Other groups' overrides are dropped
      // unless multiple overrides are allowed.
      if (!allowMultipleOverrides && overrides.size() > 0) {
        overrides.clear();
      }
      overrides.put(trackGroup, new TrackSelectionOverride(trackGroup, ImmutableList.of(trackIndex)));
    } else {
      ArrayList<Integer> trackIndices = new ArrayList<>(override.trackIndices);
      boolean isCurrentlySelected = ((CheckedTextView) view).isChecked();
      boolean isAdaptiveAllowed = canSelectAdaptive(trackTag.group);
      boolean isAdding = isAdaptiveAllowed || canSelectMultiple();

      // An already checked track is only unchecked when the group can hold several tracks;
      // otherwise the click changes nothing.
      if (isCurrentlySelected && isAdding) {
        // Remove the track from the overrides.
        trackIndices.remove((Integer) trackIndex);
        // The Integer cast above makes remove() delete by value, not by position. An override left
        // with no tracks is dropped rather than kept empty.
        if (trackIndices.isEmpty()) {
          overrides.remove(trackGroup);
        } else {
          overrides.put(
                  trackGroup, new TrackSelectionOverride(trackGroup, trackIndices));
        }
      } else if (!isCurrentlySelected) {
        if (isAdaptiveAllowed) {
          // Add new track to adaptive override.
          trackIndices.add(trackIndex);
          overrides.put(
                  trackGroup, new TrackSelectionOverride(trackGroup, trackIndices));
        } else {
          // Replace existing track override.
          overrides.put(
                  trackGroup, new TrackSelectionOverride(trackGroup, ImmutableList.of(trackIndex)));
        }
      }
    }
  }

  /** Returns whether selection of multiple adaptive tracks is allowed. */
  private boolean canSelectAdaptive(Tracks.Group trackGroup) {
    return allowAdaptiveSelections && trackGroup.isAdaptiveSupported();
  }

  /** Returns whether selection of multiple tracks is allowed. */
  private boolean canSelectMultiple() {
    // With a single group, multiple overrides mean nothing, so this counts as not allowed.
    return allowMultipleOverrides && groups.size() > 1;
  }

  @OptIn(markerClass = UnstableApi.class)
  private void updateCheckedStates() {
    disableOption.setChecked(isDisabled);
    // Requires trackViews to have been built by rebuildTrackViews for the current groups.
    for (int i = 0; i < trackViews.length; i++) {
      TrackSelectionOverride trackSelectionOverride = overrides.get(groups.get(i).getMediaTrackGroup());
      for (int j = 0; j < trackViews[i].length; j++) {
        if (trackSelectionOverride != null) {
          TrackTag trackTag = (TrackTag) Assertions.checkNotNull(trackViews[i][j].getTag());
          trackViews[i][j].setChecked(trackSelectionOverride.trackIndices.contains(trackTag.trackIndex));
          Log.d("@@@TrackselectionView", " CHECKED " + trackViews[i][j].getText());
        } else {
          trackViews[i][j].setChecked(false);
          Log.d("@@@TrackselectionView", " NOOOT  CHECKED " + trackViews[i][j].getText());

        }
      }
    }
  }
  /**
   * Ends by checking the track closest to the saved AppState.height, except when there are no groups.
   */
  private void  rebuildTrackViews() {
    // Remove existing track views.
    for (int i = getChildCount() - 1; i >= 2; i--) {
      removeViewAt(i);
    }

    if (groups.isEmpty()) {
      // No tracks are available.
      disableOption.setEnabled(false);
      return;
    } else {
      disableOption.setEnabled(true);
      trackViews = new CheckedTextView[groups.size()][];
      // Add views for each of the track groups.
      for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
        Tracks.Group trackGroup = groups.get(groupIndex);
        boolean enableMultipleTracks = canSelectAdaptive(trackGroup);
        trackViews[groupIndex] = new CheckedTextView[trackGroup.length];

        TrackSelectionView.TrackTag trackTags[] = new TrackSelectionView.TrackTag[trackGroup.length];

        for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
          trackTags[trackIndex] = new TrackSelectionView.TrackTag(trackGroup, trackIndex);
        }
        if (this.comparator != null) {
          // After setup the comparator always sorts by ascending bitrate, so among equal heights
          // the lowest bitrate comes first and is the one shown.
          Arrays.sort(trackTags, this.comparator);
        }
        List<String> list = new ArrayList<>();

        for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
          if (trackIndex == 0) {
            addView(inflater.inflate(R.layout.exo_list_divider, this, false));
          }

          CheckedTextView trackView = (CheckedTextView) inflater.inflate(R.layout.exo_item_checkedtextview, this, false);
          trackView.setBackgroundResource(selectableItemBackground);


          // Label is the height plus "P", e.g. 720 gives "720P". selectClosestHeight parses it
          // back.
          String text = trackTags[trackIndex].getFormat().height + "P";
          trackView.setTextColor(getResources().getColor(R.color.white));
          trackView.setText(text);
          trackView.setTextSize(15);
          trackView.setGravity(Gravity.CENTER);

          trackView.setTag(trackTags[trackIndex]);

          if (trackGroup.isTrackSupported(trackIndex)) {
            trackView.setFocusable(true);
            trackView.setOnClickListener(clickListener);
          } else {
            trackView.setFocusable(false);
            trackView.setEnabled(false);
          }
          // Indexed by sorted position, not by the track's index in the group.
          trackViews[groupIndex][trackIndex] = trackView;

          // Only the first view of each height is shown.
          if (!list.contains(String.valueOf(trackTags[trackIndex].getFormat().height))) {
            list.add(String.valueOf(trackTags[trackIndex].getFormat().height));
            trackView.setVisibility(View.VISIBLE);
          } else {
            // Hidden duplicates stay in trackViews, so they still get checked states and remain
            // candidates in selectClosestHeight.
            trackView.setVisibility(View.GONE);
          }

          trackView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
              if (focused) {
                ((CheckedTextView)view).setTextColor(getResources().getColor(R.color.red));
              } else {
                ((CheckedTextView)view).setTextColor(getResources().getColor(R.color.white));
              }
            }
          });
          // 1080p tracks are not added to the layout.
          if (trackTags[trackIndex].getFormat().height != 1080)
            addView(trackView);
        }
      }
    }

    String height = AppState.height;
    selectClosestHeight(height);
  }

  /**
   * Checks the view whose label height is nearest to height and returns its label without the
   * "P". Only the checked state changes; overrides and the listener are untouched. height
   * must parse as an integer and at least one track view must exist. Ties keep the first view
   * found. Example: "480" against 360P and 720P gives differences 120 and 240, so "360" is
   * returned.
   */
  public String selectClosestHeight(String height) {

    int heightInt = Integer.parseInt(height);
    TextView closestView = null;
    int closestGroupId = 0;
    int closestTrackId = 0;
    int closest = 9999;

    for (int i = 0; i < trackViews.length; i++) {
      TrackSelectionOverride trackSelectionOverride = overrides.get(groups.get(i).getMediaTrackGroup());
      for (int j = 0; j < trackViews[i].length; j++) {

        // Reads the label without its "P", so "720P" yields 720.
        int trackHeight = Integer.parseInt(trackViews[i][j].getText().subSequence(0, trackViews[i][j].getText().length() - 1).toString());
        int difference = Math.abs(trackHeight - heightInt);
        if ( difference < closest ) {
          closestView = trackViews[i][j];
          closest      = difference;
          closestGroupId = i;
          closestTrackId = j;
        }
      }
    }

    trackViews[closestGroupId][closestTrackId].setChecked(true);
    return closestView.getText().subSequence(0, closestView.getText().length() - 1).toString();
  }
  /**
   * Sets whether adaptive selection is allowed.
   *
   * <p>Note that adaptive selections are only made if multiple tracks of a group are selected.
   *
   * @param allowAdaptiveSelections Whether adaptive selection is allowed.
   */
  public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
    // Rebuilds only on an actual change.
    if (this.allowAdaptiveSelections != allowAdaptiveSelections) {
      this.allowAdaptiveSelections = allowAdaptiveSelections;
      rebuildTrackViews();
    }
  }

  /**
   * Sets whether multiple selection is allowed.
   *
   * @param allowMultipleOverrides Whether multiple selection is allowed.
   */
  public void setAllowMultipleOverrides(boolean allowMultipleOverrides) {
    if (this.allowMultipleOverrides != allowMultipleOverrides) {
      this.allowMultipleOverrides = allowMultipleOverrides;
      // Switching off keeps just the first override in group order.
      if (!allowMultipleOverrides && overrides.size() > 1) {
        Map<TrackGroup, TrackSelectionOverride> retainedOverrides =
                retainOverrides(overrides, groups, /* allowMultipleOverrides= */ false);
        overrides.clear();
        overrides.putAll(retainedOverrides);
      }
      rebuildTrackViews();
    }
  }

  /** Sets whether the disable option is displayed. */
  public void setShowDisableOption(boolean showDisableOption) {
    disableOption.setVisibility(showDisableOption ? View.VISIBLE : View.GONE);
  }

  /**
   * Sets the {@link TrackNameProvider}.
   *
   * @param trackNameProvider The {@link TrackNameProvider} to use.
   */
  @OptIn(markerClass = UnstableApi.class)
  public void setTrackNameProvider(TrackNameProvider trackNameProvider) {
    nameProvider = Assertions.checkNotNull(trackNameProvider);
    rebuildTrackViews();
  }

  /**
   * Initializes the view with the given track groups and selection state.
   *
   * @param trackGroups The track groups.
   * @param isDisabled Whether the disable option is selected.
   * @param overrides The current overrides.
   * @param comparator Unused; the options are ordered by bitrate.
   * @param listener An optional listener for track selection changes.
   * @param rendererIndex The renderer index.
   */
  public void setup(
      List<Tracks.Group> trackGroups,
      boolean isDisabled,
      Map<TrackGroup, TrackSelectionOverride> overrides,
      @Nullable Comparator<Integer> comparator,
      @Nullable TrackSelectionView.OnTrackSelectionChangedListener listener,
          int rendererIndex) {




    this.isDisabled = isDisabled;
    // The comparator argument is ignored; tracks are always ordered by ascending bitrate.
    this.comparator = new Comparator<TrackTag>() {
      @Override
      @OptIn(markerClass = UnstableApi.class)
      public int compare(TrackTag trackTag, TrackTag other) {
        return trackTag.getFormat().bitrate - other.getFormat().bitrate;
      }
    };
    this.listener = listener;
    // Groups and overrides must be in place before rebuildTrackViews, which reads both. Overrides
    // are filtered with the current allowMultipleOverrides, so set that first.
    groups.clear();
    groups.addAll(trackGroups);
    this.overrides.clear();
    this.overrides.putAll(
        retainOverrides(overrides, trackGroups, allowMultipleOverrides));
    rebuildTrackViews();
    this.rendererIndex = rendererIndex;
  }

  /** Returns the current disabled state. */
  public boolean getIsDisabled() {
    return isDisabled;
  }

  /** Returns the current overrides. */
  public Map<TrackGroup, TrackSelectionOverride> getOverrides() {
    // Returns the internal map itself; changes made by the caller change this view's state.
    return overrides;
  }

  private class TrackClickListener implements OnClickListener {

    @Override
    public void onClick(View view) {
      onTrackClicked(view);
    }
  }

  /** Called when the selection changes. */
  public interface OnTrackSelectionChangedListener {

    /**
     * Called when the selection changes.
     *
     * @param isDisabled Whether the disabled option is selected.
     * @param overrides The current overrides.
     */
    void onTrackSelectionChanged(
        boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides);
  }


  /**
   * Pairs a track with its index in the unsorted group, so a view still points at the right track
   * after sorting.
   */
  private static final class TrackTag {

    public final Tracks.Group group;
    public final int trackIndex;

    public TrackTag(Tracks.Group group, int trackIndex) {
      this.group = group;
      this.trackIndex = trackIndex;
    }

    public Format getFormat() {
      return group.getTrackFormat(trackIndex);
    }
  }
}
