/*
 * Reports whether the given shortcut manager accepts requests to pin shortcuts.
 */
package unnamed;

import android.content.pm.ShortcutManager;

public final class ShortcutSupport {
    public static boolean isPinShortcutSupported(ShortcutManager manager) {
        return manager.isRequestPinShortcutSupported();
    }
}
