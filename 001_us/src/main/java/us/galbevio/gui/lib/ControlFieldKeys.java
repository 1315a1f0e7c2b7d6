/*
 * Holds seventeen FieldKey constants, one per field name, each built once by FieldKey.of when the
 * class is initialized and shared from then on. Nothing in this class reads or combines them; they
 * are named handles of the same kind that the other key holders here pass to StructWriter writes.
 */
package us.galbevio.gui.lib;

/**
 * Package-private and final, so only code in this package can refer to these keys, and the class
 * carries no instance state of its own.
 */
final class ControlFieldKeys {
    static final FieldKey springConstantKey = FieldKey.of("springConstant");
    static final FieldKey minVelocityKey = FieldKey.of("minVelocity");
    static final FieldKey maxVelocityKey = FieldKey.of("maxVelocity");
    static final FieldKey minEffortKey = FieldKey.of("minEffort");
    static final FieldKey maxEffortKey = FieldKey.of("maxEffort");
    static final FieldKey effortGainScaleFactorKey = FieldKey.of("effortGainScaleFactor");
    static final FieldKey strategyKey = FieldKey.of("strategy");
    static final FieldKey motionStopStrategyKey = FieldKey.of("motionStopStrategy");
    static final FieldKey minPositionLimitStrategyKey = FieldKey.of("minPositionLimitStrategy");
    static final FieldKey maxPositionLimitStrategyKey = FieldKey.of("maxPositionLimitStrategy");
    static final FieldKey positionGainsKey = FieldKey.of("positionGains");
    static final FieldKey velocityGainsKey = FieldKey.of("velocityGains");
    static final FieldKey effortGainsKey = FieldKey.of("effortGains");
    static final FieldKey minPositionKey = FieldKey.of("minPosition");
    static final FieldKey maxPositionKey = FieldKey.of("maxPosition");
    static final FieldKey polySpringConstsKey = FieldKey.of("polySpringConsts");
    static final FieldKey availableStrategiesKey = FieldKey.of("availableStrategies");

}
