/*
 * Shows the programmes airing now as a vertical list fed by a ProgrammeViewModel created with
 * "now". On resume, when the now tab is current, the adapter is reset and the view model's
 * LiveData is observed; an update is applied only if its JSON differs from
 * AppState.homeProgrammes. The fragment is passed to the adapter as its KeyListener: up and down
 * jump four rows from the selected position, clamped to the list, and left or right open the
 * programme at the given position through MainActivity. Updates stop on pause and when the view is
 * destroyed.
 */
package free.tnt.live.app.gui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import free.tnt.live.app.R;
import free.tnt.live.app.gui.activity.MainActivity;
import free.tnt.live.app.proguard.Programme;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.FragmentNowBinding;
import unnamed.ProgrammeAdapter;
import unnamed.KeyListener;
import unnamed.ProgrammeViewModel;

public class NowFragment extends Fragment implements KeyListener {
    private RecyclerView recyclerView;
    private ProgrammeAdapter nowAdapter;
    private final int navigationId = R.id.navigation_now;
    /**
     * Handed to the adapter in onCreate; updateVisibility and key handling read this same list.
     */
    private final ArrayList<Programme> programmes = new ArrayList<>();
    private ProgrammeViewModel nowViewModel;
    // One observer, so observing again on resume adds none.
    private final Observer<ArrayList<Programme>> programmesObserver = this::onProgrammesChanged;
    private ProgressBar progressBar;
    private Activity activity;

    public NowFragment() {
    }

    private MainActivity getMainActivity() {
        return (MainActivity) activity;
    }

    /**
     * Returns -99 when currentPosition lies outside 0 to size - 1, which covers any position on an
     * empty list; otherwise it clamps currentPosition + delta into range. With 10 programmes, 8 +
     * 4 gives 9, 2 - 4 gives 0 and 3 + 4 gives 7.
     */
    private int computeScrollPosition(int currentPosition, int delta) {
        int programmesCount = programmes.size();

        // Check if the position is out of range or if the list is empty
        if (currentPosition >= programmesCount || currentPosition < 0) {
            return -99;
        }

        // Compute the new position, check bounds
        if (currentPosition + delta <= 0) {
            return 0;
        } else if (currentPosition + delta >= programmesCount) {
            return programmesCount - 1;
        } else if (currentPosition + delta < programmesCount && currentPosition + delta >= 0) {
            return currentPosition + delta;
        }

        // Default case
        return -99;
    }

    /**
     * Compares against AppState.homeProgrammes rather than this fragment's list, so an identical
     * serialisation skips updateProgrammes.
     */
    private void onProgrammesChanged(ArrayList value) {
        if (value != null) {
            Gson gson = new Gson();

            String newJson = gson.toJson(value);
            String currentJson = gson.toJson(AppState.homeProgrammes);

            if (!newJson.equals(currentJson)) {
                this.updateProgrammes(value);
            }
        }
    }    // ========== Live Data ==========

    /**
     * Keys are ignored unless the now tab is current and the list holds focus. Up and down move
     * from the adapter's selected position, while left and right use the position passed in.
     */
    @Override
    public void onProgrammeKey(int position, int key) {
        // Check that the now tab is the current navigation destination
        if (navigationId == this.getMainActivity().getCurrentNavigationId()) {
            // Check if the recyclerView is not null and has focus
            if (this.recyclerView != null && this.recyclerView.hasFocus()) {
                // Moves four rows per press, and computeScrollPosition clamps the target at either
                // end of the list.
                if (key == KeyEvent.KEYCODE_DPAD_UP) {
                    // Scroll to the previous position in the recycler view
                    this.recyclerView.scrollToPosition(this.computeScrollPosition(this.nowAdapter.getSelectedPosition(), -4));
                } else if (key == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Scroll to the next position in the recycler view
                    this.recyclerView.scrollToPosition(this.computeScrollPosition(this.nowAdapter.getSelectedPosition(), 4));
                } else if (key == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Show the programme at the given position
                    this.getMainActivity().showProgramme(this.programmes.get(position), true);
                } else if (key == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Show the programme at the given position
                    this.getMainActivity().showProgramme(this.programmes.get(position), true);
                }
            }
        }
    }

    /**
     * The adapter is reset before observing, so it is refreshed even when the LiveData delivers
     * nothing new.
     */
    public void startObserving() {
        this.resetAdapter();
        this.nowViewModel.getProgrammes().observe(getViewLifecycleOwner(), programmesObserver);
    }

    public void resetAdapter() {
        if (this.nowAdapter != null) {
            this.nowAdapter.refreshProgrammes(true);
        }
        this.updateVisibility();
    }

    /**
     * Visibility is checked after each update, so the spinner hides once the shared list has
     * items.
     */
    public void updateProgrammes(List<Programme> programmes) {
        if (this.nowAdapter != null) {
            this.nowAdapter.updateProgrammes(true, programmes);
        }
        this.updateVisibility();
    }

    public void stopNowUpdates() {
        if (this.nowViewModel != null) {
            this.nowViewModel.stopUpdates();
        }
    }

    /**
     * Hides the spinner only when programmes is non-empty; an empty update leaves the current
     * visibility unchanged.
     */
    public void updateVisibility() {
        if (programmes.size() != 0) {
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
            if (this.recyclerView != null && this.recyclerView.getVisibility() != View.VISIBLE) {
                this.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        // A new view model is created on every attach.
        this.nowViewModel = new ProgrammeViewModel(this.activity.getApplication(), "now");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Check if the configuration change occurred in the now fragment
        if (navigationId == this.getMainActivity().getCurrentNavigationId()) {
            // Check if the device is in landscape mode
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.getMainActivity().showNowLandscapeLayout();
            } else {
                this.getMainActivity().showNowLayout();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter gets this fragment as its KeyListener, which routes D-pad keys to
        // onProgrammeKey.
        this.nowAdapter = new ProgrammeAdapter(AppState.glideFor(requireContext()), requireContext(), this.programmes, this.getMainActivity(),
                true, this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentNowBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onDestroyView() {
        // Stops updates here as well as in onPause, which covers the view being torn down.
        this.stopNowUpdates();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        if (this.nowViewModel != null) {
            this.nowViewModel.stopUpdates();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observation starts only when the now tab is the current destination.
        if (navigationId == this.getMainActivity().getCurrentNavigationId()) {
            this.startObserving();
            this.updateVisibility();
            this.getMainActivity().showNowLayout();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.recyclerView = view.findViewById(R.id.recyclerviewlive);
        this.recyclerView.setItemAnimator(null);

        // Vertical and not reversed, so positions run from top to bottom, matching the signs of
        // the up and down jumps.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        this.recyclerView.setAdapter(this.nowAdapter);

        this.progressBar = view.findViewById(R.id.progressbarProg);
        // The spinner always starts visible, and updateVisibility hides it once programmes exist.
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
