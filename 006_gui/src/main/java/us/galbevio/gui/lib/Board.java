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
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Every field is a nullable wrapper so that "not configured" can be told apart from zero; the
 * no-argument constructor leaves them all null for the XML binder.
 */
@SuppressWarnings("WeakerAccess")
@Data
@NoArgsConstructor(force = true)
@AllArgsConstructor
@XmlRootElement(name="board")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
public class Board {

    // Writes only the fields that are non-null here; fields left null are not touched on the
    // protocol, so whatever it already holds for them stays in place.
    public void toProtocol(MotorDriverProtocol c) {
        MotorDriverFormat.ifPresentFloat(minDutyCycle, (FloatConsumer) c::setMinDutyCycle);
        MotorDriverFormat.ifPresentFloat(maxDutyCycle, (FloatConsumer) c::setMaxDutyCycle);
        MotorDriverFormat.ifPresentFloat(maxBoardCurrent, (FloatConsumer) c::setMaxBoardCurrent);
        MotorDriverFormat.ifPresentFloat(switchingFrequency, (FloatConsumer) c::setSwitchingFrequency);
        // The protocol carries these four as integers while the XML keeps doubles, so the value is
        // narrowed here and widened back in fromProtocol; a fractional threshold, gain or filter
        // size set in XML does not survive a round trip through the protocol.
        MotorDriverFormat.ifPresentIntFromDouble(currentSenseThresholdVds, (IntConsumer) c::setCurrentSenseThresholdVds);
        MotorDriverFormat.ifPresentIntFromDouble(currentSenseThresholdWinding, (IntConsumer) c::setCurrentSenseThresholdWinding);
        MotorDriverFormat.ifPresentIntFromDouble(currentSenseGain, (IntConsumer) c::setCurrentSenseGain);
        MotorDriverFormat.ifPresentIntFromDouble(currentFilterSize, (IntConsumer) c::setCurrentFilterSize);
        MotorDriverFormat.ifPresentInt(controlDivider, c::setControlDivider);
        MotorDriverFormat.ifPresent(windingOrder, c::setWindingOrder);
        MotorDriverFormat.ifPresent(hallOrder, c::setHallOrder);
        MotorDriverFormat.ifPresent(hallOffset, c::setHallOffset);
    }

    // Builds a Board holding only the fields the protocol reports as set; all others are null,
    // which the XML side treats as absent.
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

    // Copies every field that is present in the info object; absent ones stay null in the
    // resulting Board.
    public static Board fromInfo(BoardInfo i) {
        BoardBuilder builder = builder();
        MotorDriverFormat.ifPresent(i.getMinDutyCycle(), builder::minDutyCycle);
        MotorDriverFormat.ifPresent(i.getMaxDutyCycle(), builder::maxDutyCycle);
        MotorDriverFormat.ifPresent(i.getMaxBoardCurrent(), builder::maxBoardCurrent);
        MotorDriverFormat.ifPresent(i.getSwitchingFrequency(), builder::switchingFrequency);
        MotorDriverFormat.ifPresent(i.getCurrentSenseThresholdVds(), builder::currentSenseThresholdVds);
        MotorDriverFormat.ifPresent(i.getCurrentSenseThresholdWinding(), builder::currentSenseThresholdWinding);
        MotorDriverFormat.ifPresent(i.getCurrentSenseGain(), builder::currentSenseGain);
        MotorDriverFormat.ifPresent(i.getCurrentFilterSize(), builder::currentFilterSize);
        MotorDriverFormat.ifPresent(i.getControlDivider(), builder::controlDivider);
        MotorDriverFormat.ifPresent(i.getWindingOrder(), builder::windingOrder);
        MotorDriverFormat.ifPresent(i.getHallOrder(), builder::hallOrder);
        MotorDriverFormat.ifPresent(i.getHallOffset(), builder::hallOffset);
        return builder.build();
    }

    public static BoardBuilder builder() {
        return new BoardBuilder();
    }

    @Override
    public String toString() {
        // The label text differs from the class name, so log searches should look for this string
        // rather than "Board".
        return "MotorDriverFormat.BoardXml(minDutyCycle=" + getMinDutyCycle() + ", maxDutyCycle=" + getMaxDutyCycle() + ", maxBoardCurrent=" + getMaxBoardCurrent() + ", switchingFrequency=" + getSwitchingFrequency() + ", currentSenseThresholdVds=" + getCurrentSenseThresholdVds() + ", currentSenseThresholdWinding=" + getCurrentSenseThresholdWinding() + ", currentSenseGain=" + getCurrentSenseGain() + ", currentFilterSize=" + getCurrentFilterSize() + ", controlDivider=" + getControlDivider() + ", windingOrder=" + getWindingOrder() + ", hallOrder=" + getHallOrder() + ", hallOffset=" + getHallOffset() + ")";
    }

    // The adapter controls how the double is written as text and read back from the attribute.
    @XmlJavaTypeAdapter(DoubleAdapter2.class)
    @XmlAttribute(name = "min_duty_cycle")
    Double minDutyCycle;

    @XmlJavaTypeAdapter(DoubleAdapter2.class)
    @XmlAttribute(name = "max_duty_cycle")
    Double maxDutyCycle;

    @XmlJavaTypeAdapter(DoubleAdapter2.class)
    @XmlAttribute(name = "max_board_current")
    Double maxBoardCurrent;

    @XmlJavaTypeAdapter(DoubleAdapter2.class)
    @XmlAttribute(name = "switching_frequency_hz")
    Double switchingFrequency;

    @XmlJavaTypeAdapter(DoubleAdapter2.class)
    @XmlAttribute(name = "current_sense_threshold_vds")
    Double currentSenseThresholdVds;

    @XmlJavaTypeAdapter(DoubleAdapter2.class)
    @XmlAttribute(name = "current_sense_threshold_winding")
    Double currentSenseThresholdWinding;

    @XmlJavaTypeAdapter(DoubleAdapter2.class)
    @XmlAttribute(name = "current_sense_gain")
    Double currentSenseGain;

    @XmlJavaTypeAdapter(DoubleAdapter2.class)
    @XmlAttribute(name = "current_filter_size")
    Double currentFilterSize;

    // No adapter is needed because the binder maps Integer to an attribute directly.
    @XmlAttribute(name = "control_divider")
    Integer controlDivider;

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
