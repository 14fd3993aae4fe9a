package unnamed;

/**
 * Converts a value of type {@code F} to type {@code T}.
 */
public interface Converter<F, T> {

    /**
     * Applies a conversion from type {@code F} to type {@code T}.
     *
     * @param from instance of type {@code F} to convert
     * @return instance of type {@code T} returned from the conversion
     */
    T apply(F from);

    /**
     * Indicates whether some other object is "equal to" this one.
     */
    @Override
    boolean equals(Object obj);
}
