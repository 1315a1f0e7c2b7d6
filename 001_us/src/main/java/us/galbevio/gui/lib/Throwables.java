package us.galbevio.gui.lib;

/**
 * Rethrows a failure unchecked.
 */
public final class Throwables {

    private Throwables() {
    }

    /**
     * Throws the throwable as it is when it is unchecked, else wrapped in a RuntimeException; the
     * return type lets callers write {@code throw propagate(e)}.
     */
    public static RuntimeException propagate(Throwable throwable) {
        if (throwable instanceof RuntimeException)
            throw (RuntimeException) throwable;
        if (throwable instanceof Error)
            throw (Error) throwable;
        throw new RuntimeException(throwable);
    }

}
