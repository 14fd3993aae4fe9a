/*
 * Holds typed references to the views of the home fragment layout, so callers avoid repeated
 * lookups. inflate creates the layout and hands it to bind. bind looks up each required child by
 * id and either builds the binding from all of them or throws, naming the first id it could not
 * find. The root itself must be a ConstraintLayout, because it is cast and stored both as the root
 * and as the constraintLayout field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import free.tnt.live.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Same object as constraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView RvChannel;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Bound from the id named contrainte, not from an id matching this field name.
   */
  @NonNull
  public final ConstraintLayout constrainte;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final MaterialButton probutton;

  @NonNull
  public final ProgressBar progressBarLoadingRecycler;

  @NonNull
  public final ProgressBar progressBarLoadingRecyclerSlider;

  @NonNull
  public final ViewPager slider;

  @NonNull
  public final SwitchMaterial switch1;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView themechoice;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView RvChannel,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constrainte,
      @NonNull NestedScrollView nested, @NonNull MaterialButton probutton,
      @NonNull ProgressBar progressBarLoadingRecycler,
      @NonNull ProgressBar progressBarLoadingRecyclerSlider, @NonNull ViewPager slider,
      @NonNull SwitchMaterial switch1, @NonNull TextView textView,
      @NonNull ImageView themechoice) {
    this.rootView = rootView;
    this.RvChannel = RvChannel;
    this.constraintLayout = constraintLayout;
    this.constrainte = constrainte;
    this.nested = nested;
    this.probutton = probutton;
    this.progressBarLoadingRecycler = progressBarLoadingRecycler;
    this.progressBarLoadingRecyclerSlider = progressBarLoadingRecyclerSlider;
    this.slider = slider;
    this.switch1 = switch1;
    this.textView = textView;
    this.themechoice = themechoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so one path serves both cases.
    // parent must be non-null when attachToParent is true, or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching. When any lookup breaks out of this labeled block,
    // id still holds the missing view's id, so the code below can report it. Only a complete set
    // of views reaches the return.
    missingId: {
      id = R.id.Rv_Channel;
      RecyclerView RvChannel = ViewBindings.findChildViewById(rootView, id);
      if (RvChannel == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.contrainte;
      ConstraintLayout constrainte = ViewBindings.findChildViewById(rootView, id);
      if (constrainte == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.probutton;
      MaterialButton probutton = ViewBindings.findChildViewById(rootView, id);
      if (probutton == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_recycler;
      ProgressBar progressBarLoadingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingRecycler == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_recycler_slider;
      ProgressBar progressBarLoadingRecyclerSlider = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingRecyclerSlider == null) {
        break missingId;
      }

      id = R.id.slider;
      ViewPager slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchMaterial switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.themechoice;
      ImageView themechoice = ViewBindings.findChildViewById(rootView, id);
      if (themechoice == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, RvChannel, constraintLayout,
          constrainte, nested, probutton, progressBarLoadingRecycler,
          progressBarLoadingRecyclerSlider, slider, switch1, textView, themechoice);
    }
    // Converts the numeric id into its resource name, so the message shows which view is absent
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
