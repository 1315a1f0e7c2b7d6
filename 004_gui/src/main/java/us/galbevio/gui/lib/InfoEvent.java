package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

import lombok.ToString;

/**
 * Preallocated ring slot; info is filled in place by InfoEventHandler rather than replaced.
 */
@ToString(callSuper = true)
public final class InfoEvent extends TimestampedEvent {

    public InetSocketAddress source;
    public final NanoFeedbackView info = new DeviceKey();

}
