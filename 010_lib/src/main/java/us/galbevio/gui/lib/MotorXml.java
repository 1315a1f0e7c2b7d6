/*
 * Holds motor parameters as attributes of a "motor" XML element and converts them to and from two
 * other forms. With XmlAccessType.NONE, only the annotated fields are bound. Each field is a boxed
 * type, so a missing attribute leaves null, and JAXB leaves out null attributes when writing.
 * toProtocol pushes each field into a MotorProtocol through MotorDriverFormat helpers.
 * fromProtocol copies only the fields the protocol reports as present, and fromInfo reads a
 * MotorInfo through the same helpers; both assemble the result with MotorXmlBuilder. Lombok
 * supplies the getters, setters, equals, hashCode and both constructors.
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
 * JAXB needs the no-argument constructor to create instances when unmarshalling. The all-argument
 * constructor takes the fields in declaration order, and MotorXmlBuilder.build() depends on that,
 * so reordering these fields changes which value lands where.
 */
@XmlRootElement(
        name = "motor"
)
@XmlType(
        propOrder = {}
)
@XmlAccessorType(XmlAccessType.NONE)
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MotorXml {

    // Integer rather than int, so an absent pole_pairs attribute stays null instead of reading as
    // 0.
    @XmlAttribute(name = "pole_pairs")
    Integer polePairs;

    // Each double attribute is converted by DoubleAdapter between the Double field and its XML
    // text form.
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "speed_constant")
    Double speedConstant;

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

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "max_winding_temperature")
    Double maxWindingTemperature;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "torque_temp_constant")
    Double torqueTempConstant;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "velocity_temp_constant")
    Double velocityTempConstant;

    // Hands each field, with its matching MotorProtocol setter, to MotorDriverFormat.writeInt or
    // writeDouble. This method does no null check itself, so a null field goes to the helper as it
    // is.
    public void toProtocol(MotorProtocol protocol) {
        MotorDriverFormat.writeInt(polePairs, protocol::setPolePairs);
        // The cast gives each method reference an explicit DoubleSetter target type for the
        // writeDouble call.
        MotorDriverFormat.writeDouble(speedConstant, (DoubleSetter) protocol::setSpeedConstant);
        MotorDriverFormat.writeDouble(torqueConstant, (DoubleSetter) protocol::setTorqueConstant);
        MotorDriverFormat.writeDouble(maxMotorSpeed, (DoubleSetter) protocol::setMaxMotorSpeed);
        MotorDriverFormat.writeDouble(windingResistance, (DoubleSetter) protocol::setWindingResistance);
        MotorDriverFormat.writeDouble(windingInductance, (DoubleSetter) protocol::setWindingInductance);
        MotorDriverFormat.writeDouble(maxWindingCurrent, (DoubleSetter) protocol::setMaxWindingCurrent);
        MotorDriverFormat.writeDouble(maxWindingTemperature, (DoubleSetter) protocol::setMaxWindingTemperature);
        MotorDriverFormat.writeDouble(torqueTempConstant, (DoubleSetter) protocol::setTorqueTempConstant);
        MotorDriverFormat.writeDouble(velocityTempConstant, (DoubleSetter) protocol::setVelocityTempConstant);
    }

    // Copies only fields whose has-method returns true. For example, with hasPolePairs() true and
    // polePairs 7 but hasSpeedConstant() false, the result has polePairs 7 and speedConstant null.
    // The int and double values are boxed when they reach the builder's Integer and Double
    // setters.
    public static MotorXml fromProtocol(final MotorProtocol protocol) {
        MotorXmlBuilder builder = MotorXml.builder();
        (protocol.hasPolePairs() ? OptionalInt.of(protocol.polePairs) : OptionalInt.empty()).ifPresent(builder::setPolePairs);
        (protocol.hasSpeedConstant() ? OptionalDouble.of(protocol.speedConstant) : OptionalDouble.empty()).ifPresent(builder::setSpeedConstant);
        (protocol.hasTorqueConstant() ? OptionalDouble.of(protocol.torqueConstant) : OptionalDouble.empty()).ifPresent(builder::setTorqueConstant);
        (protocol.hasMaxMotorSpeed() ? OptionalDouble.of(protocol.maxMotorSpeed) : OptionalDouble.empty()).ifPresent(builder::setMaxMotorSpeed);
        (protocol.hasWindingResistance() ? OptionalDouble.of(protocol.windingResistance) : OptionalDouble.empty()).ifPresent(builder::setWindingResistance);
        (protocol.hasWindingInductance() ? OptionalDouble.of(protocol.windingInductance) : OptionalDouble.empty()).ifPresent(builder::setWindingInductance);
        (protocol.hasMaxWindingCurrent() ? OptionalDouble.of(protocol.maxWindingCurrent) : OptionalDouble.empty()).ifPresent(builder::setMaxWindingCurrent);
        (protocol.hasMaxWindingTemperature() ? OptionalDouble.of(protocol.maxWindingTemperature) : OptionalDouble.empty()).ifPresent(builder::setMaxWindingTemperature);
        (protocol.hasTorqueTempConstant() ? OptionalDouble.of(protocol.torqueTempConstant) : OptionalDouble.empty()).ifPresent(builder::setTorqueTempConstant);
        (protocol.hasVelocityTempConstant() ? OptionalDouble.of(protocol.velocityTempConstant) : OptionalDouble.empty()).ifPresent(builder::setVelocityTempConstant);
        // Any field not set above stays null in the built object, and is therefore omitted from
        // the XML.
        return builder.build();
    }

    // Passes each MotorInfo getter result, with the matching builder setter, to
    // MotorDriverFormat.readInt or readDouble. Whether and how a value reaches the builder is
    // decided inside those helpers.
    public static MotorXml fromInfo(MotorInfo info) {
        MotorXmlBuilder builder = MotorXml.builder();
        MotorDriverFormat.readInt(info.getPolePairs(), builder::setPolePairs);
        MotorDriverFormat.readDouble(info.getSpeedConstant(), builder::setSpeedConstant);
        MotorDriverFormat.readDouble(info.getTorqueConstant(), builder::setTorqueConstant);
        MotorDriverFormat.readDouble(info.getMaxMotorSpeed(), builder::setMaxMotorSpeed);
        MotorDriverFormat.readDouble(info.getWindingResistance(), builder::setWindingResistance);
        MotorDriverFormat.readDouble(info.getWindingInductance(), builder::setWindingInductance);
        MotorDriverFormat.readDouble(info.getMaxWindingCurrent(), builder::setMaxWindingCurrent);
        MotorDriverFormat.readDouble(info.getMaxWindingTemperature(), builder::setMaxWindingTemperature);
        MotorDriverFormat.readDouble(info.getTorqueTempConstant(), builder::setTorqueTempConstant);
        MotorDriverFormat.readDouble(info.getVelocityTempConstant(), builder::setVelocityTempConstant);
        return builder.build();
    }

    // Returns a fresh builder on each call. MotorXmlBuilder's constructor is package-private, so
    // code outside this package obtains one through here.
    public static MotorXmlBuilder builder() {
        return new MotorXmlBuilder();
    }

    // Because toString is written out here, Lombok's @Data does not generate its own. It reads
    // every field through the getters, and null fields print as "null".
    @Override
    public String toString() {
        return "MotorDriverFormat.MotorXml(polePairs=" + getPolePairs() + ", speedConstant=" + getSpeedConstant() + ", torqueConstant=" + getTorqueConstant() + ", maxMotorSpeed=" + getMaxMotorSpeed() + ", windingResistance=" + getWindingResistance() + ", windingInductance=" + getWindingInductance() + ", maxWindingCurrent=" + getMaxWindingCurrent() + ", maxWindingTemperature=" + getMaxWindingTemperature() + ", torqueTempConstant=" + getTorqueTempConstant() + ", velocityTempConstant=" + getVelocityTempConstant() + ")";
    }

}
