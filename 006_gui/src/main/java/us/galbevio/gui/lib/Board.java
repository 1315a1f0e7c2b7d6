/*
 * Holds one motor-driver board configuration as a set of nullable values, where null means the
 * value is unset. It converts that configuration between three forms: a MotorDriverProtocol
 * message, a BoardInfo object and a board XML element bound by JAXB. fromProtocol and fromInfo
 * fill a BoardBuilder and call build, while toProtocol copies the fields back onto a message. The
 * four current-sense and filter values are kept here as Double, but fromProtocol reads them from
 * the message as ints, so they are converted in each direction.
 */
package us.galbevio.gui.lib;

import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@SuppressWarnings("WeakerAccess")
@Data
@NoArgsConstructor(force = true)
@AllArgsConstructor
@XmlRootElement(name="board")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
public class Board {

    // Passes each held value to the matching message setter. The duty-cycle, current and frequency
    // values go to setters cast as FloatConsumer, and the current-sense and filter values go to
    // int setters.
    public void toProtocol(MotorDriverProtocol c) {
        ValueConsumers.ifPresentFloat(minDutyCycle, (FloatConsumer) c::setMinDutyCycle);
        ValueConsumers.ifPresentFloat(maxDutyCycle, (FloatConsumer) c::setMaxDutyCycle);
        ValueConsumers.ifPresentFloat(maxBoardCurrent, (FloatConsumer) c::setMaxBoardCurrent);
        ValueConsumers.ifPresentFloat(switchingFrequency, (FloatConsumer) c::setSwitchingFrequency);
        // These four fields are Double here but int on the message. A gain that fromProtocol read
        // as 5 is stored here as 5.0 before this call turns it back into an int.
        ValueConsumers.ifPresentIntFromDouble(currentSenseThresholdVds, c::setCurrentSenseThresholdVds);
        ValueConsumers.ifPresentIntFromDouble(currentSenseThresholdWinding, c::setCurrentSenseThresholdWinding);
        ValueConsumers.ifPresentIntFromDouble(currentSenseGain, c::setCurrentSenseGain);
        ValueConsumers.ifPresentIntFromDouble(currentFilterSize, c::setCurrentFilterSize);
        ValueConsumers.ifPresentInt(controlDivider, c::setControlDivider);
        ValueConsumers.ifPresent(windingOrder, c::setWindingOrder);
        ValueConsumers.ifPresent(hallOrder, c::setHallOrder);
        ValueConsumers.ifPresent(hallOffset, c::setHallOffset);
    }

    // Sets a builder field only when the message's has-check is true, so a value missing from the
    // message stays null in the Board instead of taking the message field's contents. The int
    // values are boxed into Double by the lambdas, so a gain of 5 becomes 5.0.
    public static Board fromProtocol(MotorDriverProtocol c) {
        BoardBuilder builder = builder();
        (c.hasMinDutyCycle() ? OptionalDouble.of(c.minDutyCycle) : OptionalDouble.empty()).ifPresent(builder::minDutyCycle);
        (c.hasMaxDutyCycle() ? OptionalDouble.of(c.maxDutyCycle) : OptionalDouble.empty()).ifPresent(builder::maxDutyCycle);
        (c.hasMaxBoardCurrent() ? OptionalDouble.of(c.maxBoardCurrent) : OptionalDouble.empty()).ifPresent(builder::maxBoardCurrent);
        (c.hasSwitchingFrequency() ? OptionalDouble.of(c.switchingFrequency) : OptionalDouble.empty()).ifPresent(builder::switchingFrequency);
        (c.hasCurrentSenseThresholdVds() ? OptionalInt.of(c.currentSenseThresholdVds) : OptionalInt.empty()).ifPresent(i -> builder.currentSenseThresholdVds((double)i));
        (c.hasCurrentSenseThresholdWinding() ? OptionalInt.of(c.currentSenseThresholdWinding) : OptionalInt.empty()).ifPresent(i -> builder.currentSenseThresholdWinding((double)i));
        (c.hasCurrentSenseGain() ? OptionalInt.of(c.currentSenseGain) : OptionalInt.empty()).ifPresent(i -> builder.currentSenseGain((double)i));
        (c.hasCurrentFilterSize() ? OptionalInt.of(c.currentFilterSize) : OptionalInt.empty()).ifPresent(i -> builder.currentFilterSize((double)i));
        (c.hasControlDivider() ? OptionalInt.of(c.controlDivider) : OptionalInt.empty()).ifPresent(builder::controlDivider);
        (c.hasWindingOrder() ? Optional.of(c.getWindingOrder()) : Optional.<WindingOrder>empty()).ifPresent(builder::windingOrder);
        (c.hasHallOrder() ? Optional.of(c.getHallOrder()) : Optional.<HallOrder>empty()).ifPresent(builder::hallOrder);
        (c.hasHallOffset() ? Optional.of(c.getHallOffset()) : Optional.<HallOffset>empty()).ifPresent(builder::hallOffset);
        return builder.build();
    }

    // Copies each BoardInfo value into the builder field of the same name through
    // ValueConsumers.ifPresent. A field stays null unless that call sets it.
    public static Board fromInfo(BoardInfo i) {
        BoardBuilder builder = builder();
        ValueConsumers.ifPresent(i.getMinDutyCycle(), builder::minDutyCycle);
        ValueConsumers.ifPresent(i.getMaxDutyCycle(), builder::maxDutyCycle);
        ValueConsumers.ifPresent(i.getMaxBoardCurrent(), builder::maxBoardCurrent);
        ValueConsumers.ifPresent(i.getSwitchingFrequency(), builder::switchingFrequency);
        ValueConsumers.ifPresent(i.getCurrentSenseThresholdVds(), builder::currentSenseThresholdVds);
        ValueConsumers.ifPresent(i.getCurrentSenseThresholdWinding(), builder::currentSenseThresholdWinding);
        ValueConsumers.ifPresent(i.getCurrentSenseGain(), builder::currentSenseGain);
        ValueConsumers.ifPresent(i.getCurrentFilterSize(), builder::currentFilterSize);
        ValueConsumers.ifPresent(i.getControlDivider(), builder::controlDivider);
        ValueConsumers.ifPresent(i.getWindingOrder(), builder::windingOrder);
        ValueConsumers.ifPresent(i.getHallOrder(), builder::hallOrder);
        ValueConsumers.ifPresent(i.getHallOffset(), builder::hallOffset);
        return builder.build();
    }

    // Returns a fresh builder whose fields all start null, so a Board built with no setter calls
    // has every value unset.
    public static BoardBuilder builder() {
        return new BoardBuilder();
    }

    @Override
    public String toString() {
        // Overrides the Lombok-made toString with a fixed label that differs from this class's
        // name, and reads each field through its getter.
        return "MotorDriverFormat.BoardXml(minDutyCycle=" + getMinDutyCycle() + ", maxDutyCycle=" + getMaxDutyCycle() + ", maxBoardCurrent=" + getMaxBoardCurrent() + ", switchingFrequency=" + getSwitchingFrequency() + ", currentSenseThresholdVds=" + getCurrentSenseThresholdVds() + ", currentSenseThresholdWinding=" + getCurrentSenseThresholdWinding() + ", currentSenseGain=" + getCurrentSenseGain() + ", currentFilterSize=" + getCurrentFilterSize() + ", controlDivider=" + getControlDivider() + ", windingOrder=" + getWindingOrder() + ", hallOrder=" + getHallOrder() + ", hallOffset=" + getHallOffset() + ")";
    }

    // JAXB leaves a null value out of the element's attributes. DoubleAdapter converts between the
    // attribute text and the Double.
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "min_duty_cycle")
    Double minDutyCycle;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "max_duty_cycle")
    Double maxDutyCycle;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "max_board_current")
    Double maxBoardCurrent;

    // The XML name carries the unit as a suffix while the field name does not.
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

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "current_filter_size")
    Double currentFilterSize;

    // The only numeric attribute without an adapter, so JAXB's default Integer conversion applies.
    // It is also the one value that passes between all three forms without a type change.
    @XmlAttribute(name = "control_divider")
    Integer controlDivider;

    // Each of the three enum-like attributes has its own adapter for its text form. fromProtocol
    // takes these objects straight from the message getters without conversion.
    @XmlJavaTypeAdapter(WindingOrderAdapter.class)
    @XmlAttribute(name = "winding_order")
    WindingOrder windingOrder;

    @XmlJavaTypeAdapter(HallOrderAdapter.class)
    @XmlAttribute(name = "hall_order")
    HallOrder hallOrder;

    @XmlJavaTypeAdapter(HallOffsetAdapter.class)
    @XmlAttribute(name = "hall_offset")
    HallOffset hallOffset;

}
