/*
 * Base iterator whose remove always throws, so subclasses supply only hasNext and next.
 */
package unnamed;

import java.util.Iterator;

public abstract class UnmodifiableIterator<E> implements Iterator<E> {

    protected UnmodifiableIterator() {
    }

    @Deprecated
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
