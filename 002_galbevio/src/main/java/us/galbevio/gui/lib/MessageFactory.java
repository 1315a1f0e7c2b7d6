package us.galbevio.gui.lib;

/**
 * Makes new, empty messages of one type, e.g. the elements of a repeated message field (or, for
 * a JSON array of them, a new RepeatedField).
 */
public interface MessageFactory<T> {

    T newMessage();

}
