/*
 * Prints an error text with its exception's message to standard error the first time that exact
 * combination appears, and drops later repeats.
 */
package us.galbevio.gui.lib;

import java.util.HashMap;

/**
 * Logs each distinct error message only once
 */
public final class ErrorLogger {

    private final StringBuilder builder = new StringBuilder();
    private final HashMap<String, Boolean> loggedMessages = new HashMap<>();

    public final void logOnce(String error, Throwable e) {
        // The cause's message is used when there is a cause, so a wrapped exception reports its
        // inner message.
        String msg = (e.getCause() == null) ? e.getMessage() : e.getCause().getMessage();
        builder.setLength(0);
        builder.append(error).append(" (").append(msg).append(")");
        String errorWithFile = builder.toString();

        // Entries are never removed, so the map grows with each distinct text.
        if (!loggedMessages.containsKey(errorWithFile)) {
            loggedMessages.put(errorWithFile, Boolean.TRUE);
            System.err.println(errorWithFile);
        }
    }

}
