/*
 * Converts between the two payload kinds and their integer tags; these are the same tags LogReader
 * accepts as entry starts.
 */
package us.galbevio.gui.lib;

public enum PayloadType {

    Feedback,
    Info;

    public static PayloadType fromTag(int tag) {
        switch (tag) {
            case 1940979713:
                return Feedback;
            case 1940979717:
                return Info;
            default:
                // Any other tag is a hard failure, not a fallback value.
                throw new AssertionError("Unknown payload type");
        }
    }

    public static int toTag(PayloadType type) {
        switch (type) {
            case Feedback:
                return 1940979713;
            case Info:
                return 1940979717;
            default:
                throw new AssertionError("Unknown payload type");
        }
    }

}
