/*
 * Hosts three tabs under a bottom navigation bar, keeping one HomeFragment and creating the Now
 * and Tonight fragments anew on each switch, and is the listener that opens DescriptionActivity
 * for a channel or for a programme's channel. onCreate loads AppState from preferences and applies
 * the theme before the activity is built, then sets the TV-mode flag from the UI mode. openPro
 * connects a BillingClient, queries the single in-app product and launches its purchase flow.
 * Setup and query failures and the purchase listener's results all end in onPurchasesResult, which
 * sets AppState.proActive and then updates the home fragment or shows a toast on the UI thread.
 */
package free.tnt.live.app.gui.activity;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.common.collect.ImmutableList;

import free.tnt.live.app.R;
import free.tnt.live.app.gui.fragment.HomeFragment;
import free.tnt.live.app.gui.fragment.NowFragment;
import free.tnt.live.app.gui.fragment.TonightFragment;
import free.tnt.live.app.proguard.Channel;
import free.tnt.live.app.proguard.Programme;

import java.util.List;

import unnamed.AppState;
import unnamed.ChannelClickListener;
import unnamed.ClickListener;
import unnamed.PurchasesListener;
import unnamed.ThemeHelper;

/**
 * Hosts the Home, Now and Tonight tabs and opens the player on a channel or a programme's channel.
 */
public class MainActivity extends AppCompatActivity implements ChannelClickListener, ClickListener, PurchasesListener {
    /** Product id of the pro purchase. */
    private static final String PRO_PRODUCT = "pro";
    /**
     * One instance for the activity's life, so its state and the calls below always reach the same
     * fragment.
     */
    private final HomeFragment homeFragment = new HomeFragment();
    /**
     * Updated by showTab on each switch; starts at home.
     */
    private int currentNavigationId = R.id.navigation_home;
    /**
     * Replaced by a new client on each openPro call.
     */
    private BillingClient billingClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Loaded before applyTheme, which saves all settings: without the load the defaults would
        // overwrite the stored favourites and favourites-only flag. Both run before
        // super.onCreate, so the night mode is set before the activity builds its views.
        AppState.load(this);
        ThemeHelper.applyTheme(this, AppState.themeMode);
        super.onCreate(savedInstanceState);
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // Set on every onCreate from the current UI mode.
        AppState.tvMode = uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Returning true lets the bar mark the item as selected.
        navView.setOnItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        showTab(R.id.navigation_home);
    }

    private void showTab(int navigationId) {
        currentNavigationId = navigationId;
        // Any id other than Now or Tonight shows the home fragment.
        Fragment fragment = homeFragment;
        if (navigationId == R.id.navigation_now) {
            fragment = new NowFragment();
        } else if (navigationId == R.id.navigation_tonight) {
            fragment = new TonightFragment();
        }
        // replace removes whatever fragment the container held before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
    }

    public int getCurrentNavigationId() {
        return currentNavigationId;
    }

    /** Starts the pro purchase; its result comes to onPurchasesResult. */
    public void openPro() {
        // Purchase updates from the flow go to onPurchasesResult through this listener.
        billingClient = BillingClient.newBuilder(this)
                .setListener(this::onPurchasesResult)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // A failed setup is reported with null purchases, which gives the unpaid toast
                // unless pro is already active.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    onPurchasesResult(billingResult, null);
                    return;
                }
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                        .setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(PRO_PRODUCT).setProductType(BillingClient.ProductType.INAPP).build()))
                        .build();
                // onPurchasesResult posts its UI work to the UI thread itself, so it can be called
                // straight from these callbacks.
                billingClient.queryProductDetailsAsync(params, (result, details) -> {
                    // An empty details list means the product was not found; it ends like a
                    // failure, so even an OK code with null purchases shows the unpaid toast.
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
                        onPurchasesResult(result, null);
                        return;
                    }
                    // Only one product was queried, so the first details entry is the pro product.
                    billingClient.launchBillingFlow(MainActivity.this, BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(details.get(0)).build()))
                            .build());
                });
            }

            // A disconnect is ignored; the next openPro builds and connects a new client.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesResult(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Only a purchase in the PURCHASED state sets the flag; pending purchases leave it as it
        // was. Nothing here sets it back to false.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    AppState.proActive = true;
                }
            }
        }
        // Example: a cancelled purchase arrives with a non-OK code and null purchases, so
        // proActive stays false and the toast shows.
        runOnUiThread(() -> {
            if (AppState.proActive) {
                homeFragment.updateProVisibility();
            } else {
                Toast.makeText(this, getString(R.string.pro_unpaid), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The flag is saved at once with the other settings.
     */
    public void setFavoritesOnly(boolean favoritesOnly) {
        AppState.favoritesOnly = favoritesOnly;
        AppState.save(this);
    }

    public void refreshChannels() {
        homeFragment.refreshChannelAdapter();
    }

    /**
     * Landscape hides the action bar; any other orientation shows it.
     */
    public void updateHomeLayout() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showNowLandscapeLayout();
        } else {
            showNowLayout();
        }
    }

    /** Portrait: the action bar shows above the list. */
    public void showNowLayout() {
        getSupportActionBar().show();
    }

    /** Landscape: the action bar hides, giving its height to the list. */
    public void showNowLandscapeLayout() {
        getSupportActionBar().hide();
    }

    /** A list tab is showing, so the home slider stops advancing. */
    public void onFragmentResumed() {
        homeFragment.stopSliderTimer();
    }

    /** Opens the player on the programme's channel. */
    public void showProgramme(Programme programme, boolean fullscreen) {
        // Linear search for the channel whose id equals the programme's id; when none matches,
        // nothing opens.
        for (Channel channel : AppState.channelList) {
            if (channel.getCh_id().equals(programme.getId())) {
                // Passes the programme title and fullscreen flag so the player shows "channel -
                // programme" and can start fullscreen.
                startActivity(new Intent(this, DescriptionActivity.class)
                        .putExtra(DescriptionActivity.EXTRA_CHANNEL, channel)
                        .putExtra(DescriptionActivity.EXTRA_PROGRAMME, programme.getTitre())
                        .putExtra(DescriptionActivity.EXTRA_FULLSCREEN, fullscreen));
                return;
            }
        }
    }

    @Override
    public void onChannelClick(Channel channel) {
        // No programme or fullscreen extra, so the player shows the channel title only and starts
        // windowed.
        startActivity(new Intent(this, DescriptionActivity.class).putExtra(DescriptionActivity.EXTRA_CHANNEL, channel));
    }

    @Override
    public void onProgrammeClick(Programme programme, boolean fullscreen) {
        showProgramme(programme, fullscreen);
    }
}
