package us.galbevio.gui.lib;

import lombok.ToString;

/**
 * Basic implementation of timestamped event
 */
@ToString
public abstract class TimestampedEvent {

    /**
     * Timestamp of this event in microseconds.
     */
    public long timestamp;
}
