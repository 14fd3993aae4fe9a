/*
 * Callback taking a list position and an Android key code.
 */
package unnamed;

public interface ChannelKeyListener {
    void onChannelKey(int position, int keyCode);
}
