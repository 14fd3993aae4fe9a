/*
 * Moves a ViewPager forward one page each time the timer fires, going back to the first page after
 * the last. The move is posted to the activity's UI thread, because a TimerTask runs on the
 * timer's own thread.
 */
package free.tnt.live.app.gui.fragment;

import android.app.Activity;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Objects;
import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
    private final Activity activity;
    private final ViewPager viewPager;

    public AutoScrollTask(final Activity pActivity, final ViewPager pViewPager) {
        this.activity = pActivity;
        this.viewPager = pViewPager;
    }

    private void scrollToNextPage() {
        if (viewPager != null) {
            final PagerAdapter adapter = viewPager.getAdapter();
            // Throws if the pager has no adapter set; an empty adapter does not throw, and the
            // count check below skips it.
            Objects.requireNonNull(adapter);
            int totalPages = adapter.getCount();
            int currentPage = viewPager.getCurrentItem();

            if (totalPages > 0) {
                // Wraps around: with 3 pages, current page 1 moves to 2, and current page 2 goes
                // back to 0.
                if (currentPage < totalPages - 1) {
                    viewPager.setCurrentItem(currentPage + 1);
                } else {
                    viewPager.setCurrentItem(0);
                }
            }
        }
    }

    @Override
    public void run() {
        activity.runOnUiThread(this::scrollToNextPage);
    }
}
