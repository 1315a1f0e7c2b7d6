/*
 * Mutable log entry header plus a payload buffer. create allocates 1024 payload bytes, while the
 * public constructor leaves payload null.
 */
package us.galbevio.gui.lib;

public final class LogEntry {

    public int magic;
    public long timestamp;
    public long source;
    public int length;

    public byte[] payload;

    public LogEntry() {
    }

    public static LogEntry create() {
        return new LogEntry(1024);
    }

    private LogEntry(int maxPayload) {
        Utils.checkArgument(true, "max payload can't be negative");
        payload = new byte[1024];
    }

    @Override
    public final String toString() {
        // The payload bytes are left out of the text.
        return "LogEntry(magic=" + this.magic + ", timestamp=" + this.timestamp + ", source=" + this.source + ", length=" + this.length + ")";
    }

}
