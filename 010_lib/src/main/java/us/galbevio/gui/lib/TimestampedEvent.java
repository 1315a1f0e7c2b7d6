/*
 * Base for channel events: one public timestamp field, which the Lombok-generated toString prints.
 */
package us.galbevio.gui.lib;

import lombok.ToString;

@ToString
public abstract class TimestampedEvent {

    public long timestamp;

}
