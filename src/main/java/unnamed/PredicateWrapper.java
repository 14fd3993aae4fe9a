package unnamed;

import androidx.core.util.Predicate;

/**
 * Composition methods go through PredicateUtils with this wrapper; test applies the wrapped
 * predicate.
 */
public final class PredicateWrapper implements Predicate {
    public final Predicate predicate;
    public PredicateWrapper(Predicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override
    public final boolean test(Object arg) {
        return PredicateUtils.test(this.predicate, arg);
    }
}
