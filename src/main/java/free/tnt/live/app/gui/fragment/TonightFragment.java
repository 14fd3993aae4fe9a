/*
 * Shows tonight's programmes in a vertical RecyclerView and keeps that list up to date. onAttach
 * keeps the host activity and creates a ProgrammeViewModel for "tonight". onCreate then builds the
 * adapter over the shared `programmes` list, and onViewCreated attaches the adapter to the list
 * view. On resume, while the tonight tab is current, the fragment starts observing the view model.
 * Loaded lists that differ from `AppState.otherProgrammes` are passed to the adapter, and the
 * progress bar is hidden once that cache is non-empty. Updates stop on pause and when the view is
 * destroyed. D-pad keys from the adapter either scroll the list by four rows or open a programme
 * in MainActivity.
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
import unnamed.KeyListener;
import unnamed.ProgrammeAdapter;
import unnamed.FragmentNowBinding;
import unnamed.ProgrammeViewModel;

/**
 * Fragment for the tonight tab. The adapter shares the `programmes` list, so `onProgrammeKey` indexes
 * the same rows the adapter displays.
 */
public class TonightFragment extends Fragment implements KeyListener {
    private Activity activity;
    private final int navigationId;
    private final ArrayList<Programme> programmes = new ArrayList<>();
    private ProgrammeViewModel tonightViewModel;
    // One observer, so observing again on resume adds none.
    private final Observer<ArrayList<Programme>> programmesObserver = this::onProgrammesLoaded;
    private ProgrammeAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    public TonightFragment() {
        navigationId = R.id.navigation_tonight;
    }

    private MainActivity getMainActivity() {
        // The cast throws ClassCastException if the host is not a MainActivity. The result is null
        // if onAttach got a context that is not an Activity.
        return (MainActivity) activity;
    }

    // Returns -99 when no valid target position can be computed.
    private int getScrollPosition(int pCurrent, int pStep) {
        int size = programmes.size();
        int target;

        // Example with 10 programmes: from row 2 with step -4 the target is clamped to 0; from row
        // 8 with step +4 it is clamped to 9; from row 5 with step +4 it is 9. A current row
        // outside 0..9 gives -99.
        if ((pCurrent < size && pCurrent >= 0)) {
            if (pCurrent + pStep <= 0) {
                target = 0;
                return target;
            } else {
                target = pCurrent + pStep;
                if (target >= size) {
                    target = size - 1;
                    return target;
                } else if (target < size && target >= 0) {
                    return target;
                }
            }
        }

        return -99;
    }

    // Only refreshes the list when the loaded programmes differ from the cached ones.
    private void onProgrammesLoaded(final ArrayList<Programme> programmes) {
        Gson gson = new Gson();

        // Both lists are turned into JSON and the strings compared. This compares field values,
        // since Programme has no equals of its own. A null list is ignored.
        if (programmes != null && !gson.toJson(programmes).equals(gson.toJson(AppState.otherProgrammes))) {
            showProgrammes(programmes);
            updateVisibility();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }

        // Depends on `activity` having been set above. If the context is not an Activity,
        // `activity` is null and this line throws.
        tonightViewModel = new ProgrammeViewModel(activity.getApplication(), "tonight");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only reacts while the tonight tab is selected. The layout choice follows the new
        // orientation.
        if (R.id.navigation_tonight == getMainActivity().getCurrentNavigationId()) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getMainActivity().showNowLandscapeLayout();
            } else {
                getMainActivity().showNowLayout();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so the adapter exists before onViewCreated attaches it. It holds
        // `programmes` itself, not a copy, so row positions match `onProgrammeKey`.
        adapter = new ProgrammeAdapter(AppState.glideFor(requireContext()), requireContext(), programmes, getMainActivity(), Boolean.TRUE, this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNowBinding binding = FragmentNowBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onProgrammeKey(final int pPosition, int pKeyCode) {
        if (R.id.navigation_tonight == getMainActivity().getCurrentNavigationId()) {
            // Keys are ignored unless the list has focus. Up and down scroll from the adapter's
            // selected row, not from pPosition. Right and left both open the programme at
            // pPosition.
            if ((recyclerView != null) && (recyclerView.hasFocus())) {
                if (pKeyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    recyclerView.scrollToPosition(getScrollPosition(adapter.getSelectedPosition(), -4));
                } else if (pKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    recyclerView.scrollToPosition(getScrollPosition(adapter.getSelectedPosition(), +4));
                } else if (pKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    getMainActivity().showProgramme(programmes.get(pPosition), true);
                } else if (pKeyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    getMainActivity().showProgramme(programmes.get(pPosition), true);
                }
            }
        }
    }

    public void observeProgrammes() {
        // Clears the adapter's rows before observing, so stale rows are not shown while new data
        // loads.
        resetList();

        // Tied to the view's lifecycle, so the observer is removed when the view is destroyed.
        // getViewLifecycleOwner throws if there is no view at that moment.
        this.tonightViewModel.getProgrammes().observe(getViewLifecycleOwner(), programmesObserver);
    }

    @Override
    public void onDestroyView() {
        // Stops the view model's updates before the view goes away; onPause stops them too.
        stopTonightUpdates();
        super.onDestroyView();
    }

    public void resetList() {
        if (this.adapter != null) {
            this.adapter.refreshProgrammes(false);
        }

        updateVisibility();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void showProgrammes(final List<Programme> pProgrammes) {
        if (this.adapter != null) {
            this.adapter.updateProgrammes(false, pProgrammes);
        }

        updateVisibility();
    }

    public void stopTonightUpdates() {
        if (this.tonightViewModel != null) {
            this.tonightViewModel.stopUpdates();
        }
    }

    @Override
    public void onPause() {
        if (this.tonightViewModel != null) {
            this.tonightViewModel.stopUpdates();
        }

        super.onPause();
    }

    public void updateVisibility() {
        // This checks the shared `AppState.otherProgrammes` cache, not this fragment's list. It only
        // ever hides the progress bar and never shows it again. The null checks allow calls before
        // `onViewCreated`.
        if (AppState.otherProgrammes.size() != 0) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            if (recyclerView != null) {
                if (recyclerView.getVisibility() != View.VISIBLE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing happens on resume unless tonight is the current tab. In that case observation
        // starts again after onPause stopped updates.
        if (R.id.navigation_tonight == getMainActivity().getCurrentNavigationId()) {
            getMainActivity().onFragmentResumed();
            updateVisibility();
            observeProgrammes();
            getMainActivity().showNowLayout();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onViewCreated(@NonNull final View pView, @Nullable final Bundle pSavedInstanceState) {
        super.onViewCreated(pView, pSavedInstanceState);

        recyclerView = pView.findViewById(R.id.recyclerviewlive);
        // With no item animator, adapter updates are drawn without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        progressBar = pView.findViewById(R.id.progressbarProg);
        // Shown each time a view is created; only updateVisibility hides it, once the shared cache
        // has items.
        progressBar.setVisibility(View.VISIBLE);
    }
}
