/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package us.galbevio.gui.lib;

public final class LibraryException extends RuntimeException {

    public LibraryException(String reason) {
        super(reason);
    }

}
