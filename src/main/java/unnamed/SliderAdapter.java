/*
 * A ViewPager adapter for the home slider, one page per programme on air with its title and a
 * Glide-loaded image; tapping a page opens the programme through the ClickListener. The programme
 * list is the caller's object: reload clears and refills it in place from AppState.homeProgrammes,
 * and setProgrammes first replaces that cache with a copy of new data. Since getItemPosition
 * returns POSITION_NONE, each notifyDataSetChanged makes the pager instantiate its pages again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;

import free.tnt.live.app.R;
import free.tnt.live.app.proguard.Programme;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the programmes on air for the home slider. The list is the caller's, filled in place.
 */
public class SliderAdapter extends PagerAdapter {
    private final RequestManager glide;
    private final LayoutInflater inflater;
    private final ClickListener clickListener;
    /**
     * Shared with the caller and changed in place by reload, so the caller sees the same contents.
     */
    private final List<Programme> programmes;

    public SliderAdapter(RequestManager glide, Context context, ClickListener clickListener, List<Programme> programmes) {
        this.glide = glide;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.programmes = programmes;
    }

    /** Stores the list as the now cache and shows it. */
    public void setProgrammes(List<Programme> programmes) {
        // A null list is ignored, and the pages already shown stay.
        if (programmes != null) {
            // Copied, so later changes to the passed list do not alter the cache.
            AppState.homeProgrammes = new ArrayList<>(programmes);
            reload();
        }
    }

    /** Refills the pages from the now cache. */
    public void reload() {
        programmes.clear();
        programmes.addAll(AppState.homeProgrammes);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return programmes.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treats every page as stale, so a changed list is always redrawn.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Programme programme = programmes.get(position);
        View page = inflater.inflate(R.layout.item_slider, container, false);
        ImageView image = page.findViewById(R.id.slider_image);
        ((TextView) page.findViewById(R.id.slider_title)).setText(programme.getTitre());
        // getImage must not be null; an empty name shows the placeholder without a request.
        if (programme.getImage().isEmpty()) {
            glide.load(R.drawable.imageholder).into(image);
        } else {
            // Loads the small variant named after the image, with the placeholder shown if the
            // load fails.
            glide.load("https://images.example/temp/" + programme.getImage() + "_small.avif")
                    .error(R.drawable.imageholder)
                    .into(image);
        }
        image.setContentDescription(programme.getTitre());
        // Slider taps always open the player windowed.
        page.setOnClickListener(v -> clickListener.onProgrammeClick(programme, false));
        // The page is added to the container before it is returned, as PagerAdapter requires.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
