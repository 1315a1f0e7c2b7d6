/*
 * Background JavaFX task that opens a TCP connection to a module, runs a subclass's work over it
 * and closes it in all outcomes. call() orders the hooks: setup runs before any socket exists,
 * then connect and runTask, then closeResources and disconnect in finally. Subclasses talk to the
 * module through sendMessage, which uses the messenger that connect created. They can call connect
 * again mid-task to reopen the connection after the device restarts. Messages, titles and state
 * changes are echoed to standard output when the logger allows INFO.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.concurrent.Task;

/**
 * A task that runs in a background thread and makes sure the network connection is
 * properly initialized and cleaned up.
 */
abstract class ModuleTask extends Task<Boolean> {

    /**
     * The log listeners are attached only if INFO is loggable at construction time. Each line
     * carries the title and this instance's id, e.g. "SetParameterTask 3 state: RUNNING".
     */
    protected ModuleTask(String title, InetSocketAddress address) {
        this.address = Check.checkNotNull(address, "Address can't be null");
        updateTitle(Check.checkNotNull(title, "Title can't be empty"));
        if (logger.isLoggable(logLevel)) {
            final String prefix = String.format("%s %d ", title, taskId);
            titleProperty().addListener((observable, oldValue, newValue) -> logSink.accept(prefix + "title: " + newValue));
            messageProperty().addListener((observable, oldValue, newValue) -> logSink.accept(prefix + "message: " + newValue));
            stateProperty().addListener((observable, oldValue, newValue) -> logSink.accept(prefix + "state: " + newValue));
        }
    }

    /**
     * Returns instead of throwing so call sites read throw fail(...), and the message is shown
     * before the exception leaves.
     */
    protected final RuntimeException fail(String message) {
        updateMessage(message);
        return new IllegalStateException(message);
    }

    /**
     * Resources and the socket are released in finally, so this holds on success, cancel and
     * failure alike; a failure's message is shown after the connection is closed.
     */
    @Override
    protected Boolean call() throws Exception {
        try {
            try {
                setup();
                connect();

                updateMessage("Preparing task");
                runTask();

                // A cancelled task still returns true, and its resources are released before it
                // does.
                if (isCancelled()) {
                    updateMessage("Task cancelled");
                    return true;
                }

            } finally {
                closeResources();
                disconnect();
            }
        } catch (Exception e) {
            // An exception without a message is shown by its toString, then rethrown so the task
            // ends in the FAILED state.
            updateMessage(Objects.toString(e.getMessage(), e.toString()));
            throw e;
        }
        updateMessage("Successfully finished task");
        return true;
    }

    protected final void connect() throws IOException {
        updateMessage("Establishing connection with device");
        // Closing any earlier socket first lets runTask reconnect, e.g. after a mode switch,
        // without leaving the old socket open.
        Utils.closeQuietly(socket);
        socket = new Socket(address.getAddress(), address.getPort());
        // onConnected runs before the messenger wraps the socket, so socket options set there
        // apply to every later read.
        onConnected(socket);
        connection = SocketMessenger.create(socket);
    }

    private void disconnect() {
        updateMessage("Closing connection with device");
        if (socket != null) {
            Utils.closeQuietly(socket);
        }
        socket = null;
    }

    /**
     * The reply is read into the shared buffer; the header is little-endian, as the reader's raw
     * short reads it.
     */
    protected final void sendMessage(String message, BaseMessage response) throws IOException {
        updateMessage(message);
        connection.send(response);

        // Read the reply: a 2 byte length header followed by the payload
        connection.reader.wrap(connection.buffer);
        connection.readFully(connection.buffer, 0, 2);
        short length = connection.reader.readRawShort();
        // Rejects a length that would not fit after the 2-byte header; e.g. with a 1024-byte
        // buffer the largest accepted payload is 1022 bytes.
        if (length < 0 || length > connection.buffer.length - 2) {
            throw new IOException("Invalid response length: " + length);
        }
        connection.readFully(connection.buffer, 2, length);
        // The limit stops mergeFrom at the payload's end, and popLimit restores the reader's
        // earlier limit.
        int limit = connection.reader.pushLimit(length);
        response.mergeFrom(connection.reader);
        connection.reader.popLimit(limit);
    }

    /**
     * Routes long arguments to Task's double overload.
     */
    protected void updateProgress(long workDone, long max) {
        updateProgress((double) workDone, (double) max);
    }

    @Override
    protected void updateMessage(String message) {
        if (Objects.equals(message, lastMessage))
            return; // filter back-to-back repetitions in UI logs
        lastMessage = Check.checkNotNull(message);
        super.updateMessage(message);
    }

    @Override
    public void updateTitle(String title) {
        super.updateTitle(title);
    }

    final InetSocketAddress address;
    private SocketMessenger connection;
    private Socket socket;

    protected void setup() throws Exception {
    }

    protected void onConnected(Socket s) throws IOException {
    }

    protected abstract void runTask() throws Exception;

    protected void closeResources() {
    }

    public void resetProgress() {
        updateProgress(0, 1);
    }

    private final static Logger logger = Logger.getLogger("ModuleTask");
    private final Level logLevel = Level.INFO;
    private final Consumer<String> logSink = System.out::println;
    private final static AtomicLong instanceCounter = new AtomicLong(0);
    /**
     * Each instance takes the next value of the shared counter, so ids are distinct within one
     * run.
     */
    private final long taskId = instanceCounter.getAndIncrement();
    private volatile String lastMessage;

}
