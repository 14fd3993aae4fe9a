/*
 * Wraps a raw androidx Predicate. The wrapped predicate stays reachable through the public final
 * field, and and, or and negate build on this wrapper, not on the inner predicate.
 */
package unnamed;

import androidx.core.util.Predicate;

/**
 * Composition methods use Predicate's defaults with this wrapper; test applies the wrapped
 * predicate.
 */
public final class PredicateWrapper implements Predicate {
    public final Predicate predicate;
    public PredicateWrapper(Predicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object arg) {
        // A null wrapped predicate is accepted by the constructor and makes this call throw
        // NullPointerException.
        return this.predicate.test(arg);
    }
}
