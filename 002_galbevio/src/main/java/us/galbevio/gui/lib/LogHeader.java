package us.galbevio.gui.lib;

/**
 * Header with basic information that is in front
 * of a log file
 */
public abstract class LogHeader {

    /**
     * Header Entry: Description of the Address values used throughout the log
     */
    public abstract boolean hasAddressMap();

    public abstract AddressMap getAddressMap();

    /**
     * Header Entry: Start time of the log
     */
    public abstract boolean hasStartTime();

    public abstract long getStartTime();

    /**
     * Header Entry: Absolute time offset
     */
    public abstract boolean hasAbsoluteTimeOffset();

    public abstract long getAbsoluteTimeOffset();

    /**
     * Every field starts absent; only set fields are written back out.
     */
    public static LogHeaderBuilder newBuilder() {
        return new LogHeaderBuilder();
    }

    /**
     * A builder that starts with this header's fields.
     */
    public LogHeaderBuilder logBuilder() {
        final LogHeaderBuilder builder = newBuilder();
        if (hasAddressMap()) builder.setAddressMap(getAddressMap());
        if (hasStartTime()) builder.setStartTime(getStartTime());
        if (hasAbsoluteTimeOffset()) builder.setAbsoluteTimeOffset(getAbsoluteTimeOffset());
        return builder;
    }

    LogHeader() {
    }

}
