/*
 * Holds seven nullable Double offsets that are bound as XML attributes and converted to and from
 * CalibrationMessage and BoardCalibrationInfo. Null means "absent". fromProtocol and fromInfo fill
 * a BoardCalibrationBuilder only with the values their source reports as present, and toProtocol
 * hands each field back to a message setter through ValueConsumers.ifPresentFloat. Lombok supplies
 * the accessors, equality over all seven fields, and the all-args constructor that the builder
 * calls.
 */
package us.galbevio.gui.lib;

import java.util.OptionalDouble;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * XmlAccessType.NONE binds only the annotated fields, so the Lombok getters add no XML content.
 * The all-args constructor takes the fields in declaration order, and
 * BoardCalibrationBuilder.build relies on that order.
 */
@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@XmlRootElement(name = "board_calibration")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
public class BoardCalibration {

    // Fills the caller's message in place, pairing each offset with its setter by name. All seven
    // offsets share one type, so swapping two lines would still compile but would cross the
    // values.
    public void toProtocol(CalibrationMessage message) {
        ValueConsumers.ifPresentFloat(offsetIa, message::setOffsetIa);
        ValueConsumers.ifPresentFloat(offsetIb, message::setOffsetIb);
        ValueConsumers.ifPresentFloat(offsetIc, message::setOffsetIc);
        ValueConsumers.ifPresentFloat(offsetIBus, message::setOffsetIBus);
        ValueConsumers.ifPresentFloat(offsetVa, message::setOffsetVa);
        ValueConsumers.ifPresentFloat(offsetVb, message::setOffsetVb);
        ValueConsumers.ifPresentFloat(offsetVc, message::setOffsetVc);
    }

    // Each has-check guards its read, so an offset the message lacks stays null instead of taking
    // whatever the message field holds. For example, a message with only offsetIa set to 0.25
    // yields offsetIa 0.25 and the other six null. OptionalDouble just carries that choice into
    // the builder setter, which boxes the value to Double.
    public static BoardCalibration fromProtocol(CalibrationMessage message) {

        // A new builder starts with all seven offsets null, so any setter that is skipped leaves
        // its offset absent.
        BoardCalibrationBuilder builder = builder();

        (message.hasOffsetIa() ? OptionalDouble.of(message.offsetIa) : OptionalDouble.empty())
                .ifPresent(builder::setOffsetIa);

        (message.hasOffsetIb() ? OptionalDouble.of(message.offsetIb) : OptionalDouble.empty())
                .ifPresent(builder::setOffsetIb);

        (message.hasOffsetIc() ? OptionalDouble.of(message.offsetIc) : OptionalDouble.empty())
                .ifPresent(builder::setOffsetIc);

        (message.hasOffsetIBus() ? OptionalDouble.of(message.offsetIBus) : OptionalDouble.empty())
                .ifPresent(builder::setOffsetIBus);

        (message.hasOffsetVa() ? OptionalDouble.of(message.offsetVa) : OptionalDouble.empty())
                .ifPresent(builder::setOffsetVa);

        (message.hasOffsetVb() ? OptionalDouble.of(message.offsetVb) : OptionalDouble.empty())
                .ifPresent(builder::setOffsetVb);

        (message.hasOffsetVc() ? OptionalDouble.of(message.offsetVc) : OptionalDouble.empty())
                .ifPresent(builder::setOffsetVc);

        return builder.build();
    }

    // Same null-for-absent rule as fromProtocol, with the presence test left to
    // ValueConsumers.ifPresent for each info value.
    public static BoardCalibration fromInfo(BoardCalibrationInfo info) {

        BoardCalibrationBuilder builder = builder();

        ValueConsumers.ifPresent(info.getOffsetIa(), builder::setOffsetIa);
        ValueConsumers.ifPresent(info.getOffsetIb(), builder::setOffsetIb);
        ValueConsumers.ifPresent(info.getOffsetIc(), builder::setOffsetIc);
        ValueConsumers.ifPresent(info.getOffsetIBus(), builder::setOffsetIBus);

        ValueConsumers.ifPresent(info.getOffsetVa(), builder::setOffsetVa);
        ValueConsumers.ifPresent(info.getOffsetVb(), builder::setOffsetVb);
        ValueConsumers.ifPresent(info.getOffsetVc(), builder::setOffsetVc);

        return builder.build();
    }

    // This is the only way to get a builder from outside the package, because the builder's
    // constructor is package-private.
    public static BoardCalibrationBuilder builder() {
        return new BoardCalibrationBuilder();
    }

    @Override
    public String toString() {
        // Reads through the getters, so absent offsets print as "null". The label text is a fixed
        // string, not taken from the class name.
        return new StringBuilder("MotorDriverFormat.BoardCalibrationXml(offsetIa=").append(getOffsetIa())
                .append(", offsetIb=").append(getOffsetIb()).append(", offsetIc=").append(getOffsetIc())
                .append(", offsetIBus=").append(getOffsetIBus()).append(", offsetVa=").append(getOffsetVa())
                .append(", offsetVb=").append(getOffsetVb()).append(", offsetVc=").append(getOffsetVc()).append(")")
                .toString();
    }

    // Each offset is an XML attribute converted through DoubleAdapter. The attribute names are
    // the persisted format, so renaming them breaks files already written.
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "offset_i_a") Double offsetIa;
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "offset_i_b") Double offsetIb;
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "offset_i_c") Double offsetIc;
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "offset_i_bus") Double offsetIBus;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "offset_v_a") Double offsetVa;
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "offset_v_b") Double offsetVb;
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "offset_v_c") Double offsetVc;

}
