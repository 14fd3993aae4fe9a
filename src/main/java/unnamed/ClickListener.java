/*
 * Callback for a chosen programme, with whether the player should open fullscreen.
 */
package unnamed;

import free.tnt.live.app.proguard.Programme;

public interface ClickListener {
    void onProgrammeClick(Programme programme, boolean fullscreen);
}
