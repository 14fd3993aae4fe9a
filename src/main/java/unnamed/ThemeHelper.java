package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

/** Switches between the dark (0) and the light (1) theme and saves the choice. */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static void applyTheme(Activity activity, int themeMode) {
        // The choice is saved as well as applied. 0 gives night mode, and any other value gives
        // the light theme.
        AppState.themeMode = themeMode;
        AppState.save(activity);
        // A change of default night mode recreates running AppCompat activities.
        AppCompatDelegate.setDefaultNightMode(themeMode == 0
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
