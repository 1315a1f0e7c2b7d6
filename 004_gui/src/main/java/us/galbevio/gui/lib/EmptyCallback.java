package us.galbevio.gui.lib;

/**
 * A callback over a value that does nothing with it; NanoDevice makes one over its parameters.
 */
final class EmptyCallback<T> {

    EmptyCallback(T target) {
        Checks.checkNotNull(target);
    }

}
