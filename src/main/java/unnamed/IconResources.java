/*
 * Returns the package name that owns a resource-backed icon's resource.
 */
package unnamed;

import android.graphics.drawable.Icon;

public final class IconResources {
    public static String resPackageName(Icon icon) {
        return icon.getResPackage();
    }
}
