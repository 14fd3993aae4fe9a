package unnamed;

import java.util.Objects;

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

    /**
     * True when the input equals the fixed value, nulls included.
     */
    @Override
    public final boolean test(Object t) {
        return Objects.equals(expected, t);
    }
}
