/*
 * Holds an integer code and an optional message, both fixed at construction.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class CodeMessage {
    private final int code;
    @Nullable
    private final String message;

    public CodeMessage(int code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }
}
