package free.tnt.live.app.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid of the home channels. The grid sits in a NestedScrollView, which does the scrolling.
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // With false the grid never scrolls itself. The enclosing NestedScrollView moves it as one
        // block.
        return false;
    }
}
