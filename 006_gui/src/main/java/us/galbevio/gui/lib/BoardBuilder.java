package us.galbevio.gui.lib;

import lombok.Generated;

@Generated
public class BoardBuilder {

    private Double minDutyCycle;

    private Double maxDutyCycle;

    private Double maxBoardCurrent;

    private Double switchingFrequency;

    private Double currentSenseThresholdVds;

    private Double currentSenseThresholdWinding;

    private Double currentSenseGain;

    private Double currentFilterSize;

    private Integer controlDivider;

    private WindingOrder windingOrder;

    private HallOrder hallOrder;

    private HallOffset hallOffset;

    BoardBuilder() {
    }

    public BoardBuilder minDutyCycle(Double minDutyCycle) {
        this.minDutyCycle = minDutyCycle;
        return this;
    }

    public BoardBuilder maxDutyCycle(Double maxDutyCycle) {
        this.maxDutyCycle = maxDutyCycle;
        return this;
    }

    public BoardBuilder maxBoardCurrent(Double maxBoardCurrent) {
        this.maxBoardCurrent = maxBoardCurrent;
        return this;
    }

    public BoardBuilder switchingFrequency(Double switchingFrequency) {
        this.switchingFrequency = switchingFrequency;
        return this;
    }

    public BoardBuilder currentSenseThresholdVds(Double currentSenseThresholdVds) {
        this.currentSenseThresholdVds = currentSenseThresholdVds;
        return this;
    }

    public BoardBuilder currentSenseThresholdWinding(Double currentSenseThresholdWinding) {
        this.currentSenseThresholdWinding = currentSenseThresholdWinding;
        return this;
    }

    public BoardBuilder currentSenseGain(Double currentSenseGain) {
        this.currentSenseGain = currentSenseGain;
        return this;
    }

    public BoardBuilder currentFilterSize(Double currentFilterSize) {
        this.currentFilterSize = currentFilterSize;
        return this;
    }

    public BoardBuilder controlDivider(Integer controlDivider) {
        this.controlDivider = controlDivider;
        return this;
    }

    public BoardBuilder windingOrder(WindingOrder windingOrder) {
        this.windingOrder = windingOrder;
        return this;
    }

    public BoardBuilder hallOrder(HallOrder hallOrder) {
        this.hallOrder = hallOrder;
        return this;
    }

    public BoardBuilder hallOffset(HallOffset hallOffset) {
        this.hallOffset = hallOffset;
        return this;
    }

    public final Board build() {
        return new Board(minDutyCycle, maxDutyCycle, maxBoardCurrent, switchingFrequency, currentSenseThresholdVds, currentSenseThresholdWinding, currentSenseGain, currentFilterSize, controlDivider, windingOrder, hallOrder, hallOffset);
    }

    public String toString() {
        return "MotorDriverFormat.BoardXml.BoardXmlBuilder(minDutyCycle=" + this.minDutyCycle + ", maxDutyCycle=" + this.maxDutyCycle + ", maxBoardCurrent=" + this.maxBoardCurrent + ", switchingFrequency=" + this.switchingFrequency + ", currentSenseThresholdVds=" + this.currentSenseThresholdVds + ", currentSenseThresholdWinding=" + this.currentSenseThresholdWinding + ", currentSenseGain=" + this.currentSenseGain + ", currentFilterSize=" + this.currentFilterSize + ", controlDivider=" + this.controlDivider + ", windingOrder=" + this.windingOrder + ", hallOrder=" + this.hallOrder + ", hallOffset=" + this.hallOffset + ")";
    }
}
