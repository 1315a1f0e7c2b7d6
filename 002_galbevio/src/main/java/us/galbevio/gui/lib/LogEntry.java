package us.galbevio.gui.lib;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.stage.Stage;

public final class LogEntry {



    /**
     * The returned future completes about 300 ms after show, running on the common pool, not the
     * FX thread.
     */
    public static CompletableFuture<Void> showStageThenDelay(Stage stage) {
        stage.show();
        return CompletableFuture
                .runAsync(() -> Argument.sleep(300L, TimeUnit.MILLISECONDS));
    }

    public static LogEntry create() {
        // create() preallocates a payload of a received packet's size (InputBytesEvent: an info
        // entry with the motor driver settings passes 1024 bytes); the no-argument constructor
        // leaves payload null.
        return new LogEntry(MAX_PAYLOAD);
    }

    public LogEntry() {
    }

    private LogEntry(int maxPayload) {
        Preconditions2.checkArgument(maxPayload >= 0, "max payload can't be negative");
        this.payload = new byte[maxPayload];
    }

    @Override
    public final String toString() {
        // The payload is left out of the text.
        return "LogEntry(magic=" + magic + ", timestamp=" + timestamp + ", source=" + source + ", length=" + length + ")";
    }

    public int magic;

    public long timestamp;

    public long source;

    public int length;

    public byte[] payload;

    private static final int MAX_PAYLOAD = 1500;

}
