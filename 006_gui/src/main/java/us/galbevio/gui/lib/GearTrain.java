/*
 * Holds a gear train's ratio, efficiency and maximum output torque as nullable fields that JAXB
 * maps to attributes of a gear_train element, and converts them to and from the protocol message
 * and an info object. fromProtocol and fromInfo gather values in a GearTrainBuilder, whose build
 * passes them to the all-arguments constructor, while toProtocol writes them back into a message
 * the caller supplies.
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
 * With access type NONE only the annotated fields are bound, and the generated all-arguments
 * constructor takes them in declaration order, which GearTrainBuilder.build relies on.
 */
@AllArgsConstructor
@NoArgsConstructor
@XmlRootElement(name = "gear_train")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
@Data
public class GearTrain {
    // Boxed, so an absent XML attribute or an unset protocol field stays null rather than zero.
    @XmlAttribute(name = "gear_ratio_numerator")
    Integer gearRatioNumerator;
    @XmlAttribute(name = "gear_ratio_denominator")
    Integer gearRatioDenominator;

    // Efficiency and torque go through DoubleAdapter rather than default double formatting when
    // read or written as XML attributes.
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "efficiency")
    Double efficiency;
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "max_output_torque")
    Double maxOutputTorque;

    // Hands each field, paired with its matching message setter, to a ValueConsumers helper; the
    // message is changed in place and nothing is returned.
    public void toProtocol(GearTrainMessage gearTrain) {
        ValueConsumers.ifPresentInt(gearRatioNumerator, gearTrain::setGearRatioNumerator);
        ValueConsumers.ifPresentInt(gearRatioDenominator, gearTrain::setGearRatioDenominator);
        ValueConsumers.ifPresentFloat(efficiency, gearTrain::setEfficiency);
        ValueConsumers.ifPresentFloat(maxOutputTorque, gearTrain::setMaxOutputTorque);
    }

    public static GearTrain fromProtocol(GearTrainMessage gearTrain) {
        // Each field is copied only when its has-flag is set, so unset ones stay null; a message
        // with only numerator 3 and denominator 1 set yields numerator 3, denominator 1,
        // efficiency null and torque null.
        final GearTrainBuilder builder = builder();
        (gearTrain.hasGearRatioNumerator() ? OptionalInt.of(gearTrain.gearRatioNumerator) : OptionalInt.empty()).ifPresent(builder::setGearRatioNumerator);
        (gearTrain.hasGearRatioDenominator() ? OptionalInt.of(gearTrain.gearRatioDenominator) : OptionalInt.empty()).ifPresent(builder::setGearRatioDenominator);
        (gearTrain.hasEfficiency() ? OptionalDouble.of(gearTrain.efficiency) : OptionalDouble.empty()).ifPresent(builder::setEfficiency);
        (gearTrain.hasMaxOutputTorque() ? OptionalDouble.of(gearTrain.maxOutputTorque) : OptionalDouble.empty()).ifPresent(builder::setMaxOutputTorque);
        return builder.build();
    }

    public static GearTrain fromInfo(GearTrainInfo gearTrain) {
        final GearTrainBuilder builder = builder();
        // The info getters are routed through ValueConsumers helpers, the two ratio parts through
        // the Int variant, instead of being checked with has-flags.
        ValueConsumers.ifPresentInfoInt(gearTrain.getGearRatioNumerator(), builder::setGearRatioNumerator);
        ValueConsumers.ifPresentInfoInt(gearTrain.getGearRatioDenominator(), builder::setGearRatioDenominator);
        ValueConsumers.ifPresent(gearTrain.getEfficiency(), builder::setEfficiency);
        ValueConsumers.ifPresent(gearTrain.getMaxOutputTorque(), builder::setMaxOutputTorque);
        return builder.build();
    }

    public static GearTrainBuilder builder() {
        return new GearTrainBuilder();
    }

    @Override
    public String toString() {
        return "MotorDriverFormat.GearTrainXml(gearRatioNumerator=" + getGearRatioNumerator()
                + ", gearRatioDenominator=" + getGearRatioDenominator()
                + ", efficiency=" + getEfficiency()
                + ", maxOutputTorque=" + getMaxOutputTorque() + ")";
    }

}
