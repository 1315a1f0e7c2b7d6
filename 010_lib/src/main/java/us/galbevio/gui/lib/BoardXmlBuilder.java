/*
 * Collects board settings one at a time and turns them into a BoardXml. BoardXml's protocol and
 * info factories use it so they can set only the values that are present. Every slot starts as
 * null, and each setter replaces its slot and returns the builder, so calls chain in any order and
 * the last call for a slot wins.
 */
package us.galbevio.gui.lib;

/**
 * ------------- Board -------------
 */
public class BoardXmlBuilder {
    /**
     * The slots mirror BoardXml's fields one to one and in the same order, which build relies on.
     */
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

    /**
     * Package-private, so code outside this package gets an instance through BoardXml.builder.
     */
    BoardXmlBuilder() {
    }

    public BoardXmlBuilder minDutyCycle(Double minDutyCycle) {
        this.minDutyCycle = minDutyCycle;
        return this;
    }

    public BoardXmlBuilder maxDutyCycle(Double maxDutyCycle) {
        this.maxDutyCycle = maxDutyCycle;
        return this;
    }

    public BoardXmlBuilder maxBoardCurrent(Double maxBoardCurrent) {
        this.maxBoardCurrent = maxBoardCurrent;
        return this;
    }

    public BoardXmlBuilder switchingFrequency(Double switchingFrequency) {
        this.switchingFrequency = switchingFrequency;
        return this;
    }

    /**
     * Holds a Double even though the protocol carries this value as an int; BoardXml.fromProtocol
     * widens it before calling here.
     */
    public BoardXmlBuilder currentSenseThresholdVds(Double currentSenseThresholdVds) {
        this.currentSenseThresholdVds = currentSenseThresholdVds;
        return this;
    }

    public BoardXmlBuilder currentSenseThresholdWinding(Double currentSenseThresholdWinding) {
        this.currentSenseThresholdWinding = currentSenseThresholdWinding;
        return this;
    }

    public BoardXmlBuilder currentSenseGain(Double currentSenseGain) {
        this.currentSenseGain = currentSenseGain;
        return this;
    }

    public BoardXmlBuilder currentFilterSize(Double currentFilterSize) {
        this.currentFilterSize = currentFilterSize;
        return this;
    }

    public BoardXmlBuilder controlDivider(Integer controlDivider) {
        this.controlDivider = controlDivider;
        return this;
    }

    public BoardXmlBuilder windingOrder(WindingOrder windingOrder) {
        this.windingOrder = windingOrder;
        return this;
    }

    public BoardXmlBuilder hallOrder(HallOrder hallOrder) {
        this.hallOrder = hallOrder;
        return this;
    }

    /**
     * Passes the slots by position to BoardXml's all-args constructor, and the types alone do not
     * catch a swap among the eight Double slots. Calling build again gives another object with the
     * same slot values, and the object references are shared rather than copied.
     */
    public final BoardXml build() {
        return new BoardXml(minDutyCycle, maxDutyCycle, maxBoardCurrent, switchingFrequency, currentSenseThresholdVds, currentSenseThresholdWinding, currentSenseGain, currentFilterSize, controlDivider, windingOrder, hallOrder);
    }

    /**
     * Uses the label MotorDriverFormat.BoardXml.BoardXmlBuilder and shows unset slots as null.
     */
    public String toString() {
        return "MotorDriverFormat.BoardXml.BoardXmlBuilder(minDutyCycle=" + this.minDutyCycle + ", maxDutyCycle=" + this.maxDutyCycle + ", maxBoardCurrent=" + this.maxBoardCurrent + ", switchingFrequency=" + this.switchingFrequency + ", currentSenseThresholdVds=" + this.currentSenseThresholdVds + ", currentSenseThresholdWinding=" + this.currentSenseThresholdWinding + ", currentSenseGain=" + this.currentSenseGain + ", currentFilterSize=" + this.currentFilterSize + ", controlDivider=" + this.controlDivider + ", windingOrder=" + this.windingOrder + ", hallOrder=" + this.hallOrder + ")";
    }
}
