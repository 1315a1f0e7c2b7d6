/*
 * Mutable fluent builder for BoardCalibrationXml: each with-method stores one offset and returns
 * the same builder for chaining, and build turns the stored values into a new instance.
 */
package us.galbevio.gui.lib;

/**
 * An offset never passed to its with-method stays null, which BoardCalibrationXml treats as not
 * set. build passes the seven values positionally to the all-args constructor, so their order must
 * match the field order there. build leaves the builder's state unchanged, so repeated calls give
 * separate instances with equal values.
 */
public class BoardCalibrationXmlBuilder { private Double offsetIa; private Double offsetIb; private Double offsetIc; private Double offsetIBus; private Double offsetVa; private Double offsetVb; private Double offsetVc; BoardCalibrationXmlBuilder() {  } public BoardCalibrationXmlBuilder withOffsetIa(Double offsetIa) { this.offsetIa = offsetIa; return this; } public BoardCalibrationXmlBuilder withOffsetIb(Double offsetIb) { this.offsetIb = offsetIb; return this; } public BoardCalibrationXmlBuilder withOffsetIc(Double offsetIc) { this.offsetIc = offsetIc; return this; } public BoardCalibrationXmlBuilder withOffsetIBus(Double offsetIBus) { this.offsetIBus = offsetIBus; return this; } public BoardCalibrationXmlBuilder withOffsetVa(Double offsetVa) { this.offsetVa = offsetVa; return this; } public BoardCalibrationXmlBuilder withOffsetVb(Double offsetVb) { this.offsetVb = offsetVb; return this; } public BoardCalibrationXmlBuilder withOffsetVc(Double offsetVc) { this.offsetVc = offsetVc; return this; } public final BoardCalibrationXml build() { return new BoardCalibrationXml(offsetIa, offsetIb, offsetIc, offsetIBus, offsetVa, offsetVb, offsetVc); } @Override
public String toString() { return "MotorDriverFormat.BoardCalibrationXml.BoardCalibrationXmlBuilder(offsetIa=" + this.offsetIa + ", offsetIb=" + this.offsetIb + ", offsetIc=" + this.offsetIc + ", offsetIBus=" + this.offsetIBus + ", offsetVa=" + this.offsetVa + ", offsetVb=" + this.offsetVb + ", offsetVc=" + this.offsetVc + ")"; }}
