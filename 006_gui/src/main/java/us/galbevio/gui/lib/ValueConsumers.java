/*
 * Holds the binding setup for motor-driver XML together with small static helpers that the XML
 * classes use to copy optional fields into setters. Each helper calls its consumer only when the
 * value counts as present: null is always skipped, and the Consumer<Double> and primitive double
 * helpers also skip NaN. Some convert on the way, to float or to int by truncation. Many helpers
 * are aliases that forward to one core helper, so their behaviour is exactly that of the target.
 */
package us.galbevio.gui.lib;

import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.IntConsumer;

public final class ValueConsumers extends XmlBinding<MotorDriver> {

    public ValueConsumers() {
        // Hands XmlBinding the MotorDriver root type, followed by nine further XML classes.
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
        // When value is null the consumer is not called at all, so whatever it would set stays
        // unchanged.
        if (value != null) consumer.accept(value);
    }

    static void ifPresentBoolean(Boolean value, Consumer<Boolean> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void ifPresentIntFromDouble(Double value, IntConsumer consumer) {
        // intValue truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; NaN is not filtered
        // here and arrives as 0, and values beyond the int range arrive as Integer.MAX_VALUE or
        // MIN_VALUE.
        if (value != null) consumer.accept(value.intValue());
    }

    static void ifPresentFloat(Double value, DoubleSetter consumer) {
        // Passes value.floatValue(), so 0.1 arrives as the nearest float, about 0.100000001; NaN
        // is not filtered and passes on as float NaN.
        if (value != null) consumer.accept(value.floatValue());
    }

    static <E extends EnumValue> void ifPresent(E value, Consumer<E> consumer) {
        // Generic overload picked for any EnumValue argument; the Double, Integer and Boolean
        // overloads below take boxed types instead.
        if (value != null) consumer.accept(value);
    }

    // Values a module reports: null or NaN means it reported none.

    static void ifPresentDouble(Double value, Consumer<Double> consumer) {
        // NaN counts as absent just like null, so a module's empty report never reaches the
        // consumer.
        if (value != null && !value.isNaN()) consumer.accept(value);
    }

    static void ifPresentInteger(Integer value, Consumer<Integer> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void ifPresentInfoInt(double value, Consumer<Integer> consumer) {
        // The (int) cast truncates and clamps: 7.8 gives 7, and since only NaN is skipped,
        // positive infinity gives Integer.MAX_VALUE.
        if (!Double.isNaN(value)) consumer.accept((int) value);
    }

    static <E extends EnumValue> void ifPresentEnum(E value, Consumer<E> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void ifPresent(Double value, Consumer<Double> consumer) {
        if (value != null && !value.isNaN()) consumer.accept(value);
    }

    static void ifPresent(Integer value, Consumer<Integer> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void ifPresent(Boolean value, Consumer<Boolean> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void ifPresentEncoderPort(EncoderPort value, Consumer<EncoderPort> consumer) {
        // Enum-typed helpers such as this one only have the null case to skip.
        if (value != null) consumer.accept(value);
    }

    static void ifPresentTorqueSource(TorqueSource value, Consumer<TorqueSource> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void consumePresent(Double value, Consumer<Double> consumer) {
        if (value != null && !value.isNaN()) consumer.accept(value);
    }

    static void consumePresentEncoderPort(EncoderPort value, Consumer<EncoderPort> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void consumePresentTorqueSource(TorqueSource value, Consumer<TorqueSource> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void copyNumber(Double value, Consumer<Double> consumer) {
        if (value != null && !value.isNaN()) consumer.accept(value);
    }

    static void copyBoolean(Boolean value, Consumer<Boolean> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void copyControlMode(ControlModeProto value, Consumer<ControlModeProto> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void copyEncoderType(MotorEncoderType value, Consumer<MotorEncoderType> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void copyCalibrationType(CalibrationType value, Consumer<CalibrationType> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void copyDirection(Direction value, Consumer<Direction> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void ifNotNaN(double value, DoubleConsumer consumer) {
        // Primitive input, so NaN is the only absent case; infinities still pass.
        if (!Double.isNaN(value)) consumer.accept(value);
    }

    static void ifFiniteInt(double value, IntConsumer consumer) {
        // Unlike ifPresentInfoInt this also drops both infinities; finite values outside the int
        // range still clamp, e.g. 1e12 gives Integer.MAX_VALUE.
        if (Double.isFinite(value)) consumer.accept((int) value);
    }

    // The same helpers under the names the XML classes call them.

    static void setIfNotNull(Double value, DoubleSetter setter) {
        // Same float conversion as ifPresentFloat, with NaN passed on.
        ifPresentFloat(value, setter);
    }

    static void setIfNotNull(Double value, IntConsumer setter) {
        // Truncates through ifPresentIntFromDouble, so 4.6 reaches the setter as 4.
        ifPresentIntFromDouble(value, setter);
    }

    static void setIfNotNull(Integer value, IntConsumer setter) {
        ifPresentInt(value, setter);
    }

    static <E extends EnumValue> void setIfNotNull(E value, Consumer<E> setter) {
        // Resolves to the generic EnumValue overload of ifPresent because value is typed E.
        ifPresent(value, setter);
    }

    static void applyIfNotNull(Double value, DoubleSetter setter) {
        ifPresentFloat(value, setter);
    }

    static void applyIfNotNull(Integer value, IntConsumer setter) {
        ifPresentInt(value, setter);
    }

    static void ifNotNull(Double value, DoubleSetter setter) {
        ifPresentFloat(value, setter);
    }

    static <E extends EnumValue> void ifNotNull(E value, Consumer<E> setter) {
        ifPresent(value, setter);
    }

    static void copyDouble(Double value, Consumer<Double> consumer) {
        // Skips both null and NaN through copyNumber, unlike the setIfNotNull, applyIfNotNull and
        // ifNotNull Double overloads, which skip only null.
        copyNumber(value, consumer);
    }

    static void applyDouble(Double value, Consumer<Double> consumer) {
        copyNumber(value, consumer);
    }

    static void acceptIfPresent(Double value, Consumer<Double> consumer) {
        copyNumber(value, consumer);
    }

    static void copyInteger(Integer value, Consumer<Integer> consumer) {
        if (value != null) consumer.accept(value);
    }

    static void copyInteger(double value, Consumer<Integer> consumer) {
        // Primitive input, so there is no null case: only NaN is skipped, and 3.7 arrives as 3.
        ifPresentInfoInt(value, consumer);
    }

    static <E extends EnumValue> void copyWindingOrder(E value, Consumer<E> consumer) {
        ifPresent(value, consumer);
    }

    static <E extends EnumValue> void copyHallOrder(E value, Consumer<E> consumer) {
        ifPresent(value, consumer);
    }

    static <E extends EnumValue> void applyTemperatureSource(E value, Consumer<E> consumer) {
        ifPresent(value, consumer);
    }

    // Forward the mapped value of each setting
    static void acceptControlStrategy(ControlStrategyXml setting, Consumer consumer) {
        // Requires a non-null setting, since it is dereferenced directly; its value goes to the
        // raw Consumer as stored, without conversion.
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
        // A null mode throws NullPointerException at the switch instead of reaching default; the
        // boxed Boolean constants are passed so a Consumer<Boolean> gets a ready value.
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

    // XML settings of the older format that the accept helpers read: each carries the protocol
    // value it stands for. No file names any of their constants.

    enum ControlStrategyXml {
        ;
        /**
         * Protocol value each constant stands for; the matching accept helper forwards it
         * unchanged.
         */
        final Object value;

        ControlStrategyXml(Object value) {
            this.value = value;
        }
    }

    enum MstopStrategyXml {
        ;
        final Object value;

        MstopStrategyXml(Object value) {
            this.value = value;
        }
    }

    enum PositionLimitStrategyXml {
        ;
        final Object value;

        PositionLimitStrategyXml(Object value) {
            this.value = value;
        }
    }

    enum MotorTypeXml {
        ;
        final Object value;

        MotorTypeXml(Object value) {
            this.value = value;
        }
    }

    enum MotorWindingXml {
        ;
        final Object value;

        MotorWindingXml(Object value) {
            this.value = value;
        }
    }

    enum CommutationModeXml {
        ;
        final Object value;

        CommutationModeXml(Object value) {
            this.value = value;
        }
    }

    enum TemperatureSensorXml {
        ;
        final Object value;

        TemperatureSensorXml(Object value) {
            this.value = value;
        }
    }

    enum EncoderTypeXml {
        ;
        final Object value;

        EncoderTypeXml(Object value) {
            this.value = value;
        }
    }

    enum BoardTypeXml {
        ;
        final Object value;

        BoardTypeXml(Object value) {
            this.value = value;
        }
    }

    enum GearTypeXml {
        ;
        final Object value;

        GearTypeXml(Object value) {
            this.value = value;
        }
    }

    enum ReferenceModeXml {
        Relative,
        Absolute
    }

}
