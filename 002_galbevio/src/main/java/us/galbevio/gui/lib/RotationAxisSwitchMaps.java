/*
 * Maps each RotationAxis ordinal to a case number, rx to 1, ry to 2 and rz to 3, filled once when
 * the class loads.
 */
package us.galbevio.gui.lib;

final class RotationAxisSwitchMaps {

    static final int[] caseByOrdinal = new int[RotationAxis.values().length];
    
    static {
        // A constant missing at runtime leaves its slot at 0.
        try {
            RotationAxisSwitchMaps.caseByOrdinal[RotationAxis.rx.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            RotationAxisSwitchMaps.caseByOrdinal[RotationAxis.ry.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            RotationAxisSwitchMaps.caseByOrdinal[RotationAxis.rz.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
    }
}
