package unnamed;

import androidx.core.util.Predicate;

/**
 * A predicate which tests its input against a fixed {@link #expected} value.
 */
public final class ObjectPredicate implements Predicate {

    public final Object expected;

    public ObjectPredicate(Object expected) {
        this.expected = expected;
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

    /**
     * Both the fixed value and the input go to PredicateUtils.test; this class adds no comparison
     * logic of its own.
     */
    @Override
    public final boolean test(Object t) {
        return PredicateUtils.test(expected, t);
    }
}
