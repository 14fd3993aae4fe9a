/*
 * Exposes a non-null set of Glide request managers supplied by the implementer.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

public interface RequestManagerSet {

    @NonNull
    Set<com.bumptech.glide.RequestManager> getRequestManagers();

}
