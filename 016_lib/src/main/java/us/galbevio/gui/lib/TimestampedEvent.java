/*
 * Base event whose timestamp field TimestampedChannel.publish fills in.
 */
package us.galbevio.gui.lib;

public abstract class TimestampedEvent {
    public long timestamp;

    @Override
    public String toString() {
        return "TimestampedEvent(timestamp=" + this.timestamp + ")";
    }
}
