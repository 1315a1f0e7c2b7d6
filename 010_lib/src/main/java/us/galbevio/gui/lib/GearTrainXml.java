/*
 * Maps a gear ratio numerator and denominator, efficiency and maximum output torque onto
 * attributes of a gear_train XML element. It converts them to and from a GearTrainMessage and a
 * GearTrainInfo. Every value is nullable. fromProtocol copies a value only when its has-check
 * passes, and toProtocol passes each value to the matching message setter through
 * ValueConsumers.applyIfNotNull.
 */
package us.galbevio.gui.lib;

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

/**
 * Only the annotated fields are bound. JAXB builds instances through the no-arg constructor, and
 * the builder relies on the all-args one.
 */
@XmlRootElement(name = "gear_train")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
@AllArgsConstructor
@NoArgsConstructor
@Data
public class GearTrainXml {

    // The ratio is kept as two separate integers. Nothing here divides or checks them; each value
    // is stored as given.
    @XmlAttribute(name = "gear_ratio_numerator")
    Integer gearRatioNumerator;

    @XmlAttribute(name = "gear_ratio_denominator")
    Integer gearRatioDenominator;

    // Field order matters because build calls the all-args constructor positionally. If reordered,
    // the two Integer fields, or the two Double fields, would swap without any error.
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "efficiency")
    Double efficiency;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "max_output_torque")
    Double maxOutputTorque;

    public void toProtocol(final GearTrainMessage message) {
        ValueConsumers.applyIfNotNull(gearRatioNumerator, message::setGearRatioNumerator);
        ValueConsumers.applyIfNotNull(gearRatioDenominator, message::setGearRatioDenominator);
        // the casts select the double overload
        ValueConsumers.applyIfNotNull(efficiency, (DoubleSetter) message::setEfficiency);
        ValueConsumers.applyIfNotNull(maxOutputTorque, (DoubleSetter) message::setMaxOutputTorque);
    }

    // For example, a message with numerator 7 and no denominator, efficiency or torque yields
    // numerator 7 and three null fields, so marshalling writes only gear_ratio_numerator.
    public static GearTrainXml fromProtocol(final GearTrainMessage message) {
        final GearTrainXmlBuilder builder = builder();

        (message.hasGearRatioNumerator() ? OptionalInt.of(message.gearRatioNumerator) : OptionalInt.empty())
                .ifPresent(builder::setGearRatioNumerator);
        (message.hasGearRatioDenominator() ? OptionalInt.of(message.gearRatioDenominator) : OptionalInt.empty())
                .ifPresent(builder::setGearRatioDenominator);
        (message.hasEfficiency() ? OptionalDouble.of(message.efficiency) : OptionalDouble.empty())
                .ifPresent(builder::setEfficiency);
        (message.hasMaxOutputTorque() ? OptionalDouble.of(message.maxOutputTorque) : OptionalDouble.empty())
                .ifPresent(builder::setMaxOutputTorque);

        return builder.build();
    }

    // Unlike fromProtocol, this method has no has-check. Each getter's result goes straight to
    // copyInteger or copyDouble along with the builder setter.
    public static GearTrainXml fromInfo(final GearTrainInfo info) {
        final GearTrainXmlBuilder builder = builder();

        ValueConsumers.copyInteger(info.getGearRatioNumerator(), builder::setGearRatioNumerator);
        ValueConsumers.copyInteger(info.getGearRatioDenominator(), builder::setGearRatioDenominator);
        ValueConsumers.copyDouble(info.getEfficiency(), builder::setEfficiency);
        ValueConsumers.copyDouble(info.getMaxOutputTorque(), builder::setMaxOutputTorque);

        return builder.build();
    }

    public static GearTrainXmlBuilder builder() {
        return new GearTrainXmlBuilder();
    }

    @Override
    public String toString() {
        return "MotorDriverFormat.GearTrainXml(gearRatioNumerator=" + getGearRatioNumerator() + ", gearRatioDenominator=" + getGearRatioDenominator() + ", efficiency=" + getEfficiency() + ", maxOutputTorque=" + getMaxOutputTorque() + ")";
    }

}
