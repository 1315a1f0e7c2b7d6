/*
 * Lists the capture states, each carrying the name and number that getName and getNumber return,
 * and passes number and name lookups to CaptureStateMap.
 */
package us.galbevio.gui.lib;

/**
 * Enum {@code CaptureState} with its numbers.
 */
public enum CaptureState implements EnumValue {
    /**
     * <code>INVALID_CONFIG = 0;</code>
     */
    INVALID_CONFIG("INVALID_CONFIG", 0),

    /**
     * <code>READY = 1;</code>
     */
    READY("READY", 1),

    /**
     * <code>CAPTURING = 2;</code>
     */
    CAPTURING("CAPTURING", 2),

    /**
     * <code>TRIGGERED = 3;</code>
     */
    TRIGGERED("TRIGGERED", 3),

    /**
     * <code>FINISHED = 4;</code>
     */
    FINISHED("FINISHED", 4),;

    private final String name;

    /**
     * This field is package-private, unlike name, so code in this package can read it without
     * calling getNumber.
     */
    final int number;

    CaptureState(String name, int number) {
        this.name = name;
        this.number = number;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * Returns the shared CaptureStateMap instance, typed as EnumLookup, for lookups by name and by
     * number.
     */
    public static EnumLookup valueMap() {
        return CaptureStateMap.INSTANCE;
    }

    public static CaptureState forNumber(int id) {
        return CaptureStateMap.lookupNumber(id);
    }

}
