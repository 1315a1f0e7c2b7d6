/*
 * Holds a board's seven current and voltage calibration offsets as the JAXB-bound
 * board_calibration element and converts them to and from CalibrationMessage and
 * BoardCalibrationInfo. Each offset is a nullable Double mapped to its own attribute, and null
 * marks an offset that is not set. fromProtocol and fromInfo fill a BoardCalibrationXmlBuilder and
 * build an instance, while toProtocol copies the other way into an existing message.
 */
package us.galbevio.gui.lib;

import java.util.OptionalDouble;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * XmlAccessType.NONE binds only the annotated fields. JAXB needs the no-args constructor to create
 * instances when unmarshalling. BoardCalibrationXmlBuilder.build calls the all-args constructor
 * positionally, and its parameters follow the field declaration order, so reordering the fields
 * changes which value lands where.
 */
@XmlRootElement(name = "board_calibration")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
@lombok.Data
@lombok.NoArgsConstructor
@lombok.AllArgsConstructor
public class BoardCalibrationXml {

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "offset_i_a")
    Double offsetIa;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "offset_i_b")
    Double offsetIb;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "offset_i_c")
    Double offsetIc;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "offset_i_bus")
    Double offsetIBus;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "offset_v_a")
    Double offsetVa;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "offset_v_b")
    Double offsetVb;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "offset_v_c")
    Double offsetVc;

    // Hands each offset, with the matching CalibrationMessage setter, to
    // ValueConsumers.setIfNotNull; the DoubleSetter cast gives each method reference its target
    // type.
    public void toProtocol(CalibrationMessage protocol) {
        ValueConsumers.setIfNotNull(offsetIa, (DoubleSetter) protocol::setOffsetIa);
        ValueConsumers.setIfNotNull(offsetIb, (DoubleSetter) protocol::setOffsetIb);
        ValueConsumers.setIfNotNull(offsetIc, (DoubleSetter) protocol::setOffsetIc);
        ValueConsumers.setIfNotNull(offsetIBus, (DoubleSetter) protocol::setOffsetIBus);
        ValueConsumers.setIfNotNull(offsetVa, (DoubleSetter) protocol::setOffsetVa);
        ValueConsumers.setIfNotNull(offsetVb, (DoubleSetter) protocol::setOffsetVb);
        ValueConsumers.setIfNotNull(offsetVc, (DoubleSetter) protocol::setOffsetVc);
    }

    public static BoardCalibrationXml fromProtocol(CalibrationMessage protocol) {
        // For each offset, the has-check picks a filled or an empty OptionalDouble, so ifPresent
        // calls the builder only for set fields; if hasOffsetIb is false, the result's offsetIb
        // stays null rather than copying the message's offsetIb field.
        BoardCalibrationXmlBuilder builder = BoardCalibrationXml.builder();
        (protocol.hasOffsetIa() ? OptionalDouble.of(protocol.offsetIa) : OptionalDouble.empty()).ifPresent(builder::withOffsetIa);
        (protocol.hasOffsetIb() ? OptionalDouble.of(protocol.offsetIb) : OptionalDouble.empty()).ifPresent(builder::withOffsetIb);
        (protocol.hasOffsetIc() ? OptionalDouble.of(protocol.offsetIc) : OptionalDouble.empty()).ifPresent(builder::withOffsetIc);
        (protocol.hasOffsetIBus() ? OptionalDouble.of(protocol.offsetIBus) : OptionalDouble.empty()).ifPresent(builder::withOffsetIBus);
        (protocol.hasOffsetVa() ? OptionalDouble.of(protocol.offsetVa) : OptionalDouble.empty()).ifPresent(builder::withOffsetVa);
        (protocol.hasOffsetVb() ? OptionalDouble.of(protocol.offsetVb) : OptionalDouble.empty()).ifPresent(builder::withOffsetVb);
        (protocol.hasOffsetVc() ? OptionalDouble.of(protocol.offsetVc) : OptionalDouble.empty()).ifPresent(builder::withOffsetVc);
        return builder.build();
    }

    public static BoardCalibrationXml fromInfo(BoardCalibrationInfo info) {
        BoardCalibrationXmlBuilder builder = BoardCalibrationXml.builder();
        // Same per-offset pattern as fromProtocol, but the presence test is left to
        // ValueConsumers.acceptIfPresent on the info getters.
        ValueConsumers.acceptIfPresent(info.getOffsetIa(), builder::withOffsetIa);
        ValueConsumers.acceptIfPresent(info.getOffsetIb(), builder::withOffsetIb);
        ValueConsumers.acceptIfPresent(info.getOffsetIc(), builder::withOffsetIc);
        ValueConsumers.acceptIfPresent(info.getOffsetIBus(), builder::withOffsetIBus);
        ValueConsumers.acceptIfPresent(info.getOffsetVa(), builder::withOffsetVa);
        ValueConsumers.acceptIfPresent(info.getOffsetVb(), builder::withOffsetVb);
        ValueConsumers.acceptIfPresent(info.getOffsetVc(), builder::withOffsetVc);
        return builder.build();
    }

    // Needed because the builder's constructor is package-private; code outside the package starts
    // here.
    public static BoardCalibrationXmlBuilder builder() {
        return new BoardCalibrationXmlBuilder();
    }

    @Override
    public String toString() {
        // Reads the values through the Lombok getters, so an unset offset prints as null.
        return "MotorDriverFormat.BoardCalibrationXml(offsetIa=" + getOffsetIa() + ", offsetIb=" + getOffsetIb() + ", offsetIc=" + getOffsetIc() + ", offsetIBus=" + getOffsetIBus() + ", offsetVa=" + getOffsetVa() + ", offsetVb=" + getOffsetVb() + ", offsetVc=" + getOffsetVc() + ")";
    }

}
