package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import free.tnt.live.app.R;
import free.tnt.live.app.proguard.Channel;
import free.tnt.live.app.proguard.Programme;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * State shared by the screens. Settings and favourites are kept in the "favoris" preferences,
 * where PlaybackController also saves the video size.
 */
public final class AppState {
    /** Package of the separate pro app; when it is installed the pro button is hidden. */
    public static final String PRO_PACKAGE = "free.tnt.live.app.pro";
    /** Height the quality dialog preselects until a video size has been saved. */
    public static final String SELECT_HEIGHT = "720";
    /**
     * Set from the UI mode by MainActivity on each creation. It is never saved.
     */
    public static boolean tvMode = false;
    /** 1 uses the "_bis" channel logos. */
    public static int logoStyle = 0;
    public static boolean favoritesOnly = false;
    /** Channel ids. */
    public static Set<String> favorites = new HashSet<>();
    /** 0 is the dark theme, 1 the light one. */
    public static int themeMode = 0;
    /**
     * Held only in memory and set true only by a completed purchase.
     */
    public static boolean proActive = false;
    public static ArrayList<Channel> channelList = new ArrayList<>();
    /** The programmes on air now, as last shown. */
    public static List<Programme> homeProgrammes = new ArrayList<>();
    /** Tonight's programmes, as last shown. */
    public static List<Programme> otherProgrammes = new ArrayList<>();
    /**
     * Neither value is written by save(). Only height is read back, by load().
     */
    public static String width = "0";
    public static String height = SELECT_HEIGHT;

    private AppState() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("favoris", Context.MODE_PRIVATE);
    }

    public static void load(Context context) {
        SharedPreferences prefs = prefs(context);
        themeMode = prefs.getInt("themeMode", 0);
        favoritesOnly = prefs.getBoolean("favoritesOnly", false);
        // Copied because the set that getStringSet returns must not be modified.
        favorites = new HashSet<>(prefs.getStringSet("favorites", new HashSet<>()));
        height = prefs.getString("height", SELECT_HEIGHT);
    }

    public static void save(Context context) {
        // apply() writes in the background. Only the theme, the favourites-only flag and the
        // favourites are written here.
        prefs(context).edit()
                .putInt("themeMode", themeMode)
                .putBoolean("favoritesOnly", favoritesOnly)
                .putStringSet("favorites", new HashSet<>(favorites))
                .apply();
    }

    /** The channel list, only the favourites when favoritesOnly is set. */
    public static List<Channel> getChannels() {
        // Returns channelList itself, so changing the result changes the shared list. The filtered
        // case returns a new list in channel-list order.
        if (!favoritesOnly) {
            return channelList;
        }
        List<Channel> channels = new ArrayList<>();
        for (Channel channel : channelList) {
            if (favorites.contains(channel.getCh_id())) {
                channels.add(channel);
            }
        }
        return channels;
    }

    public static boolean hasChannels() {
        return !channelList.isEmpty();
    }

    public static List<Programme> getProgrammes(boolean isHome) {
        return isHome ? homeProgrammes : otherProgrammes;
    }

    /** The id of the drawable with this name, 0 when the app has none. */
    public static int getDrawableId(String name) {
        try {
            // The name must be an exact drawable field name. Any other name gives 0, never an
            // exception.
            return R.drawable.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static RequestManager glideFor(Context context) {
        return Glide.with(context);
    }

    public static float dpToPx(float dp, Context context) {
        // For example, 8 dp at density 2.0 gives 16 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static boolean isProInstalled(Context context) {
        try {
            // Only the lookup's success matters. A missing package means the pro app is not
            // installed.
            context.getPackageManager().getPackageInfo(PRO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isOffline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as offline.
        return info == null || !info.isConnected();
    }
}
