/*
 * Makes a notification channel a conversation channel by passing the parent channel ID and the
 * conversation ID to the platform setter.
 */
package unnamed;

import android.app.NotificationChannel;

public final class ChannelConversationHelper {
    public static void setConversationId(NotificationChannel channel, String parentChannelId, String conversationId) {
        channel.setConversationId(parentChannelId, conversationId);
    }
}
