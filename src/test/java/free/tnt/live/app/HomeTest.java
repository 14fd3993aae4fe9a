/*
 * Drives the main screen under Robolectric with native graphics, so decoded logo bitmaps hold real
 * pixels that can be sampled. Each test calls start(), which builds MainActivity, keeps the
 * controller, activity and channel grid in fields, and waits until the grid has bound rows;
 * assertions then read views, started intents, toasts and the shared preferences file named
 * "favoris". setUp calls Epg.start() and clears AppState.proActive before each test, because
 * AppState is static and outlives any one activity. The tests that turn on tvMode or change the
 * theme set them back at their end.
 */
package free.tnt.live.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.switchmaterial.SwitchMaterial;

import free.tnt.live.app.gui.activity.DescriptionActivity;
import free.tnt.live.app.gui.activity.MainActivity;
import free.tnt.live.app.proguard.Channel;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppState;
import unnamed.ThemeHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * Kept so a test can drive lifecycle and configuration changes on this same activity, as the
     * landscape test and the end of the pro test do.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The channel grid; its rows can appear after setup() returns, so start() waits on it before
     * any test reads it.
     */
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        Epg.start();
        // Tests begin in the non-pro state, with the pro button shown and the theme toggle hidden,
        // unless a test feeds in a purchase itself.
        AppState.proActive = false;
    }

    private void start() throws Exception {
        // setup() runs create, start, resume and makes the activity visible, so its views are laid
        // out and can take clicks.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        grid = activity.findViewById(R.id.Rv_Channel);
        // Both counts matter: the adapter can report items before the RecyclerView has created
        // child views, and the tests read cells with getChildAt.
        Epg.await(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
    }

    /** Decoding to RGB_565 drops the low bits of each channel. */
    private static boolean near(int expected, int actual) {
        // RGB_565 keeps five bits of red and blue but six of green, so red and blue can lose up to
        // 7 and green up to 3; for example an expected red of 0x1e (30) may come back as 24, a gap
        // of 6, which is under 9.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 9 && Math.abs(Color.green(expected) - Color.green(actual)) < 5
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 9;
    }

    /**
     * Waits until the drawable is a BitmapDrawable, since the cast below fails on any other
     * drawable, then samples the middle pixel, away from edges and padding.
     */
    private static int centreColour(ImageView image) throws Exception {
        Epg.await(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void startsOnHomeWithTheChannelGridAndItsLogos() throws Exception {
        start();
        assertEquals(R.id.navigation_home, activity.getCurrentNavigationId());
        // Six channels with the favourites filter off; the favourites test later filters this same
        // grid down to one.
        assertEquals(6, grid.getAdapter().getItemCount());
        // The loading spinner must be gone once rows are bound.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar_loading_recycler).getVisibility());
        // 320 dp wide: four 75 dp columns.
        assertEquals(4, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Channel 4 has the blue icon_4; the regional 9010 "Bretagne" takes icon_bretagne, teal.
        assertTrue(near(Color.rgb(0x1e, 0x4f, 0xb4), centreColour(grid.getChildAt(0).findViewById(R.id.item_channel_img))));
        assertTrue(near(Color.rgb(0x00, 0x83, 0x8f), centreColour(grid.getChildAt(5).findViewById(R.id.item_channel_img))));

        // Clicking the second cell must open DescriptionActivity with that channel as a
        // serializable extra; the channel at position 1 has id "47".
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("47", ((Channel) intent.getSerializableExtra(DescriptionActivity.EXTRA_CHANNEL)).getCh_id());
    }

    @Test
    public void sliderShowsTheProgrammesOnAirAdvancesAndOpensTheirChannel() throws Exception {
        start();
        ViewPager slider = activity.findViewById(R.id.slider);
        // The slider fills separately from the grid, and a current item of 1 shows it has moved on
        // from the first page by itself.
        Epg.await(() -> slider.getAdapter().getCount() == 6 && slider.getCurrentItem() == 1);
        assertEquals(AppState.homeProgrammes.size(), slider.getAdapter().getCount());
        // The first child view is not necessarily the current page, so the title is read from the
        // same view that gets clicked.
        View page = slider.getChildAt(0);
        String title = ((TextView) page.findViewById(R.id.slider_title)).getText().toString();
        page.performClick();
        Channel channel = (Channel) shadowOf(activity).getNextStartedActivity().getSerializableExtra(DescriptionActivity.EXTRA_CHANNEL);
        // Some programme must carry both the clicked title and the id of the channel that was
        // opened.
        assertTrue(AppState.homeProgrammes.stream().anyMatch(p -> p.getTitre().equals(title) && p.getId().equals(channel.getCh_id())));
    }

    @Test
    public void favouritesSwitchNeedsAFavouriteThenFiltersTheGrid() throws Exception {
        // Favourites and the filter flag are static, so they are cleared before the activity reads
        // them.
        AppState.favorites.clear();
        AppState.favoritesOnly = false;
        start();
        SwitchMaterial favouritesOnly = activity.findViewById(R.id.switch1);
        // With no favourite the switch refuses to turn on and shows the favoris string as a toast
        // instead.
        favouritesOnly.performClick();
        assertFalse(favouritesOnly.isChecked());
        assertEquals(activity.getString(R.string.favoris), ShadowToast.getTextOfLatestToast());

        // A favourite put straight into AppState.favorites, without the heart, is enough for the
        // next click to be accepted.
        AppState.favorites.add("47");
        favouritesOnly.performClick();
        assertTrue(favouritesOnly.isChecked());
        // Only channel 47 is left in the grid.
        assertEquals(1, grid.getAdapter().getItemCount());
        // The filter state is kept under favoritesOnly in the favoris preferences.
        assertTrue(activity.getSharedPreferences("favoris", Context.MODE_PRIVATE).getBoolean("favoritesOnly", false));
        favouritesOnly.performClick();
        // Turning the switch off brings back all six channels.
        assertEquals(6, grid.getAdapter().getItemCount());
    }

    @Test
    public void proButtonPurchaseEndsUnpaidAndOnlyAPurchaseShowsTheThemeToggle() throws Exception {
        start();
        View pro = activity.findViewById(R.id.probutton);
        ImageView theme = activity.findViewById(R.id.themechoice);
        View caption = activity.findViewById(R.id.themecaption);
        assertEquals(View.VISIBLE, pro.getVisibility());
        assertEquals(View.GONE, theme.getVisibility());
        // The caption has no width while the toggle is gone.
        assertEquals(0, caption.getWidth());
        pro.performClick();
        // The unpaid toast is waited for rather than read at once; after it pro is still off and
        // the button stays.
        Epg.await(() -> activity.getString(R.string.pro_unpaid).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppState.proActive);
        assertEquals(View.VISIBLE, pro.getVisibility());

        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // Feeds a purchase result in directly: response code OK and a single purchase built from a
        // small JSON object with an empty signature.
        activity.onPurchasesResult(ok, Collections.singletonList(new Purchase("{\"purchaseState\":0}", "")));
        Epg.await(() -> pro.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, theme.getVisibility());
        // Runs pending layout passes so the caption's width and position reflect the toggle that
        // has just been shown.
        shadowOf(Looper.getMainLooper()).idle();
        // The caption takes the toggle's width and sits at or below its bottom edge.
        assertEquals(theme.getWidth(), caption.getWidth());
        assertTrue(caption.getTop() >= theme.getBottom());
        theme.performClick();
        // One click moves themeMode from 0 to 1, both in memory and under themeMode in favoris.
        assertEquals(1, AppState.themeMode);
        assertEquals(1, activity.getSharedPreferences("favoris", Context.MODE_PRIVATE).getInt("themeMode", 0));
        // The toggle's icon follows the mode; its centre pixel is compared exactly here, not
        // through near().
        assertEquals(Color.rgb(0xff, 0xc1, 0x07), centreColour(theme));
        // The activity is torn down and the theme put back to mode 0 so later tests do not start
        // in mode 1.
        controller.pause().stop().destroy();
        ThemeHelper.applyTheme(activity, 0);
    }

    @Test
    public void theProButtonIsNotOfferedBesideTheProApp() throws Exception {
        PackageInfo proApp = new PackageInfo();
        proApp.packageName = AppState.PRO_PACKAGE;
        // With a package named AppState.PRO_PACKAGE installed in the shadow package manager, the
        // app must hide its pro button.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(proApp);
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.probutton).getVisibility());
    }

    @Test
    public void tvFocusShowsTheBisLogoOnWhiteAndTheLastRowGoesDownToTheNavigation() throws Exception {
        // TV mode needs both a television UI mode and leaving touch mode, the second so that
        // requestFocus on a grid cell can succeed.
        UiModeManager uiModeManager = (UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE);
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        start();
        // The app reads the UI mode when it starts and sets the static tvMode, which is cleared at
        // the end of this test.
        assertTrue(AppState.tvMode);
        View first = grid.getChildAt(0);
        ImageView logo = first.findViewById(R.id.item_channel_img);
        assertTrue(first.requestFocus());
        Drawable background = logo.getBackground();
        // Focus puts a white ColorDrawable behind the logo.
        assertEquals(Color.WHITE, ((ColorDrawable) background).getColor());
        // Any exception from the nested wait in centreColour counts as not yet, so the outer wait
        // keeps trying until the focused image shows.
        Epg.await(() -> {
            try {
                return near(Color.rgb(0x78, 0xa9, 0xff), centreColour(logo));
            } catch (Exception e) {
                return false;
            }
        });
        // Six cells in four columns put cell 5 on the last row, so focus down leads to the bottom
        // navigation; cell 0 on the first row keeps NO_ID.
        assertEquals(R.id.nav_view, grid.getChildAt(5).getNextFocusDownId());
        assertEquals(View.NO_ID, grid.getChildAt(0).getNextFocusDownId());
        // The last row's holder bound again to the first row no longer leads to the navigation.
        grid.getAdapter().onBindViewHolder(grid.getChildViewHolder(grid.getChildAt(5)), 0);
        assertEquals(View.NO_ID, grid.getChildAt(5).getNextFocusDownId());
        // tvMode is static and is set back for the other tests.
        AppState.tvMode = false;
    }

    @Test
    public void landscapeHidesTheActionBarAndPortraitShowsIt() throws Exception {
        start();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The qualifiers change which resources Robolectric serves and configurationChange
        // delivers the new configuration; both are set so the activity sees landscape.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(landscape);
        // The activity is read again through controller.get() because the configuration change may
        // recreate it.
        assertFalse(controller.get().getSupportActionBar().isShowing());
        RuntimeEnvironment.setQualifiers("+port");
        Configuration portrait = new Configuration(activity.getResources().getConfiguration());
        controller.configurationChange(portrait);
        assertTrue(controller.get().getSupportActionBar().isShowing());
    }
}
