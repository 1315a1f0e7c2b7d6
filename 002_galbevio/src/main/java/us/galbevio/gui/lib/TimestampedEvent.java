package us.galbevio.gui.lib;

/**
 * Base class for pooled events that carry a host-side timestamp in microseconds.
 */
public abstract class TimestampedEvent {

    /**
     * Time of the event on the host PC, measured in microseconds (us).
     */
    public long timestamp;


    @Override
    public String toString() {
        return "TimestampedEvent(" +
                "timestamp=" + timestamp +
                ')';
    }
}
