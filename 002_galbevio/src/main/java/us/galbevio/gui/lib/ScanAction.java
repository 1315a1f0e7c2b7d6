/*
 * Enumerates six scan actions, each pairing a name with a wire number from 0 to 5, and delegates
 * lookups by number and by name to ScanActionMap.
 */
package us.galbevio.gui.lib;

public enum ScanAction implements EnumValue {
    NoAction("NoAction", 0),
    ZeroAndStop("ZeroAndStop", 1),
    ConfigureAndStart("ConfigureAndStart", 2),
    FinishScan("FinishScan", 3),
    Pause("Pause", 4),
    Resume("Resume", 5),;

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    private ScanAction(String name, int number) {
        this.name = name;
        this.number = number;
    }

    private final String name;
    final int number;

    public static ScanActionMap getValueMap() {
        return ScanActionMap.INSTANCE;
    }

    /**
     * Returns null for numbers outside 0 to 5, which MachineConfig's binary reader uses to drop
     * unknown actions.
     */
    public static ScanAction forNumber(int value) {
        return ScanActionMap.valueOf(value);
    }
}
