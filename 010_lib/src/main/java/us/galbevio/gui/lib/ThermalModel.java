/*
 * Holds a motor thermal model as six optional XML attributes and moves it between three forms:
 * toProtocol writes the fields into a ProtocolMessage, fromProtocol reads one back using the
 * message's has-flags, and fromInfo reads one from a ThermalModelInfo. Both readers fill a
 * ThermalModelXmlBuilder, so any value not handed to the builder stays null in the result, and a
 * null field means the attribute is unset.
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

@XmlRootElement(name = "thermal_model")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ThermalModel {

    // Boxed Double rather than double so that an attribute absent from the XML or the message can
    // stay null.
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "housing_thermal_resistance")
    Double housingThermalResistance;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "winding_thermal_resistance")
    Double windingThermalResistance;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "housing_thermal_time_const")
    Double housingThermalTimeConst;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "winding_thermal_time_const")
    Double windingThermalTimeConst;

    // Which temperature sensor to use for thermal model
    @XmlJavaTypeAdapter(TemperatureSourceAdapter.class)
    @XmlAttribute(name = "temperature_source")
    TemperatureSource temperatureSource;

    // Starting point of the model estimation, as a percentage
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "model_start_percentage")
    Double modelStartPercentage;

    // Each field is handed to ValueConsumers.ifNotNull with the matching setter; the DoubleSetter
    // cast fixes which functional interface each method reference targets.
    public void toProtocol(ProtocolMessage msg) {
        ValueConsumers.ifNotNull(this.housingThermalResistance, (DoubleSetter) msg::setHousingThermalResistance);
        ValueConsumers.ifNotNull(this.windingThermalResistance, (DoubleSetter) msg::setWindingThermalResistance);
        ValueConsumers.ifNotNull(this.housingThermalTimeConst, (DoubleSetter) msg::setHousingThermalTimeConst);
        ValueConsumers.ifNotNull(this.windingThermalTimeConst, (DoubleSetter) msg::setWindingThermalTimeConst);
        // temperatureSource is not a Double, so its setter reference needs no DoubleSetter cast.
        ValueConsumers.ifNotNull(this.temperatureSource, msg::setTemperatureSource);
        ValueConsumers.ifNotNull(this.modelStartPercentage, (DoubleSetter) msg::setModelStartPercentage);
    }

    public static ThermalModel fromProtocol(ProtocolMessage model) {
        // Each has-flag picks between an OptionalDouble of the raw field and an empty one, and
        // ifPresent calls the builder setter only in the first case, boxing the double; the
        // temperature source arrives as a number and TemperatureSource.forNumber turns it into the
        // enum. A message with only housingThermalResistance set yields a model whose other five
        // fields are null.
        final ThermalModelXmlBuilder builder = ThermalModel.builder();
        (model.hasHousingThermalResistance() ? OptionalDouble.of(model.housingThermalResistance) : OptionalDouble.empty()).ifPresent(builder::housingThermalResistance);
        (model.hasWindingThermalResistance() ? OptionalDouble.of(model.windingThermalResistance) : OptionalDouble.empty()).ifPresent(builder::windingThermalResistance);
        (model.hasHousingThermalTimeConst() ? OptionalDouble.of(model.housingThermalTimeConst) : OptionalDouble.empty()).ifPresent(builder::housingThermalTimeConst);
        (model.hasWindingThermalTimeConst() ? OptionalDouble.of(model.windingThermalTimeConst) : OptionalDouble.empty()).ifPresent(builder::windingThermalTimeConst);
        (model.hasTemperatureSource() ? Optional.of(TemperatureSource.forNumber(model.temperatureSource)) : Optional.<TemperatureSource>empty()).ifPresent(builder::temperatureSource);
        (model.hasModelStartPercentage() ? OptionalDouble.of(model.modelStartPercentage) : OptionalDouble.empty()).ifPresent(builder::modelStartPercentage);
        // The built model is copied field by field through of into a new instance.
        return of(builder.build());
    }

    // Same field set as fromProtocol, but read from the ThermalModelInfo getters through the
    // NullableUtil helpers.
    public static ThermalModel fromInfo(ThermalModelInfo info) {
        final ThermalModelXmlBuilder builder = ThermalModel.builder();
        // Each getter result goes to ValueConsumers together with the matching builder setter; any
        // field the helper does not set stays null in the builder.
        ValueConsumers.applyDouble(info.getHousingThermalResistance(), builder::housingThermalResistance);
        ValueConsumers.applyDouble(info.getWindingThermalResistance(), builder::windingThermalResistance);
        ValueConsumers.applyDouble(info.getHousingThermalTimeConst(), builder::housingThermalTimeConst);
        ValueConsumers.applyDouble(info.getWindingThermalTimeConst(), builder::windingThermalTimeConst);
        ValueConsumers.applyTemperatureSource(info.getTemperatureSource(), builder::temperatureSource);
        ValueConsumers.applyDouble(info.getModelStartPercentage(), builder::modelStartPercentage);
        return of(builder.build());
    }

    // The builder builds the same element as ThermalModelXml.
    private static ThermalModel of(ThermalModelXml xml) {
        // Arguments follow the field declaration order that the Lombok all-args constructor uses,
        // so reordering the fields would silently swap values between the same-typed Double
        // parameters.
        return new ThermalModel(xml.getHousingThermalResistance(), xml.getWindingThermalResistance(),
                xml.getHousingThermalTimeConst(), xml.getWindingThermalTimeConst(),
                xml.getTemperatureSource(), xml.getModelStartPercentage());
    }

    // Returns a new builder on each call; the builder's constructor is package-private, so code
    // outside this package gets one only through here.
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
                + ", modelStartPercentage=" + getModelStartPercentage() + ")";
    }

}
