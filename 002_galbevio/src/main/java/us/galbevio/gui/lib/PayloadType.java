/*
 * Maps each entry type to its LogFormat tag and back, and any value without a case throws
 * AssertionError.
 */
package us.galbevio.gui.lib;

/**
 * Enum describing the type of a log entry.
 */
public enum PayloadType {
    Feedback,
    Info;

    static int toCode(final PayloadType type) {
        switch (type) {
            case Feedback:
                return LogFormat.FeedbackFormat;
            case Info:
                return LogFormat.InfoFormat;
        }
        throw new AssertionError("Unknown payload type");
    }

    /**
     * Only FeedbackFormat and InfoFormat are accepted, matching LogFormat.isValidFormat.
     */
    public static PayloadType fromCode(final int code) {
        switch (code) {
            case LogFormat.FeedbackFormat:
                return Feedback;
            case LogFormat.InfoFormat:
                return Info;
        }
        throw new AssertionError("Unknown payload type");
    }


}
