/*
 * Maps controller settings between a controller XML element, a ControllerProtocol message and a
 * ControllerInfo. Control mode and overmodulation are attributes, while the iq and id gain sets
 * are nested elements handled by FocGainsXml, which this class delegates to in each direction.
 * fromProtocol and fromInfo fill a ControllerXmlBuilder, and toProtocol writes into gain objects
 * that already belong to the message.
 */
package us.galbevio.gui.lib;

import java.util.Optional;
import java.util.OptionalDouble;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * ------------- Controller -------------
 */
@Getter
@Setter
@XmlRootElement(name = "controller") // @XmlType defines ordering in XML file
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE) // use @XmlElement or @XmlAttribute as explicit flags
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class ControllerXml {
    @XmlJavaTypeAdapter(ControlModeAdapter.class)
    @XmlAttribute(name = "mode")
    ControlMode controlMode;

    @XmlElement(name = "foc_iq_gains")
    FocGainsXml iqGains;

    @XmlElement(name = "foc_id_gains")
    FocGainsXml idGains;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "overmodulation")
    Double overmodulation;

    // Falls back to the iq gains when no id gains were set, so a file with only foc_iq_gains gives
    // the same gains for both here. The Lombok getIdGains still returns the raw null, and
    // toProtocol does not use this fallback.
    public FocGainsXml getFocIdGains() {
        return (idGains == null) ? iqGains : idGains;
    }

    // Passes mode and overmodulation to ProtoMappers with p's setters. Each gain set is written
    // into the nested object returned by p's getter, and a null gain set leaves that nested object
    // as it was.
    public void toProtocol(ControllerProtocol p) {
        ProtoMappers.setIfNotNull(controlMode, p::setControlMode);
        ProtoMappers.setIfNotNull(overmodulation, (DoubleSetter) p::setOvermodulation);
        if (iqGains != null) iqGains.toProtocol(p.getIqGains());
        if (idGains != null) idGains.toProtocol(p.getIdGains());
    }

    public static ControllerXml fromProtocol(ControllerProtocol p) {
        ControllerXmlBuilder builder = ControllerXml.builder();
        Optional<ControlMode> controlMode = p.hasControlMode() ? Optional.of(p.getControlMode()) : Optional.empty();
        controlMode.ifPresent(builder::controlMode);

        OptionalDouble overmodulation = p.hasOvermodulation() ? OptionalDouble.of(p.overmodulation) : OptionalDouble.empty();
        overmodulation.ifPresent(builder::overmodulation);

        // ofNullable keeps the builder slot null if FocGainsXml.fromProtocol returns null.
        Optional<FocGainsXml> iqGains = p.hasIqGains() ? Optional.ofNullable(FocGainsXml.fromProtocol(p.iqGains)) : Optional.empty();
        iqGains.ifPresent(builder::iqGains);
        Optional<FocGainsXml> idGains = p.hasIdGains() ? Optional.ofNullable(FocGainsXml.fromProtocol(p.idGains)) : Optional.empty();
        idGains.ifPresent(builder::idGains);
        return builder.build();
    }

    public static ControllerXml fromInfo(ControllerInfo info) {
        ControllerXmlBuilder builder = ControllerXml.builder();
        // Unlike the gains below, these two values go through ProtoMappers helpers that decide
        // whether anything is set.
        ProtoMappers.copyControlMode(info.getControlMode(), builder::controlMode);
        ProtoMappers.copyDouble(info.getOvermodulation(), builder::overmodulation);
        // Both gain sets are stored exactly as FocGainsXml.fromInfo returns them, with no null
        // check here.
        builder.idGains(FocGainsXml.fromInfo(info.getIdGains()));
        builder.iqGains(FocGainsXml.fromInfo(info.getIqGains()));
        return builder.build();
    }

    public static ControllerXmlBuilder builder() {
        return new ControllerXmlBuilder();
    }

    @Override
    public String toString() {
        return "MotorDriverFormat.ControllerXml(controlMode=" + getControlMode() + ", iqGains=" + getIqGains() + ", idGains=" + getIdGains() + ", overmodulation=" + getOvermodulation() + ")";
    }

}
