/*
 * Returns the shortcut ID stored in a notification's bubble metadata, using the platform getter.
 */
package unnamed;

import android.app.Notification;

public final class BubbleMetadataHelper {
    public static String getShortcutId(Notification.BubbleMetadata bubbleMetadata) {
        return bubbleMetadata.getShortcutId();
    }
}
