/*
 * Shows the home screen: a paged slider of current programmes and a grid of channels, plus a
 * favourites switch, a theme toggle and a pro button. Two view models created on attach feed the
 * adapters through LiveData observers registered in refreshContent, and each observer passes a
 * list on only when its JSON form differs from the one held. Resume runs that refresh and starts a
 * timer that auto-scrolls the slider every six seconds, but only while home is MainActivity's
 * current destination; pause stops the view models' updates. The progress bars stay shown until
 * AppState reports channels or the programme list fills.
 */
package free.tnt.live.app.gui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.RequestManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.Gson;

import free.tnt.live.app.R;
import free.tnt.live.app.gui.activity.MainActivity;
import free.tnt.live.app.proguard.Channel;
import free.tnt.live.app.proguard.Programme;
import free.tnt.live.app.utils.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import unnamed.AppState;
import unnamed.ChannelAdapter;
import unnamed.ChannelViewModel;
import unnamed.FragmentHomeBinding;
import unnamed.ChannelClickListener;
import unnamed.ClickListener;
import unnamed.ProgrammeViewModel;
import unnamed.SliderAdapter;
import unnamed.ThemeHelper;

public class HomeFragment extends Fragment {

	private RecyclerView channelRecyclerView;
	/**
	 * Compared with MainActivity's current navigation id, so that resume and configuration work
	 * runs only while home is the tab shown.
	 */
	private final int navigationId = R.id.navigation_home;
	private ProgressBar channelProgressBar;
	private ProgressBar sliderProgressBar;
	private MaterialButton proButton;
	/**
	 * This list and channels are handed to the adapters in onCreate, and the emptiness checks in
	 * this class read these same instances.
	 */
	private final List<Programme> programmes = new ArrayList<>();
	private final List<Channel> channels = new ArrayList<>();
	private SliderAdapter sliderAdapter;
	private ChannelAdapter channelAdapter;
	private ChannelViewModel channelViewModel;
	private ProgrammeViewModel nowViewModel;
	// One observer each, so observing again on resume adds none.
	private final Observer<ArrayList<Channel>> channelsObserver = this::onChannelsChanged;
	private final Observer<ArrayList<Programme>> programmesObserver = this::onProgrammesChanged;
	private ViewPager sliderPager;
	private Activity activity;
	private FragmentHomeBinding binding;
	/**
	 * Replaced on each startSliderTimer call; the previous timer is cancelled first.
	 */
	private Timer sliderTimer;
	private ImageView themeChoiceView;

	public HomeFragment() {
	}

	/**
	 * Fits as many 75 dp columns as the screen width allows and sets a left margin equal to one of
	 * value + 1 equal gaps of leftover width. For example, 1080 px at density 2.625 is about 411.4
	 * dp, which gives 5 columns using 375 dp; the remaining 36.4 dp split into 6 gaps makes a
	 * margin of about 6.1 dp, converted to pixels by AppState.dpToPx. The method returns the
	 * column count.
	 */
	private int setupChannelGrid(RecyclerView recyclerView) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float scaleWidth = (float) dm.widthPixels / dm.density;
		int size = 75;
		// The int cast floors, so a partly fitting column is dropped.
		int value = (int) (scaleWidth / size);
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
		params.leftMargin = (int) AppState.dpToPx(((scaleWidth - (float) (value * size)) / ((float) (value + 1))), requireContext());
		recyclerView.setLayoutParams(params);
		recyclerView.setLayoutManager(new CustomGridLayoutManager(requireContext(), value));
		return value;
	}

	private MainActivity getMainActivity() {
		return (MainActivity) activity;
	}

	/**
	 * The button is wired only when the pro app is not installed; an active pro state hides it
	 * through updateProVisibility.
	 */
	private void setupProButton(View view) {
		this.proButton = view.findViewById(R.id.probutton);
		if (!AppState.isProInstalled(requireContext())) {
			this.proButton.setOnClickListener(this::onProClick);
			this.proButton.setOnFocusChangeListener(this::onProFocusChanged);
		} else {
			this.proButton.setVisibility(View.GONE);
		}
		if (AppState.proActive) {
			updateProVisibility();
		}
	}

	private void setupChannelList(View view) {
		this.channelRecyclerView = view.findViewById(R.id.Rv_Channel);
		channelRecyclerView.setItemAnimator(null);
		// dynamic set the colum
		int gridColum = setupChannelGrid(channelRecyclerView);
		this.channelAdapter.setNextFocusRow(gridColum);
		this.channelRecyclerView.setAdapter(this.channelAdapter);
		this.channelProgressBar = view.findViewById(R.id.progress_bar_loading_recycler);
		// The spinner shows only while the channels list is still empty; updateChannelVisibility
		// hides it later.
		if (channels.size() == 0) {
			this.channelProgressBar.setVisibility(View.VISIBLE);
		}
	}

	private void setupSlider(View view) {
		this.sliderPager = view.findViewById(R.id.slider);
		this.sliderPager.setAdapter(sliderAdapter);
		// Keeps two pages alive on each side of the current page; with saving disabled, the pager
		// does not restore its own page state on recreation.
		this.sliderPager.setOffscreenPageLimit(2);
		this.sliderPager.setSaveEnabled(false);
		this.sliderProgressBar = view.findViewById(R.id.progress_bar_loading_recycler_slider);
		if (programmes.size() == 0) {
			this.sliderProgressBar.setVisibility(View.VISIBLE);
		}
	}

	private void setupSwitch(View view) {
		SwitchMaterial switchMaterial = view.findViewById(R.id.switch1);
		// In TV mode the switch is hidden and gets no listener.
		if (!AppState.tvMode) {
			switchMaterial.setChecked(AppState.favoritesOnly);
			switchMaterial.setOnCheckedChangeListener((buttonView, isChecked) -> {
				onSwitchChanged(switchMaterial, buttonView, isChecked);
			});
		} else {
			switchMaterial.setVisibility(View.GONE);
		}
	}

	private void setupThemeButton(View view) {
		if (!AppState.tvMode) {
			themeChoiceView = view.findViewById(R.id.themechoice);
			// Starts hidden; updateProVisibility reveals it once pro is active outside TV mode.
			themeChoiceView.setVisibility(View.GONE);
			if (AppState.themeMode == 0) {
				themeChoiceView.setImageResource(R.drawable.ic_sun);
			} else {
				themeChoiceView.setImageResource(R.drawable.ic_moon);
			}
			themeChoiceView.setOnClickListener(this::onThemeClick);
		}
	}

	private void onProClick(View view) {
		this.getMainActivity().openPro();
	}

	private void onProFocusChanged(View view, boolean hasFocus) {
		if (hasFocus) {
			this.proButton.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.red));
		} else {
			this.proButton.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.colorAccent));
		}
	}

	/**
	 * Turning favourites on is refused when no favourites exist: the switch is forced back off and
	 * a toast is shown. In either case the channel list is refreshed afterwards.
	 */
	private void onSwitchChanged(SwitchMaterial switchMaterial, CompoundButton buttonView, boolean isChecked) {
		if (AppState.favorites.size() > 0) {
			AppState.favoritesOnly = isChecked;
			this.getMainActivity().setFavoritesOnly(AppState.favoritesOnly);
		} else {
			switchMaterial.setChecked(false);
			Toast.makeText(requireContext(), getString(R.string.favoris), Toast.LENGTH_LONG).show();
		}
		this.getMainActivity().refreshChannels();
	}

	private void onThemeClick(View view) {
		// Switches themeMode 0 to 1, and any other value to 0, through ThemeHelper.
		if (AppState.themeMode == 0) {
			themeChoiceView.setImageResource(R.drawable.ic_sun);
			ThemeHelper.applyTheme(activity, 1);
		} else {
			themeChoiceView.setImageResource(R.drawable.ic_moon);
			ThemeHelper.applyTheme(activity, 0);
		}
	}

	/**
	 * Serialising both lists with Gson compares them by field content. The incoming list is
	 * compared with the list held for the adapter, and only a difference reaches the adapter and
	 * the visibility update.
	 */
	private void onChannelsChanged(ArrayList value) {
		if (value != null && this.channelAdapter != null) {
			Gson gson = new Gson();
			String newJson = gson.toJson(value);
			String currentJson = gson.toJson(channels);
			if (!newJson.equals(currentJson)) {
				this.channelAdapter.setChannelList(value);
				updateChannelVisibility();
			}
		}
	}


	/**
	 * Unlike the channel observer, this one compares against AppState.homeProgrammes and not
	 * against the fragment's own list.
	 */
	private void onProgrammesChanged(ArrayList value) {
		if (value != null && this.sliderAdapter != null) {
			Gson gson = new Gson();
			String newJson = gson.toJson(value);
			String currentJson = gson.toJson(AppState.homeProgrammes);
			if (!newJson.equals(currentJson)) {
				this.sliderAdapter.setProgrammes(value);
				updateSliderVisibility();
			}
		}
	}

	public void refreshChannelAdapter() {
		if (this.channelAdapter != null) {
			this.channelAdapter.reloadChannels();
		}
	}

	/**
	 * Re-runs setupSlider on the binding root so the pager is rebound before scrolling starts. Any
	 * earlier timer is cancelled first so that only one AutoScrollTask runs; the new task first
	 * fires after 10 ms and then every 6000 ms.
	 */
	public void startSliderTimer() {
		setupSlider(binding.getRoot());
		if (sliderTimer != null) {
			sliderTimer.cancel();
			sliderTimer.purge();
			sliderTimer = null;
		}
		AutoScrollTask sliderTask = new AutoScrollTask(Objects.requireNonNull(this.getMainActivity()), sliderPager);
		sliderTimer = new Timer();
		sliderTimer.scheduleAtFixedRate(sliderTask, 10, 6000);
	}

	public void stopSliderTimer() {
		sliderTimer.cancel();
		sliderTimer.purge();
	}

	/**
	 * The null checks allow calls before onAttach has created the view models.
	 */
	public void stopLiveUpdates() {
		if (this.channelViewModel != null) {
			this.channelViewModel.stopUpdates();
		}
		if (this.nowViewModel != null) {
			this.nowViewModel.stopUpdates();
		}
	}

	/**
	 * Relies on AppState.hasChannels rather than the local list, and never shows the spinner again
	 * once it is hidden.
	 */
	public void updateChannelVisibility() {
		if (AppState.hasChannels()) {
			if (this.channelProgressBar != null) {
				this.channelProgressBar.setVisibility(View.GONE);
			}
			if (this.channelRecyclerView != null && this.channelRecyclerView.getVisibility() != View.VISIBLE) {
				this.channelRecyclerView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Relies on the programmes list shared with SliderAdapter; while it is empty, nothing changes.
	 */
	public void updateSliderVisibility() {
		if (programmes.size() != 0) {
			if (this.sliderProgressBar != null) {
				this.sliderProgressBar.setVisibility(View.GONE);
			}
			if (this.sliderPager != null && this.sliderPager.getVisibility() != View.VISIBLE) {
				this.sliderPager.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Hides the pro button and reveals the theme toggle outside TV mode, only once pro is active.
	 */
	public void updateProVisibility() {
		if (AppState.proActive) {
			if (this.proButton != null) {
				this.proButton.setVisibility(View.GONE);
			}
			if (!AppState.tvMode && this.themeChoiceView != null) {
				this.themeChoiceView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// getMainActivity casts this field, and the view models below are built from its
		// Application.
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
		this.channelViewModel = new ChannelViewModel(this.activity.getApplication());
		this.nowViewModel = new ProgrammeViewModel(this.activity.getApplication(), "now");
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Recomputes the column count and margin for the new screen width.
		setupChannelGrid(this.channelRecyclerView);

		// Check if the configuration change occurred in the home fragment
		if (navigationId == this.getMainActivity().getCurrentNavigationId()) {
			this.getMainActivity().updateHomeLayout();
		}

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RequestManager manager = AppState.glideFor(requireContext());
		// Both adapters get MainActivity as their click listener; activity is already set here
		// because onAttach runs before onCreate.
		this.sliderAdapter = new SliderAdapter(manager, requireContext(), (ClickListener) this.getMainActivity(), this.programmes);
		this.channelAdapter = new ChannelAdapter(AppState.glideFor(requireContext()), requireContext(), this.channels, (ChannelClickListener) this.getMainActivity(), null, 0);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.binding = FragmentHomeBinding.inflate(inflater, container, false);
		return this.binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		// View-model updates stop on every pause, and resume restarts observation only when home
		// is current.
		this.stopLiveUpdates();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Everything in this block is skipped when another tab is the current destination.
		if (navigationId == this.getMainActivity().getCurrentNavigationId()) {
			this.updateSliderVisibility();
			this.updateChannelVisibility();
			this.refreshContent();
			this.getMainActivity().updateHomeLayout();
			this.startSliderTimer();
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// Save list state and restore on fragment re-creation
		if (this.channelRecyclerView != null) {
			// Read back in onViewStateRestored under the same keys.
			outState.putInt("rvVisibility", this.channelRecyclerView.getVisibility());
		}
		if (this.channelProgressBar != null) {
			outState.putInt("rvProgressbarVisibility", this.channelProgressBar.getVisibility());
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.setupChannelList(view);
		this.setupSlider(view);
		this.setupSwitch(view);
		this.setupThemeButton(view);
		this.setupProButton(view);
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		// Restore list state
		if (savedInstanceState != null) {
			if (this.channelRecyclerView != null) {
				// Defaults apply when a key is absent: list visible, spinner gone.
				this.channelRecyclerView.setVisibility(savedInstanceState.getInt("rvVisibility", View.VISIBLE));
			}
			if (this.channelProgressBar != null) {
				this.channelProgressBar.setVisibility(savedInstanceState.getInt("rvProgressbarVisibility",
						View.GONE));
			}
		}
		super.onViewStateRestored(savedInstanceState);
	}


	// ========== Live Data ==========

	public void refreshContent() {
		// Adapters reload and visibility is updated before the observers are registered and can
		// deliver new lists.
		reloadAdapters();
		observeChannels();
		observeProgrammes();
	}

	/**
	 * Called from refreshContent on each resume while home is current.
	 */
	public void observeChannels() {
		// Observers are tied to the view lifecycle and end when the view is destroyed.
		this.channelViewModel.getChannels().observe(getViewLifecycleOwner(), channelsObserver);
	}

	public void observeProgrammes() {
		this.nowViewModel.getProgrammes().observe(getViewLifecycleOwner(), programmesObserver);
	}

	/**
	 * Each adapter is reloaded and then its visibility is checked, so a spinner hides as soon as
	 * content exists.
	 */
	public void reloadAdapters() {
		if (this.channelAdapter != null) {
			this.channelAdapter.reloadChannels();
			this.updateChannelVisibility();
		}
		if (this.sliderAdapter != null) {
			this.sliderAdapter.reload();
			this.updateSliderVisibility();
		}
	}

}
