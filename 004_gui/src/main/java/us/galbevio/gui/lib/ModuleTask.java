/*
 * Base JavaFX Task for one TCP conversation with a module. call runs onStart, opens a socket to
 * the given address, calls onConnected, caches the socket's streams and then runs the subclass's
 * execute; onFinish runs afterwards whether the work succeeded or threw. sendAndAwaitAck is the
 * request and reply step that subclasses use inside execute: it writes a length-prefixed
 * DisplayState and blocks until one reply is read. Status text goes through updateMessage, which
 * drops repeats, and when INFO logging is enabled, title, message and state changes are echoed to
 * standard output with a per-task id.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.concurrent.Task;

import static us.galbevio.gui.lib.MessageStreams.parseWithLength;
import static us.galbevio.gui.lib.MessageStreams.writeWithLength;
import static us.galbevio.gui.lib.Utils.checkNotNull;
import static us.galbevio.gui.lib.Utils.equal;

public abstract class ModuleTask extends Task<Void> {

    // Arguments
    private final InetSocketAddress address;

    // Connection
    private InputStream input;
    private OutputStream output;

    // Diagnostics
    private static final Logger LOG = Logger.getLogger("ModuleTask");
    private final Level logLevel = Level.INFO;
    private final Consumer<String> logSink = System.out::println;

    // Basic operations
    private static final AtomicLong TASK_COUNTER = new AtomicLong(0);
    /**
     * Ids come from a static counter, so each task created in the process gets a distinct number,
     * starting at 0.
     */
    private final long taskId = TASK_COUNTER.getAndIncrement();

    protected ModuleTask(String title, InetSocketAddress address) {
        this.address = checkNotNull(address, "Address can't be null");
        updateTitle(checkNotNull(title, "Title can't be empty"));
        // Listeners are attached only if the logger accepts INFO at construction time; a later
        // level change does not affect this task.
        if (LOG.isLoggable(logLevel)) {
            String prefix = String.format("%s %d ", title, taskId);
            titleProperty().addListener((observable, oldValue, newValue) -> {
                logSink.accept(prefix + "title: " + newValue);
            });
            messageProperty().addListener((observable, oldValue, newValue) -> {
                logSink.accept(prefix + "message: " + newValue);
            });
            stateProperty().addListener((observable, oldValue, newValue) -> {
                logSink.accept(prefix + "state: " + newValue);
            });
        }
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw fail(...) and the
     * compiler treats that path as ending.
     */
    protected final RuntimeException fail(String message) {
        updateMessage(message);
        return new IllegalStateException(message);
    }

    /**
     * Last text passed to updateMessage, used to drop repeated messages.
     */
    private volatile String lastMessage;

    private Void runTask() throws Exception {
        try {

            onStart();

            updateMessage("Establishing connection to module");
            // try-with-resources closes the socket, and with it the cached streams, before the
            // outer finally runs onFinish.
            try (Socket socket = new Socket(address.getAddress(), address.getPort())) {
                onConnected(socket);

                // cache streams
                input = socket.getInputStream();
                output = socket.getOutputStream();

                updateMessage("Preparing task");
                execute();
            }

        } catch (Exception ex) {
            // An exception without a message falls back to toString, so the status never shows
            // null.
            updateMessage(ex.getMessage() != null ? ex.getMessage() : ex.toString());
            throw ex;
        } finally {
            onFinish();
        }

        // Reached only when no exception was thrown.
        updateMessage("Successfully finished task");
        return null;
    }

    /**
     * Only valid inside execute, because input and output are unset until the socket is open. A
     * null parse result is turned into an IllegalStateException.
     */
    protected final DisplayState sendAndAwaitAck(String context, DisplayState message) throws IOException {
        updateMessage("Sending " + context);
        writeWithLength(message, output);
        output.flush();
        updateMessage("Waiting for ack for " + context);
        DisplayState response = parseWithLength(DisplayState.PARSER, input);
        if (response == null) throw fail("Could not parse incoming ACK (NULL)");
        return response;
    }

    @Override
    protected void updateMessage(String message) {
        // prevents duplicates
        if (equal(message, lastMessage)) return;
        lastMessage = checkNotNull(message);
        super.updateMessage(message);
    }

    @Override
    public void updateTitle(String title) {
        // widens access
        super.updateTitle(title);
    }

    protected void onStart() throws Exception {
        // optional
    }

    protected void onConnected(Socket socket) throws IOException {
        // optional. Use to config socket
    }

    protected abstract void execute() throws Exception;

    protected void onFinish() {
        // optional
    }

    @Override
    protected Void call() throws Exception {
        return runTask();
    }

}
