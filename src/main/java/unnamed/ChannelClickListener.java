/*
 * Callback for a chosen channel; MainActivity implements it to open the player.
 */
package unnamed;

import free.tnt.live.app.proguard.Channel;

public interface ChannelClickListener {
    void onChannelClick(Channel channel);
}
