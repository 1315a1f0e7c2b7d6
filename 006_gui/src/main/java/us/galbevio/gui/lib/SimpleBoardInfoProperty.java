package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

import lombok.Generated;

public class SimpleBoardInfoProperty implements BoardInfo {

    public SimpleDoubleProperty boardControlDivider = new SimpleDoubleProperty();
    private final BooleanBinding boardControlDividerNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(boardControlDivider.get()), boardControlDivider
    );
    public SimpleDoubleProperty boardSwitchingFrequency = new SimpleDoubleProperty();
    private final BooleanBinding boardSwitchingFrequencyNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(boardSwitchingFrequency.get()), boardSwitchingFrequency
    );
    public SimpleDoubleProperty currentFilterSize = new SimpleDoubleProperty();
    private final BooleanBinding currentFilterSizeNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(currentFilterSize.get()), currentFilterSize
    );
    public SimpleDoubleProperty currentSensingGain = new SimpleDoubleProperty();
    private final BooleanBinding currentSensingGainNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(currentSensingGain.get()), currentSensingGain
    );
    public SimpleDoubleProperty currentSensingThresholdVds = new SimpleDoubleProperty();
    private final BooleanBinding currentSensingThresholdVdsNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(currentSensingThresholdVds.get()), currentSensingThresholdVds
    );
    public SimpleDoubleProperty currentSensingThresholdWinding = new SimpleDoubleProperty();
    private final BooleanBinding currentSensingThresholdWindingNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(currentSensingThresholdWinding.get()), currentSensingThresholdWinding
    );
    public SimpleObjectProperty<HallOffset> hallOffset = new SimpleObjectProperty<>();
    public SimpleObjectProperty<HallOrder> hallOrder = new SimpleObjectProperty<>();
    public SimpleDoubleProperty maxBoardCurrent = new SimpleDoubleProperty();
    private final BooleanBinding maxBoardCurrentNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(maxBoardCurrent.get()), maxBoardCurrent
    );
    public SimpleDoubleProperty maxDutyCycle = new SimpleDoubleProperty();
    private final BooleanBinding maxDutyCycleNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(maxDutyCycle.get()), maxDutyCycle
    );
    public SimpleDoubleProperty minDutyCycle = new SimpleDoubleProperty();
    private final BooleanBinding minDutyCycleNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(minDutyCycle.get()), minDutyCycle
    );
    public SimpleObjectProperty<WindingOrder> windingOrder = new SimpleObjectProperty<>();

    @Override
    public final double getBoardControlDivider() {
        return boardControlDivider.get();
    }

    @Override
    public final double getBoardSwitchingFrequency() {
        return boardSwitchingFrequency.get();
    }

    @Override
    public final double getCurrentFilterSize() {
        return currentFilterSize.get();
    }

    @Override
    public final double getCurrentSensingGain() {
        return currentSensingGain.get();
    }

    @Override
    public final double getCurrentSensingThresholdVds() {
        return currentSensingThresholdVds.get();
    }

    @Override
    public final double getCurrentSensingThresholdWinding() {
        return currentSensingThresholdWinding.get();
    }

    @Override
    public final HallOffset getHallOffset() {
        return hallOffset.get();
    }

    @Override
    public final HallOrder getHallOrder() {
        return hallOrder.get();
    }

    @Override
    public final double getMaxBoardCurrent() {
        return maxBoardCurrent.get();
    }

    @Override
    public final double getMaxDutyCycle() {
        return maxDutyCycle.get();
    }

    @Override
    public final double getMinDutyCycle() {
        return minDutyCycle.get();
    }

    @Override
    public final WindingOrder getWindingOrder() {
        return windingOrder.get();
    }

    @Override
    @Generated
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimpleBoardInfoProperty)) {
            return false;
        }
        SimpleBoardInfoProperty other = (SimpleBoardInfoProperty) o;
        if (Double.compare(boardControlDivider.get(), other.boardControlDivider.get()) != 0) {
            return false;
        }
        if (boardControlDividerNotNaN == null ? other.boardControlDividerNotNaN != null
                : boardControlDividerNotNaN.get() != other.boardControlDividerNotNaN.get()) {
            return false;
        }
        if (Double.compare(boardSwitchingFrequency.get(), other.boardSwitchingFrequency.get()) != 0) {
            return false;
        }
        if (boardSwitchingFrequencyNotNaN == null ? other.boardSwitchingFrequencyNotNaN != null
                : boardSwitchingFrequencyNotNaN.get() != other.boardSwitchingFrequencyNotNaN.get()) {
            return false;
        }
        if (Double.compare(currentFilterSize.get(), other.currentFilterSize.get()) != 0) {
            return false;
        }
        if (currentFilterSizeNotNaN == null ? other.currentFilterSizeNotNaN != null
                : currentFilterSizeNotNaN.get() != other.currentFilterSizeNotNaN.get()) {
            return false;
        }
        if (Double.compare(currentSensingGain.get(), other.currentSensingGain.get()) != 0) {
            return false;
        }
        if (currentSensingGainNotNaN == null ? other.currentSensingGainNotNaN != null
                : currentSensingGainNotNaN.get() != other.currentSensingGainNotNaN.get()) {
            return false;
        }
        if (Double.compare(currentSensingThresholdVds.get(), other.currentSensingThresholdVds.get()) != 0) {
            return false;
        }
        if (currentSensingThresholdVdsNotNaN == null ? other.currentSensingThresholdVdsNotNaN != null
                : currentSensingThresholdVdsNotNaN.get() != other.currentSensingThresholdVdsNotNaN.get()) {
            return false;
        }
        if (Double.compare(currentSensingThresholdWinding.get(), other.currentSensingThresholdWinding.get()) != 0) {
            return false;
        }
        if (currentSensingThresholdWindingNotNaN == null ? other.currentSensingThresholdWindingNotNaN != null
                : currentSensingThresholdWindingNotNaN.get() != other.currentSensingThresholdWindingNotNaN.get()) {
            return false;
        }
        HallOffset thisHallOffset = getHallOffset();
        HallOffset otherHallOffset = other.getHallOffset();
        if (thisHallOffset == null ? otherHallOffset != null : !thisHallOffset.equals(otherHallOffset)) {
            return false;
        }
        HallOrder thisHallOrder = getHallOrder();
        HallOrder otherHallOrder = other.getHallOrder();
        if (thisHallOrder == null ? otherHallOrder != null : !thisHallOrder.equals(otherHallOrder)) {
            return false;
        }
        if (Double.compare(maxBoardCurrent.get(), other.maxBoardCurrent.get()) != 0) {
            return false;
        }
        if (maxBoardCurrentNotNaN == null ? other.maxBoardCurrentNotNaN != null
                : maxBoardCurrentNotNaN.get() != other.maxBoardCurrentNotNaN.get()) {
            return false;
        }
        if (Double.compare(maxDutyCycle.get(), other.maxDutyCycle.get()) != 0) {
            return false;
        }
        if (maxDutyCycleNotNaN == null ? other.maxDutyCycleNotNaN != null
                : maxDutyCycleNotNaN.get() != other.maxDutyCycleNotNaN.get()) {
            return false;
        }
        if (Double.compare(minDutyCycle.get(), other.minDutyCycle.get()) != 0) {
            return false;
        }
        if (minDutyCycleNotNaN == null ? other.minDutyCycleNotNaN != null
                : minDutyCycleNotNaN.get() != other.minDutyCycleNotNaN.get()) {
            return false;
        }
        WindingOrder thisWindingOrder = getWindingOrder();
        WindingOrder otherWindingOrder = other.getWindingOrder();
        if (thisWindingOrder == null ? otherWindingOrder != null : !thisWindingOrder.equals(otherWindingOrder)) {
            return false;
        }
        return true;
    }

    @Override
    @Generated
    public int hashCode() {
        long bits = Double.doubleToLongBits(boardControlDivider.get());
        int result = 59 + (int) (bits >>> 32 ^ bits);
        result = result * 59 + (boardControlDividerNotNaN == null ? 43 : (boardControlDividerNotNaN.get() ? 79 : 97));
        bits = Double.doubleToLongBits(boardSwitchingFrequency.get());
        result = result * 59 + (int) (bits >>> 32 ^ bits);
        result = result * 59 + (boardSwitchingFrequencyNotNaN == null ? 43 : (boardSwitchingFrequencyNotNaN.get() ? 79 : 97));
        bits = Double.doubleToLongBits(currentFilterSize.get());
        result = result * 59 + (int) (bits >>> 32 ^ bits);
        result = result * 59 + (currentFilterSizeNotNaN == null ? 43 : (currentFilterSizeNotNaN.get() ? 79 : 97));
        bits = Double.doubleToLongBits(currentSensingGain.get());
        result = result * 59 + (int) (bits >>> 32 ^ bits);
        result = result * 59 + (currentSensingGainNotNaN == null ? 43 : (currentSensingGainNotNaN.get() ? 79 : 97));
        bits = Double.doubleToLongBits(currentSensingThresholdVds.get());
        result = result * 59 + (int) (bits >>> 32 ^ bits);
        result = result * 59 + (currentSensingThresholdVdsNotNaN == null ? 43 : (currentSensingThresholdVdsNotNaN.get() ? 79 : 97));
        bits = Double.doubleToLongBits(currentSensingThresholdWinding.get());
        result = result * 59 + (int) (bits >>> 32 ^ bits);
        result = result * 59 + (currentSensingThresholdWindingNotNaN == null ? 43 : (currentSensingThresholdWindingNotNaN.get() ? 79 : 97));
        HallOffset thisHallOffset = getHallOffset();
        result = result * 59 + (thisHallOffset == null ? 43 : thisHallOffset.hashCode());
        HallOrder thisHallOrder = getHallOrder();
        result = result * 59 + (thisHallOrder == null ? 43 : thisHallOrder.hashCode());
        bits = Double.doubleToLongBits(maxBoardCurrent.get());
        result = result * 59 + (int) (bits >>> 32 ^ bits);
        result = result * 59 + (maxBoardCurrentNotNaN == null ? 43 : (maxBoardCurrentNotNaN.get() ? 79 : 97));
        bits = Double.doubleToLongBits(maxDutyCycle.get());
        result = result * 59 + (int) (bits >>> 32 ^ bits);
        result = result * 59 + (maxDutyCycleNotNaN == null ? 43 : (maxDutyCycleNotNaN.get() ? 79 : 97));
        bits = Double.doubleToLongBits(minDutyCycle.get());
        result = result * 59 + (int) (bits >>> 32 ^ bits);
        result = result * 59 + (minDutyCycleNotNaN == null ? 43 : (minDutyCycleNotNaN.get() ? 79 : 97));
        WindingOrder thisWindingOrder = getWindingOrder();
        return result * 59 + (thisWindingOrder == null ? 43 : thisWindingOrder.hashCode());
    }

    @Override
    @Generated
    public String toString() {
        return "SimpleBoardInfoProperty(boardControlDivider=" + boardControlDivider.get()
                + ", boardControlDividerNotNaN=" + boardControlDividerNotNaN
                + ", boardSwitchingFrequency=" + boardSwitchingFrequency.get()
                + ", boardSwitchingFrequencyNotNaN=" + boardSwitchingFrequencyNotNaN
                + ", currentFilterSize=" + currentFilterSize.get()
                + ", currentFilterSizeNotNaN=" + currentFilterSizeNotNaN
                + ", currentSensingGain=" + currentSensingGain.get()
                + ", currentSensingGainNotNaN=" + currentSensingGainNotNaN
                + ", currentSensingThresholdVds=" + currentSensingThresholdVds.get()
                + ", currentSensingThresholdVdsNotNaN=" + currentSensingThresholdVdsNotNaN
                + ", currentSensingThresholdWinding=" + currentSensingThresholdWinding.get()
                + ", currentSensingThresholdWindingNotNaN=" + currentSensingThresholdWindingNotNaN
                + ", hallOffset=" + getHallOffset() + ", hallOrder=" + getHallOrder()
                + ", maxBoardCurrent=" + maxBoardCurrent.get()
                + ", maxBoardCurrentNotNaN=" + maxBoardCurrentNotNaN
                + ", maxDutyCycle=" + maxDutyCycle.get()
                + ", maxDutyCycleNotNaN=" + maxDutyCycleNotNaN
                + ", minDutyCycle=" + minDutyCycle.get()
                + ", minDutyCycleNotNaN=" + minDutyCycleNotNaN
                + ", windingOrder=" + getWindingOrder() + ")";
    }

}
