/*
 * A collection that also exposes a Set of its elements through elementSet().
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface Multiset<E> extends Collection<E> {
    Set<E> elementSet();
}
