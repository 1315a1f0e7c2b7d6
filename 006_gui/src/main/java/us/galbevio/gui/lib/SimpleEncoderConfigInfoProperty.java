/*
 * Mirrors one encoder configuration as public JavaFX properties, so UI controls can bind to each
 * setting. It reads the same settings back through the EncoderConfigInfo getters. copyFrom loads a
 * whole configuration from any other EncoderConfigInfo, one property at a time. Numeric settings
 * also get a matching binding that reports whether they currently hold a number rather than NaN.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class SimpleEncoderConfigInfoProperty implements EncoderConfigInfo {

    /**
     * Public and mutable, so any caller can set or bind it directly without going through
     * copyFrom.
     */
    public SimpleDoubleProperty calibrationOffset = new SimpleDoubleProperty();
    /**
     * False only while calibrationOffset is NaN. Like the other NotNaN bindings here, it is
     * recomputed lazily when next read.
     */
    private final BooleanBinding calibrationOffsetNotNaN = Bindings.createBooleanBinding(() ->
            !Double.isNaN(calibrationOffset.get()), calibrationOffset);

    /**
     * The enum-valued properties start as null, so their getters return null until copyFrom or a
     * direct set runs.
     */
    public SimpleObjectProperty<CalibrationType> calibrationType = new SimpleObjectProperty<CalibrationType>();

    public SimpleObjectProperty<Direction> direction = new SimpleObjectProperty<Direction>();

    public SimpleObjectProperty<InitializationType> initializationType = new SimpleObjectProperty<InitializationType>();

    public SimpleDoubleProperty positionFilterSize = new SimpleDoubleProperty();
    private final BooleanBinding positionFilterSizeNotNaN = Bindings.createBooleanBinding(() ->
            !Double.isNaN(positionFilterSize.get()), positionFilterSize);

    public SimpleDoubleProperty ticksPerRevolution = new SimpleDoubleProperty();
    private final BooleanBinding ticksPerRevolutionNotNaN = Bindings.createBooleanBinding(() ->
            !Double.isNaN(ticksPerRevolution.get()), ticksPerRevolution);

    public SimpleObjectProperty<MotorEncoderType> type = new SimpleObjectProperty<MotorEncoderType>();

    public SimpleDoubleProperty velocityFilterSize = new SimpleDoubleProperty();
    private final BooleanBinding velocityFilterSizeNotNaN = Bindings.createBooleanBinding(() ->
            !Double.isNaN(velocityFilterSize.get()), velocityFilterSize);

    @Override
    public final double getCalibrationOffset() {
        return calibrationOffset.get();
    }

    @Override
    public final CalibrationType getCalibrationType() {
        return calibrationType.get();
    }

    @Override
    public final Direction getDirection() {
        return direction.get();
    }

    @Override
    public final InitializationType getInitializationType() {
        return initializationType.get();
    }

    @Override
    public final double getPositionFilterSize() {
        return positionFilterSize.get();
    }

    @Override
    public final double getTicksPerRevolution() {
        return ticksPerRevolution.get();
    }

    @Override
    public final MotorEncoderType getType() {
        return type.get();
    }

    @Override
    public final double getVelocityFilterSize() {
        return velocityFilterSize.get();
    }

    /**
     * Each set notifies that property's listeners immediately. A listener on calibrationOffset
     * therefore fires while the seven later properties still hold their old values, so listeners
     * that read several settings may see a mix of old and new. If other is null, the first getter
     * call throws before anything is changed.
     */
    public final void copyFrom(EncoderConfigInfo other) {
        calibrationOffset.set(other.getCalibrationOffset());
        calibrationType.set(other.getCalibrationType());
        direction.set(other.getDirection());
        initializationType.set(other.getInitializationType());
        positionFilterSize.set(other.getPositionFilterSize());
        ticksPerRevolution.set(other.getTicksPerRevolution());
        // Values are copied as they are, including NaN or null. Nothing here checks them.
        type.set(other.getType());
        velocityFilterSize.set(other.getVelocityFilterSize());

    }

}
