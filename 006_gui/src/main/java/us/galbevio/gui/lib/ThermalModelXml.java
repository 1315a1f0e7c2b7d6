/*
 * Converts a motor's thermal model constants between three forms: the XML attributes of this
 * class, a ProtocolMessage and a ThermalModelInfo. fromProtocol and fromInfo fill a fresh
 * ThermalModelXmlBuilder and build the object, and toProtocol copies the fields back onto a
 * message. Every field is a boxed value where null stands for a constant that is not set, which is
 * why each conversion passes the values one at a time instead of copying them all together.
 */
package us.galbevio.gui.lib;

import java.util.Optional;
import java.util.OptionalDouble;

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
 * Thermal model constants of a motor, stored as XML attributes.
 */
@XmlRootElement(name="thermal_model")
@XmlType(propOrder = {})
@XmlAccessorType(value = XmlAccessType.NONE)
@Data
@AllArgsConstructor
@NoArgsConstructor
@SuppressWarnings("FieldCanBeLocal")
public class ThermalModelXml {
    // Each of the seven fields is handed, together with its message setter, to a ValueConsumers
    // helper: the float variant for the numeric constants and the plain one for the enum
    // temperature source.
    public void toProtocol(ProtocolMessage message) {
        ValueConsumers.ifPresentFloat(housingThermalResistance, message::setHousingThermalResistance);
        ValueConsumers.ifPresentFloat(windingThermalResistance, message::setWindingThermalResistance);
        ValueConsumers.ifPresentFloat(housingThermalTimeConst, message::setHousingThermalTimeConst);
        ValueConsumers.ifPresentFloat(windingThermalTimeConst, message::setWindingThermalTimeConst);
        ValueConsumers.ifPresent(temperatureSource, message::setTemperatureSource);
        ValueConsumers.ifPresentFloat(userValue, message::setUserValue);
        ValueConsumers.ifPresentFloat(modelStartPercentage, message::setModelStartPercentage);
    }

    // Each message field is read only when its has flag is set, and the numeric temperature source
    // is turned into an enum with TemperatureSource.forNumber. For example, a message with only
    // the user value set yields an object whose user value is filled and whose other six fields
    // stay null.
    public static ThermalModelXml fromProtocol(ProtocolMessage message) {
        ThermalModelXmlBuilder builder = builder();
        (message.hasHousingThermalResistance() ? OptionalDouble.of(message.housingThermalResistance) : OptionalDouble.empty())
                .ifPresent(builder::housingThermalResistance);
        (message.hasWindingThermalResistance() ? OptionalDouble.of(message.windingThermalResistance) : OptionalDouble.empty())
                .ifPresent(builder::windingThermalResistance);
        (message.hasHousingThermalTimeConst() ? OptionalDouble.of(message.housingThermalTimeConst) : OptionalDouble.empty())
                .ifPresent(builder::housingThermalTimeConst);
        (message.hasWindingThermalTimeConst() ? OptionalDouble.of(message.windingThermalTimeConst) : OptionalDouble.empty())
                .ifPresent(builder::windingThermalTimeConst);
        (message.hasTemperatureSource() ? Optional.of(TemperatureSource.forNumber(message.temperatureSource)) : Optional.<TemperatureSource>empty())
                .ifPresent(builder::temperatureSource);
        (message.hasUserValue() ? OptionalDouble.of(message.userValue) : OptionalDouble.empty())
                .ifPresent(builder::userValue);
        (message.hasModelStartPercentage() ? OptionalDouble.of(message.modelStartPercentage) : OptionalDouble.empty())
                .ifPresent(builder::modelStartPercentage);
        // build passes the collected values to the all-arguments constructor in field declaration
        // order.
        return builder.build();
    }

    // Follows the same pattern as fromProtocol but reads ThermalModelInfo getters, using the enum
    // helper for the temperature source.
    public static ThermalModelXml fromInfo(ThermalModelInfo info) {
        ThermalModelXmlBuilder builder = builder();
        ValueConsumers.ifPresentDouble(info.getHousingThermalResistance(), builder::housingThermalResistance);
        ValueConsumers.ifPresentDouble(info.getWindingThermalResistance(), builder::windingThermalResistance);
        ValueConsumers.ifPresentDouble(info.getHousingThermalTimeConst(), builder::housingThermalTimeConst);
        ValueConsumers.ifPresentDouble(info.getWindingThermalTimeConst(), builder::windingThermalTimeConst);
        ValueConsumers.ifPresentEnum(info.getTemperatureSource(), builder::temperatureSource);
        ValueConsumers.ifPresentDouble(info.getUserValue(), builder::userValue);
        ValueConsumers.ifPresentDouble(info.getModelStartPercentage(), builder::modelStartPercentage);
        return builder.build();
    }

    // The builder's constructor is package-private, so code outside this package can create
    // builders only through this method.
    public static ThermalModelXmlBuilder builder() {
        return new ThermalModelXmlBuilder();
    }

    @Override
    public String toString() {
        return "MotorDriverFormat.ThermalModelXml(housingThermalResistance=" + getHousingThermalResistance()
                + ", windingThermalResistance=" + getWindingThermalResistance()
                + ", housingThermalTimeConst=" + getHousingThermalTimeConst()
                + ", windingThermalTimeConst=" + getWindingThermalTimeConst()
                + ", temperatureSource=" + getTemperatureSource()
                + ", userValue=" + getUserValue()
                + ", modelStartPercentage=" + getModelStartPercentage() + ")";
    }

    // Null marks the constant as not set, as fromProtocol leaves it when the message lacks the
    // field.
    @XmlJavaTypeAdapter(value = DoubleAdapter.class)
    @XmlAttribute(name="housing_thermal_resistance")
    Double housingThermalResistance;

    @XmlJavaTypeAdapter(value = DoubleAdapter.class)
    @XmlAttribute(name="winding_thermal_resistance")
    Double windingThermalResistance;

    @XmlJavaTypeAdapter(value = DoubleAdapter.class)
    @XmlAttribute(name="housing_thermal_time_const")
    Double housingThermalTimeConst;

    @XmlJavaTypeAdapter(value = DoubleAdapter.class)
    @XmlAttribute(name="winding_thermal_time_const")
    Double windingThermalTimeConst;

    // TemperatureSourceAdapter maps the enum to and from the attribute text.
    @XmlJavaTypeAdapter(value = TemperatureSourceAdapter.class)
    @XmlAttribute(name="temperature_source")
    TemperatureSource temperatureSource;

    @XmlJavaTypeAdapter(value = DoubleAdapter.class)
    @XmlAttribute(name="user_value")
    Double userValue;

    @XmlJavaTypeAdapter(value = DoubleAdapter.class)
    @XmlAttribute(name="model_start_percentage")
    Double modelStartPercentage;

}
