/*
 * Base for events that carry a timestamp field, which toString prints.
 */
package us.galbevio.gui.lib;

public abstract class TimestampedEvent {

    public long timestamp;

    @Override
    public String toString() {
        return "TimestampedEvent(timestamp=" + this.timestamp + ")";
    }
}
