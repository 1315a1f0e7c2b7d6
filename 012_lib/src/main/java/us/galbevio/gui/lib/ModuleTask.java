/*
 * Base for tasks that talk to one module over a TCP socket. call runs execute, which calls setup,
 * opens the socket and runs the subclass's performTask. It then calls cleanup and closes the
 * socket, whether performTask returned, was cancelled or threw. sendRequest uses one buffer and
 * one encoder/decoder pair per task, so requests must go one at a time.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkEquals;
import static us.galbevio.gui.lib.Checks.checkNotNull;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.concurrent.Task;

abstract class ModuleTask extends Task<Boolean> {

    protected ModuleTask(String name, ModuleAddress address) {
        this.module = checkNotNull(address, "Address can't be null");
        updateTitle(checkNotNull(name, "Title can't be empty"));
        // Log listeners are attached only when the logger accepts INFO. Each line is prefixed with
        // the task name and id, for example "EraseTask 3 state: RUNNING".
        if (LOGGER.isLoggable(logLevel)) {
            String prefix = String.format("%s %d ", name, id);
            titleProperty().addListener((observable, oldValue, newValue) -> logSink.accept(prefix + "title: " + newValue));
            messageProperty().addListener((observable, oldValue, newValue) -> logSink.accept(prefix + "message: " + newValue));
            stateProperty().addListener((observable, oldValue, newValue) -> logSink.accept(prefix + "state: " + newValue));
        }
    }

    /**
     * Sets the message and returns the exception rather than throwing it, so callers write throw
     * error(...).
     */
    protected final RuntimeException error(String message) {
        updateMessage(message);
        return new IllegalStateException(message);
    }

    ////////////////////////////////////////////////////////////
    //
    // Overrides
    //
    ////////////////////////////////////////////////////////////

    protected void setup() throws Exception {
        // optional override
    }

    protected void onConnected(Socket socket) throws IOException {
        // optional override
    }

    protected abstract void performTask() throws Exception;

    protected void cleanup() {
        // optional override
    }

    ////////////////////////////////////////////////////////////
    //
    // Implementation
    //
    ////////////////////////////////////////////////////////////

    private Boolean execute() throws Exception {
        try {

            setup();

            connect();

            updateMessage("Preparing task");

            performTask();

            // A cancelled task still returns true, after reporting "Task cancelled".
            if (isCancelled()) {
                updateMessage("Task cancelled");
                return true;
            }

        } catch (Exception e) {
            // Shows the exception's message, or its toString when it has none, then rethrows so
            // the task fails with it.
            updateMessage(e.getMessage() != null ? e.getMessage() : e.toString());
            throw e;
        } finally {
            cleanup();
            disconnect();
        }

        updateMessage("Successfully finished task");
        return true;
    }

    /**
     * Closes any earlier socket first, so subclasses can call this again to reconnect, for example
     * after the module reboots.
     */
    protected final void connect() throws IOException {
        updateMessage("Establishing connection with device");
        IoUtil.closeQuietly(socket);
        socket = new Socket(module.socketAddress.getAddress(), module.socketAddress.getPort());
        onConnected(socket);
    }

    private void disconnect() {
        updateMessage("Closing connection with device");
        IoUtil.closeQuietly(socket);
        socket = null;
    }

    /**
     * Encodes the request into the shared buffer with the module's target id and sends it. It then
     * blocks for one packet of at most buffer.length bytes and decodes the reply back into the
     * cleared request object.
     */
    protected final void sendRequest(String statusMsg, Message request) throws IOException {
        updateMessage(statusMsg);

        // Encode and send message to device
        int length = encoder.encode(buffer, 0, buffer.length, module.targetId, request);
        socket.getOutputStream().write(buffer, 0, length);
        socket.getOutputStream().flush();

        // Read response
        length = Decoder.readPacket(socket.getInputStream(), buffer, buffer.length);
        decoder.decode(buffer, 0, length, request.clear());
    }

    protected void updateProgress(long workDone, long max) {
        updateProgress((double) workDone, (double) max);
    }

    @Override
    protected void updateMessage(String message) {
        // Skips a message equal to the last one, so repeated status text does not notify listeners
        // again.
        if (checkEquals(message, lastMessage)) return;
        lastMessage = checkNotNull(message);
        super.updateMessage(message);
    }

    @Override
    public void updateTitle(final String title) {
        super.updateTitle(title);
    }

    @Override
    protected Boolean call() throws Exception {
        return execute();
    }

    /**
     * Sets progress to 0 of 1; subclasses call it to restart progress at each stage.
     */
    public void startProgress() {
        updateProgress(0, 1);
    }

    final ModuleAddress module;

    private Socket socket;

    private static final Logger LOGGER = Logger.getLogger("ModuleTask");
    private final Level logLevel = Level.INFO;
    private final Consumer<String> logSink = System.out::println;

    private static final AtomicLong idCounter = new AtomicLong(0);
    /**
     * Unique per instance within the process, taken from the shared atomic counter.
     */
    private final long id = idCounter.getAndIncrement();

    private volatile String lastMessage;
    /**
     * Holds both the outgoing and the incoming frame of sendRequest.
     */
    private final byte[] buffer = new byte[1500];
    private final Encoder encoder = new Encoder();
    private final Decoder decoder = new Decoder();

}
