/*
 * Callback taking a programme list position and an Android key code.
 */
package unnamed;

public interface KeyListener {
    void onProgrammeKey(int position, int keyCode);
}
