package us.galbevio.gui.lib;

import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.IntConsumer;

public final class ValueConsumers extends XmlBinding<MotorDriver> {

    public ValueConsumers() {
        super(
                MotorDriver.class,
                Board.class,
                BoardCalibration.class,
                ControllerXml.class,
                FocGainsXml.class,
                MotorXml.class,
                ThermalModelXml.class,
                GearTrain.class,
                EncodersXml.class,
                EncoderConfigXml.class
        );
    }

    // =========== Helper methods ===========

    static void ifPresentInt(Integer value, IntConsumer consumer) {
        // Null means the setting is absent, so the consumer is skipped rather than given a
        // default.
        if (value != null) consumer.accept(value);
    }

    static void ifPresentBoolean(Boolean value, Consumer<Boolean> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void ifPresentIntFromDouble(Double value, IntConsumer consumer) {
        // intValue truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
        if (value != null) consumer.accept(value.intValue());
    }

    static void ifPresentFloat(Double value, DoubleSetter consumer) {
        // Narrowed to float, so digits past float precision are lost.
        if (value != null) consumer.accept(value.floatValue());
    }

    static <E extends EnumValue> void ifPresent(E value, Consumer<E> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void ifNotNaN(double value, DoubleConsumer consumer) {
        // NaN stands for an unset value here; infinities are still passed on.
        if (!Double.isNaN(value)) consumer.accept(value);
    }

    static void ifFiniteInt(double value, IntConsumer consumer) {
        // NaN and infinities are skipped; finite values are truncated, and ones out of int range
        // clamp to the int limits.
        if (Double.isFinite(value)) consumer.accept((int) value);
    }

    // Forward the mapped value of each setting
    static void acceptControlStrategy(ControlStrategyXml setting, Consumer consumer) {
        // setting must not be null, or this throws NullPointerException.
        consumer.accept(setting.value);
    }

    static void acceptMstopStrategy(MstopStrategyXml setting, Consumer consumer) {
        consumer.accept(setting.value);
    }

    static void acceptPositionLimitStrategy(PositionLimitStrategyXml setting, Consumer consumer) {
        consumer.accept(setting.value);
    }

    static void acceptMotorType(MotorTypeXml setting, Consumer consumer) {
        consumer.accept(setting.value);
    }

    static void acceptMotorWinding(MotorWindingXml setting, Consumer consumer) {
        consumer.accept(setting.value);
    }

    static void acceptCommutationMode(CommutationModeXml setting, Consumer consumer) {
        consumer.accept(setting.value);
    }

    static void acceptTemperatureSensor(TemperatureSensorXml setting, Consumer consumer) {
        consumer.accept(setting.value);
    }

    static void acceptEncoderType(EncoderTypeXml setting, Consumer consumer) {
        consumer.accept(setting.value);
    }

    static void acceptBoardType(BoardTypeXml setting, Consumer consumer) {
        consumer.accept(setting.value);
    }

    static void acceptGearType(GearTypeXml setting, Consumer consumer) {
        consumer.accept(setting.value);
    }

    // Absolute maps to true, Relative to false, anything else is ignored
    static void acceptAbsolute(ReferenceModeXml mode, Consumer consumer) {
        // A null mode throws NullPointerException from the switch.
        switch (mode) {
            case Relative:
                consumer.accept(Boolean.FALSE);
                return;
            case Absolute:
                consumer.accept(Boolean.TRUE);
                return;
            default:
                return;
        }
    }

}
