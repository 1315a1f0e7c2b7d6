package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * A module packet from a log entry, read as the module's state the way the lookup reads a live
 * one; the log viewer reuses one instance per entry.
 */
public class DeviceMessage extends DeviceModule {

    private final LongTracker logHeader = new LongTracker();

    /**
     * Reads the packet (length, sub-address header, root message) that the recorder logged.
     */
    public void parse(long timestamp, CodedInput input) throws IOException {
        PacketWriter.readFrom(input, logHeader, frame.clear());
        rxTime = timestamp;
        rxSequence = -1;
    }

    public boolean hasFeedback() {
        return frame.hasTool();
    }

}
