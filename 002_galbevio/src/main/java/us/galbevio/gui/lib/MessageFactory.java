package us.galbevio.gui.lib;

/**
 * Makes new, empty messages of one type, e.g. the elements of a repeated message field.
 */
public interface MessageFactory<T extends AbstractMessage> {

    T newMessage();

}
