/*
 * Keeps a reusable copy of a board's configuration: nine numeric settings stored as doubles, plus
 * hall offset, hall order and winding order stored as references. A new instance starts cleared,
 * with NaN in each numeric field and Unknown in the other three, so readers can tell unset values
 * apart from real zeros. copyFrom replaces all twelve fields from any BoardInfo, and reset returns
 * the object to the cleared state. Lombok derives equals, hashCode and toString from all twelve
 * fields.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class SimpleBoardInfo implements BoardInfo {

    /**
     * reset must run here. Without it the doubles would default to 0.0, which would read as real
     * settings, and the three references would be null.
     */
    public SimpleBoardInfo() {
        reset();
    }

    @Override
    public final double getBoardControlDivider() {
        return boardControlDivider;
    }

    @Override
    public final double getBoardSwitchingFrequency() {
        return boardSwitchingFrequency;
    }

    @Override
    public final double getCurrentFilterSize() {
        return currentFilterSize;
    }

    @Override
    public final double getCurrentSensingGain() {
        return currentSensingGain;
    }

    @Override
    public final double getCurrentSensingThresholdVds() {
        return currentSensingThresholdVds;
    }

    @Override
    public final double getCurrentSensingThresholdWinding() {
        return currentSensingThresholdWinding;
    }

    @Override
    public final HallOffset getHallOffset() {
        return hallOffset;
    }

    @Override
    public final HallOrder getHallOrder() {
        return hallOrder;
    }

    @Override
    public final double getMaxBoardCurrent() {
        return maxBoardCurrent;
    }

    @Override
    public final double getMaxDutyCycle() {
        return maxDutyCycle;
    }

    @Override
    public final double getMinDutyCycle() {
        return minDutyCycle;
    }

    @Override
    public final WindingOrder getWindingOrder() {
        return windingOrder;
    }

    /**
     * Copies the fields one at a time, so the snapshot takes on all twelve of the source's values.
     * A null source throws NullPointerException before any field is touched.
     */
    public final void copyFrom(BoardInfo feedback) {
        boardControlDivider = feedback.getBoardControlDivider();
        boardSwitchingFrequency = feedback.getBoardSwitchingFrequency();
        currentFilterSize = feedback.getCurrentFilterSize();
        currentSensingGain = feedback.getCurrentSensingGain();
        currentSensingThresholdVds = feedback.getCurrentSensingThresholdVds();
        currentSensingThresholdWinding = feedback.getCurrentSensingThresholdWinding();
        hallOffset = feedback.getHallOffset();
        hallOrder = feedback.getHallOrder();
        maxBoardCurrent = feedback.getMaxBoardCurrent();
        maxDutyCycle = feedback.getMaxDutyCycle();
        minDutyCycle = feedback.getMinDutyCycle();
        windingOrder = feedback.getWindingOrder();
    }

    final void reset() {
        boardControlDivider = Double.NaN;
        boardSwitchingFrequency = Double.NaN;
        currentFilterSize = Double.NaN;
        currentSensingGain = Double.NaN;
        currentSensingThresholdVds = Double.NaN;
        currentSensingThresholdWinding = Double.NaN;
        // These settings use an Unknown constant instead of null, so callers can compare them
        // without first checking for null.
        hallOffset = HallOffset.Unknown;
        hallOrder = HallOrder.Unknown;
        maxBoardCurrent = Double.NaN;
        maxDutyCycle = Double.NaN;
        minDutyCycle = Double.NaN;
        windingOrder = WindingOrder.Unknown;
    }

    private double boardControlDivider;
    private double boardSwitchingFrequency;
    private double currentFilterSize;
    private double currentSensingGain;
    private double currentSensingThresholdVds;
    private double currentSensingThresholdWinding;
    private HallOffset hallOffset;
    private HallOrder hallOrder;
    private double maxBoardCurrent;
    private double maxDutyCycle;
    private double minDutyCycle;
    private WindingOrder windingOrder;
}
