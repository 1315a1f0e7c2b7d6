/*
 * MotorXml holds eleven optional motor parameters as attributes of a "motor" XML element, where a
 * null field means the attribute is absent. It converts in both directions with MotorSpec and
 * builds from MotorInfo. toProtocol copies this object's fields into a caller-supplied MotorSpec.
 * fromProtocol and fromInfo fill a MotorXmlBuilder field by field and then call build(), which
 * passes the values to the all-args constructor in field declaration order.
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

@XmlRootElement(name = "motor")
@Data
@NoArgsConstructor
@AllArgsConstructor
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
@SuppressWarnings("FieldMayBeFinal")
public class MotorXml {

    // Writes into the given MotorSpec rather than returning a new one. Each field goes to a
    // ValueConsumers helper together with the matching MotorSpec setter, the int helper for
    // polePairs and the float helper for the ten Double fields.
    public void toProtocol(MotorSpec motorProto) {
        ValueConsumers.ifPresentInt(polePairs, motorProto::setPolePairs);
        ValueConsumers.ifPresentFloat(speedConstant, motorProto::setSpeedConstant);
        ValueConsumers.ifPresentFloat(torqueConstant, motorProto::setTorqueConstant);
        ValueConsumers.ifPresentFloat(maxMotorSpeed, motorProto::setMaxMotorSpeed);
        ValueConsumers.ifPresentFloat(windingResistance, motorProto::setWindingResistance);
        ValueConsumers.ifPresentFloat(windingInductance, motorProto::setWindingInductance);
        ValueConsumers.ifPresentFloat(maxWindingCurrent, motorProto::setMaxWindingCurrent);
        ValueConsumers.ifPresentFloat(maxWindingTemperature, motorProto::setMaxWindingTemperature);
        ValueConsumers.ifPresentFloat(torqueTempConstant, motorProto::setTorqueTempConstant);
        ValueConsumers.ifPresentFloat(velocityTempConstant, motorProto::setVelocityTempConstant);
        ValueConsumers.ifPresentFloat(rotorInertia, motorProto::setRotorInertia);
    }

    // The hasX() check on each MotorSpec value decides presence. An absent value leaves that
    // builder field null, so its attribute is omitted. For example, with hasPolePairs() false and
    // hasSpeedConstant() true at 7.5, the result has polePairs null and speedConstant 7.5.
    public static MotorXml fromProtocol(MotorSpec motorProto) {

        // Each Optional's ifPresent only calls the builder setter when the value exists, and the
        // primitive is boxed into the builder's Integer or Double parameter.
        MotorXmlBuilder motorXmlBuilder = MotorXml.builder();
        (motorProto.hasPolePairs() ? OptionalInt.of(motorProto.polePairs) : OptionalInt.empty()).ifPresent(motorXmlBuilder::polePairs);
        (motorProto.hasSpeedConstant() ? OptionalDouble.of(motorProto.speedConstant) : OptionalDouble.empty()).ifPresent(motorXmlBuilder::speedConstant);
        (motorProto.hasTorqueConstant() ? OptionalDouble.of(motorProto.torqueConstant) : OptionalDouble.empty()).ifPresent(motorXmlBuilder::torqueConstant);
        (motorProto.hasMaxMotorSpeed() ? OptionalDouble.of(motorProto.maxMotorSpeed) : OptionalDouble.empty()).ifPresent(motorXmlBuilder::maxMotorSpeed);
        (motorProto.hasWindingResistance() ? OptionalDouble.of(motorProto.windingResistance) : OptionalDouble.empty()).ifPresent(motorXmlBuilder::windingResistance);
        (motorProto.hasWindingInductance() ? OptionalDouble.of(motorProto.windingInductance) : OptionalDouble.empty()).ifPresent(motorXmlBuilder::windingInductance);
        (motorProto.hasMaxWindingCurrent() ? OptionalDouble.of(motorProto.maxWindingCurrent) : OptionalDouble.empty()).ifPresent(motorXmlBuilder::maxWindingCurrent);
        (motorProto.hasMaxWindingTemperature() ? OptionalDouble.of(motorProto.maxWindingTemperature) : OptionalDouble.empty()).ifPresent(motorXmlBuilder::maxWindingTemperature);
        (motorProto.hasTorqueTempConstant() ? OptionalDouble.of(motorProto.torqueTempConstant) : OptionalDouble.empty()).ifPresent(motorXmlBuilder::torqueTempConstant);
        (motorProto.hasVelocityTempConstant() ? OptionalDouble.of(motorProto.velocityTempConstant) : OptionalDouble.empty()).ifPresent(motorXmlBuilder::velocityTempConstant);
        (motorProto.hasRotorInertia() ? OptionalDouble.of(motorProto.rotorInertia) : OptionalDouble.empty()).ifPresent(motorXmlBuilder::rotorInertia);
        // Every field that was never set stays null in the built object.
        return motorXmlBuilder.build();
    }

    // Reads MotorInfo's getters and routes each through a ValueConsumers Integer or Double helper
    // to the matching builder setter, in the same field order that fromProtocol uses.
    public static MotorXml fromInfo(MotorInfo motorInfo) {
        final MotorXmlBuilder builder = MotorXml.builder();
        ValueConsumers.ifPresentInteger(motorInfo.getPolePairs(), builder::polePairs);
        ValueConsumers.ifPresentDouble(motorInfo.getSpeedConstant(), builder::speedConstant);
        ValueConsumers.ifPresentDouble(motorInfo.getTorqueConstant(), builder::torqueConstant);
        ValueConsumers.ifPresentDouble(motorInfo.getMaxMotorSpeed(), builder::maxMotorSpeed);
        ValueConsumers.ifPresentDouble(motorInfo.getWindingResistance(), builder::windingResistance);
        ValueConsumers.ifPresentDouble(motorInfo.getWindingInductance(), builder::windingInductance);
        ValueConsumers.ifPresentDouble(motorInfo.getMaxWindingCurrent(), builder::maxWindingCurrent);
        ValueConsumers.ifPresentDouble(motorInfo.getMaxWindingTemperature(), builder::maxWindingTemperature);
        ValueConsumers.ifPresentDouble(motorInfo.getTorqueTempConstant(), builder::torqueTempConstant);
        ValueConsumers.ifPresentDouble(motorInfo.getVelocityTempConstant(), builder::velocityTempConstant);
        ValueConsumers.ifPresentDouble(motorInfo.getRotorInertia(), builder::rotorInertia);
        return builder.build();
    }

    // MotorXmlBuilder's constructor is package-private, so code outside this package starts
    // building here.
    public static MotorXmlBuilder builder() {
        return new MotorXmlBuilder();
    }

    @Override
    public String toString() {
        // Reads every value through its getter, so a missing attribute prints as "null".
        return "MotorDriverFormat.MotorXml(polePairs=" + getPolePairs() + ", speedConstant=" + getSpeedConstant() + ", torqueConstant=" + getTorqueConstant() + ", maxMotorSpeed=" + getMaxMotorSpeed() + ", windingResistance=" + getWindingResistance() + ", windingInductance=" + getWindingInductance() + ", maxWindingCurrent=" + getMaxWindingCurrent() + ", maxWindingTemperature=" + getMaxWindingTemperature() + ", torqueTempConstant=" + getTorqueTempConstant() + ", velocityTempConstant=" + getVelocityTempConstant() + ", rotorInertia=" + getRotorInertia() + ")";
    }

    // pole_pairs has no type adapter, so its text form comes from JAXB's default handling of
    // Integer.
    @XmlAttribute(name = "pole_pairs")
    Integer polePairs;

    // DoubleAdapter handles the text form of every double attribute. Changing it changes how all
    // ten values are written and read.
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "speed_constant")
    Double speedConstant;

    // All the Double fields share one Java type, so moving one of them changes the constructor's
    // parameter order without any compile error, and build() would then put values in the wrong
    // fields.
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "torque_constant")
    Double torqueConstant;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "max_motor_speed")
    Double maxMotorSpeed;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "winding_resistance")
    Double windingResistance;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "winding_inductance")
    Double windingInductance;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "max_winding_current")
    Double maxWindingCurrent;

    // Like every Double field here, this is written only when it is non-null.
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "max_winding_temperature")
    Double maxWindingTemperature;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "torque_temp_constant")
    Double torqueTempConstant;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "velocity_temp_constant")
    Double velocityTempConstant;

    // This is the last declared field, so it is the last argument to the all-args constructor that
    // build() calls.
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "rotor_inertia")
    Double rotorInertia;

}
