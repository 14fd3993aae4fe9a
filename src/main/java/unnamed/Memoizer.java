/*
 * Wraps a supplier so that its value is computed once and then reused, using double-checked
 * locking on a volatile field.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class Memoizer {
    public static <T> Supplier<T> memoize(final Supplier<T> supplier) {
        return new Supplier<T>() {
            private volatile T value;

            @Override
            public T get() {
                if (this.value == null) {
                    synchronized(this) {
                        if (this.value == null) {
                            // A null result throws here. Because null also means "not yet
                            // computed", the wrapped supplier is called again on the next get().
                            this.value = Preconditions.checkNotNull(supplier.get());
                        }
                    }
                }

                return this.value;
            }
        };
    }

    public interface Supplier<T> {
        T get();
    }
}
