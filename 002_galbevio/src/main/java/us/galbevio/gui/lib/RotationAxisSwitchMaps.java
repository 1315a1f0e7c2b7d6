package us.galbevio.gui.lib;

/**
 * Maps RotationAxis ordinals to case numbers 1 to 3 for switches on the axis.
 */
final class RotationAxisSwitchMaps {

    static final int[] $SwitchMap$us$hebi$gui$lib$RotationAxis = new int[RotationAxis.values().length];
    
    static {
        // Each guard is independent, so one missing constant does not stop the others.
        try {
            RotationAxisSwitchMaps.$SwitchMap$us$hebi$gui$lib$RotationAxis[RotationAxis.rx.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            RotationAxisSwitchMaps.$SwitchMap$us$hebi$gui$lib$RotationAxis[RotationAxis.ry.ordinal()] = 2;
        } catch (NoSuchFieldError ignored1) {}
        
        try {
            RotationAxisSwitchMaps.$SwitchMap$us$hebi$gui$lib$RotationAxis[RotationAxis.rz.ordinal()] = 3;
        } catch (NoSuchFieldError ignored2) {}
    }
}
