package us.galbevio.gui.lib;

/**
 * A match of the characters from start to end (exclusive) with its value.
 */
record Success<T>(int start, int end, T value) implements Result<T> {
}
