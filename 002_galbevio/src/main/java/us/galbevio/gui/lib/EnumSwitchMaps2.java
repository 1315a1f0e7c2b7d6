/*
 * Holds four int tables, each indexed by the ordinal of an element-type enum, that give selected
 * constants a case number counting from 1 in listing order. Every ordinal not listed keeps the
 * default 0. The tables are filled once in the static initializer when the class is first used,
 * and each array is sized from that enum's values(), so any ordinal is in range.
 */
package us.galbevio.gui.lib;

final class EnumSwitchMaps2 {

    /**
     * Custom maps to 1, ParallelX5 to 2 and ParallelR8 to 3.
     */
    static final int[] $SwitchMap$us$hebi$gui$lib$EndEffectorType = new int[EndEffectorType.values().length];
    static final int[] $SwitchMap$us$hebi$gui$lib$ActuatorType = new int[ActuatorType.values().length];
    /**
     * Six bracket constants map to 1 through 6, in the order R8LightLeft, R8LightRight, then the
     * four heavy variants.
     */
    static final int[] $SwitchMap$us$hebi$gui$lib$BracketType = new int[BracketType.values().length];
    static final int[] $SwitchMap$us$hebi$gui$lib$LinkType = new int[LinkType.values().length];
    
    static {
        // Each assignment sits in its own try, so a constant absent from the loaded enum, which
        // throws NoSuchFieldError, skips only that entry and the rest of the table is still
        // filled.
        try {
            EnumSwitchMaps2.$SwitchMap$us$hebi$gui$lib$EndEffectorType[EndEffectorType.Custom.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            EnumSwitchMaps2.$SwitchMap$us$hebi$gui$lib$EndEffectorType[EndEffectorType.ParallelX5.ordinal()] = 2;
        } catch (NoSuchFieldError ignored1) {}
        
        try {
            EnumSwitchMaps2.$SwitchMap$us$hebi$gui$lib$EndEffectorType[EndEffectorType.ParallelR8.ordinal()] = 3;
        } catch (NoSuchFieldError ignored2) {}

        try {
            EnumSwitchMaps2.$SwitchMap$us$hebi$gui$lib$ActuatorType[ActuatorType.R8_3.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            EnumSwitchMaps2.$SwitchMap$us$hebi$gui$lib$ActuatorType[ActuatorType.R8_9.ordinal()] = 2;
        } catch (NoSuchFieldError ignored1) {}
        
        try {
            EnumSwitchMaps2.$SwitchMap$us$hebi$gui$lib$ActuatorType[ActuatorType.R8_16.ordinal()] = 3;
        } catch (NoSuchFieldError ignored2) {}

        try {
            EnumSwitchMaps2.$SwitchMap$us$hebi$gui$lib$BracketType[BracketType.R8LightLeft.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            EnumSwitchMaps2.$SwitchMap$us$hebi$gui$lib$BracketType[BracketType.R8LightRight.ordinal()] = 2;
        } catch (NoSuchFieldError ignored1) {}
        
        try {
            EnumSwitchMaps2.$SwitchMap$us$hebi$gui$lib$BracketType[BracketType.R8HeavyLeftInside.ordinal()] = 3;
        } catch (NoSuchFieldError ignored2) {}
        
        try {
            EnumSwitchMaps2.$SwitchMap$us$hebi$gui$lib$BracketType[BracketType.R8HeavyLeftOutside.ordinal()] = 4;
        } catch (NoSuchFieldError ignored3) {}
        
        try {
            EnumSwitchMaps2.$SwitchMap$us$hebi$gui$lib$BracketType[BracketType.R8HeavyRightInside.ordinal()] = 5;
        } catch (NoSuchFieldError ignored4) {}
        
        try {
            EnumSwitchMaps2.$SwitchMap$us$hebi$gui$lib$BracketType[BracketType.R8HeavyRightOutside.ordinal()] = 6;
        } catch (NoSuchFieldError ignored5) {}

        try {
            EnumSwitchMaps2.$SwitchMap$us$hebi$gui$lib$LinkType[LinkType.R8.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
    }
}
