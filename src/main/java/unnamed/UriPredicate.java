/*
 * Predicate that rejects every argument. The and, or and negate overrides only forward to the
 * interface defaults, so combining it behaves like any predicate that returns false.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate {

    @Override
    public Predicate and(Predicate other) {
        return Predicate.super.and(other);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate other) {
        return Predicate.super.or(other);
    }

    @Override
    public final boolean test(Object arg) {
        // IntentSanitizer.Builder's default Uri rule: no Uri is allowed.
        return false;
    }

}
