/*
 * Read-only feedback from one module. It gives the device id, timing and packet counters, and
 * grouped sub-views for status flags, motion, gains, sensors and tracking. ModuleInfo2 extends it
 * with identity and configuration.
 */
package us.galbevio.gui.lib;

public interface ModuleFeedback {

    LongHexId getDeviceId();

    long getTimestamp();

    long getSequenceNumber();

    long getReceiveTime();

    long getLatency();

    long getPacketCount();

    long getDroppedCount();

    StatusFlags getStatusFlags();

    DebugFeedback getRawTiming();

    MotionStats getMotionStats();

    StatusSnapshot getStatusSnapshot();

    GainSets getGainSets();

    SensorReadings getSensorReadings();

    TrackingStatus getTrackingStatus();

}
