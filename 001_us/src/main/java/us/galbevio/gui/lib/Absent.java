package us.galbevio.gui.lib;

/**
 * The empty holder; one instance is shared.
 */
final class Absent<T> extends Maybe<T> {

    private static final Absent<Object> INSTANCE = new Absent<>();

    @SuppressWarnings("unchecked")
    static <T> Maybe<T> instance() {
        return (Maybe<T>) INSTANCE;
    }

    private Absent() {
    }

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public T get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public T or(T defaultValue) {
        return Check.checkNotNull(defaultValue, "use Optional.orNull() instead of Optional.or(null)");
    }

    @Override
    public String toString() {
        return "Optional.absent()";
    }

}
