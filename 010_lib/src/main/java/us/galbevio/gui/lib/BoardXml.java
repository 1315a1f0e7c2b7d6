/*
 * Maps a motor-driver board's electrical settings between three forms: a JAXB-bound object written
 * as attributes of a board XML element, a MotorDriverProtocol message and a BoardInfo. toProtocol
 * pushes each field onto a message through ValueConsumers. fromProtocol reads back only the fields
 * whose has-flag is set, and fromInfo copies from a BoardInfo. Both factories collect values in a
 * BoardXmlBuilder and call build once at the end. A field left unset stays null, and JAXB leaves a
 * null attribute out when it writes the XML, so a file can carry just some of the settings.
 */
package us.galbevio.gui.lib;

import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.IntConsumer;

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
 * ------------- Board -------------
 */
@Getter
@Setter
@XmlRootElement(name = "board") // @XmlType defines ordering in XML file
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE) // use @XmlElement or @XmlAttribute as explicit flags
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class BoardXml {

    // With XmlAccessType.NONE only annotated fields are bound, and each Double attribute passes
    // through DoubleAdapter for its text form. The declaration order of the eleven fields is also
    // the parameter order of the Lombok all-args constructor, which BoardXmlBuilder.build calls by
    // position. Reordering fields here therefore silently swaps same-typed values unless build is
    // changed with it.
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "min_duty_cycle")
    Double minDutyCycle;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "max_duty_cycle")
    Double maxDutyCycle;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "max_board_current")
    Double maxBoardCurrent;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "switching_frequency_hz")
    Double switchingFrequency;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "current_sense_threshold_vds")
    Double currentSenseThresholdVds;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "current_sense_threshold_winding")
    Double currentSenseThresholdWinding;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "current_sense_gain")
    Double currentSenseGain;

    // Held as Double here even though the protocol stores it as an int, like the three
    // current-sense fields above it.
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "current_filter_size")
    Double currentFilterSize;

    // The only integer attribute; it has no adapter, so JAXB's default text form for Integer
    // applies.
    @XmlAttribute(name = "control_divider")
    Integer controlDivider;

    @XmlJavaTypeAdapter(WindingOrderAdapter.class)
    @XmlAttribute(name = "winding_order")
    WindingOrder windingOrder;

    @XmlJavaTypeAdapter(HallOrderAdapter.class)
    @XmlAttribute(name = "hall_order")
    HallOrder hallOrder;

    // Hands every field, null or not, to a ValueConsumers.setIfNotNull overload together with the
    // matching setter on p, so p is changed in place. The DoubleSetter and IntConsumer casts
    // choose which overload receives each method reference.
    public void toProtocol(MotorDriverProtocol p) {
        ValueConsumers.setIfNotNull(minDutyCycle, (DoubleSetter) p::setMinDutyCycle);
        ValueConsumers.setIfNotNull(maxDutyCycle, (DoubleSetter) p::setMaxDutyCycle);
        ValueConsumers.setIfNotNull(maxBoardCurrent, (DoubleSetter) p::setMaxBoardCurrent);
        ValueConsumers.setIfNotNull(switchingFrequency, (DoubleSetter) p::setSwitchingFrequency);
        // These four fields are held as Double but the protocol setter takes an int, so the value
        // is narrowed here; how a fraction like 2.5 is handled is decided by ValueConsumers.
        ValueConsumers.setIfNotNull(currentSenseThresholdVds, (IntConsumer) p::setCurrentSenseThresholdVds);
        ValueConsumers.setIfNotNull(currentSenseThresholdWinding, (IntConsumer) p::setCurrentSenseThresholdWinding);
        ValueConsumers.setIfNotNull(currentSenseGain, (IntConsumer) p::setCurrentSenseGain);
        ValueConsumers.setIfNotNull(currentFilterSize, (IntConsumer) p::setCurrentFilterSize);
        ValueConsumers.setIfNotNull(controlDivider, p::setControlDivider);
        ValueConsumers.setIfNotNull(windingOrder, p::setWindingOrder);
        ValueConsumers.setIfNotNull(hallOrder, p::setHallOrder);
    }

    // Builds a new BoardXml from a message and copies a field only when its has-flag is true;
    // otherwise the builder slot stays null and the attribute is absent from the XML. Most values
    // are read from the message's public fields, while the two order values come from getters.
    public static BoardXml fromProtocol(MotorDriverProtocol p) {

        BoardXmlBuilder builder = builder();

        // When hasMinDutyCycle is false, the value in p.minDutyCycle is never read into the
        // result, so a message without the flag yields null rather than whatever that field holds.
        OptionalDouble minDutyCycle = p.hasMinDutyCycle() ? OptionalDouble.of(p.minDutyCycle) : OptionalDouble.empty();
        minDutyCycle.ifPresent(builder::minDutyCycle);

        OptionalDouble maxDutyCycle = p.hasMaxDutyCycle() ? OptionalDouble.of(p.maxDutyCycle) : OptionalDouble.empty();
        maxDutyCycle.ifPresent(builder::maxDutyCycle);

        OptionalDouble maxBoardCurrent = p.hasMaxBoardCurrent() ? OptionalDouble.of(p.maxBoardCurrent) : OptionalDouble.empty();
        maxBoardCurrent.ifPresent(builder::maxBoardCurrent);

        OptionalDouble switchingFrequency = p.hasSwitchingFrequency() ? OptionalDouble.of(p.switchingFrequency) : OptionalDouble.empty();
        switchingFrequency.ifPresent(builder::switchingFrequency);

        // The four int-valued current-sense and filter fields are widened to double to fit the
        // Double slots; for example, a gain of 3 is stored as 3.0 and then written through
        // DoubleAdapter.
        OptionalInt currentSenseThresholdVds = p.hasCurrentSenseThresholdVds() ? OptionalInt.of(p.currentSenseThresholdVds) : OptionalInt.empty();
        currentSenseThresholdVds.ifPresent(i -> builder.currentSenseThresholdVds((double) i));

        OptionalInt currentSenseThresholdWinding = p.hasCurrentSenseThresholdWinding() ? OptionalInt.of(p.currentSenseThresholdWinding) : OptionalInt.empty();
        currentSenseThresholdWinding.ifPresent(i -> builder.currentSenseThresholdWinding((double) i));

        OptionalInt currentSenseGain = p.hasCurrentSenseGain() ? OptionalInt.of(p.currentSenseGain) : OptionalInt.empty();
        currentSenseGain.ifPresent(i -> builder.currentSenseGain((double) i));

        OptionalInt currentFilterSize = p.hasCurrentFilterSize() ? OptionalInt.of(p.currentFilterSize) : OptionalInt.empty();
        currentFilterSize.ifPresent(i -> builder.currentFilterSize((double) i));

        // controlDivider stays an int and reaches the builder's Integer setter boxed.
        OptionalInt controlDivider = p.hasControlDivider() ? OptionalInt.of(p.controlDivider) : OptionalInt.empty();
        controlDivider.ifPresent(builder::controlDivider);

        Optional<WindingOrder> windingOrder = p.hasWindingOrder() ? Optional.of(p.getWindingOrder()) : Optional.empty();
        windingOrder.ifPresent(builder::windingOrder);

        Optional<HallOrder> hallOrder = p.hasHallOrder() ? Optional.of(p.getHallOrder()) : Optional.empty();
        hallOrder.ifPresent(builder::hallOrder);

        // Each call returns a fresh object; p is only read.
        return builder.build();

    }

    // Performs the same mapping from a BoardInfo. The ValueConsumers copy helpers decide how each
    // getter's value is tested for presence and converted, and they receive the builder setter to
    // call.
    public static BoardXml fromInfo(BoardInfo info) {
        BoardXmlBuilder builder = BoardXml.builder();
        ValueConsumers.copyDouble(info.getMinDutyCycle(), builder::minDutyCycle);
        ValueConsumers.copyDouble(info.getMaxDutyCycle(), builder::maxDutyCycle);
        ValueConsumers.copyDouble(info.getMaxBoardCurrent(), builder::maxBoardCurrent);
        ValueConsumers.copyDouble(info.getSwitchingFrequency(), builder::switchingFrequency);
        ValueConsumers.copyDouble(info.getCurrentSenseThresholdVds(), builder::currentSenseThresholdVds);
        ValueConsumers.copyDouble(info.getCurrentSenseThresholdWinding(), builder::currentSenseThresholdWinding);
        ValueConsumers.copyDouble(info.getCurrentSenseGain(), builder::currentSenseGain);
        ValueConsumers.copyDouble(info.getCurrentFilterSize(), builder::currentFilterSize);
        ValueConsumers.copyInteger(info.getControlDivider(), builder::controlDivider);
        ValueConsumers.copyWindingOrder(info.getWindingOrder(), builder::windingOrder);
        ValueConsumers.copyHallOrder(info.getHallOrder(), builder::hallOrder);
        return builder.build();
    }

    // Static entry point for BoardXmlBuilder, whose constructor is package-private.
    public static BoardXmlBuilder builder() {
        return new BoardXmlBuilder();
    }

    // Lists every field through its getter in declaration order, under the label
    // MotorDriverFormat.BoardXml rather than this class's simple name.
    @Override
    public String toString() {
        return "MotorDriverFormat.BoardXml(minDutyCycle=" + getMinDutyCycle() + ", maxDutyCycle=" + getMaxDutyCycle() + ", maxBoardCurrent=" + getMaxBoardCurrent() + ", switchingFrequency=" + getSwitchingFrequency() + ", currentSenseThresholdVds=" + getCurrentSenseThresholdVds() + ", currentSenseThresholdWinding=" + getCurrentSenseThresholdWinding() + ", currentSenseGain=" + getCurrentSenseGain() + ", currentFilterSize=" + getCurrentFilterSize() + ", controlDivider=" + getControlDivider() + ", windingOrder=" + getWindingOrder() + ", hallOrder=" + getHallOrder() + ")";
    }

}
