package us.galbevio.gui.lib;

import java.util.Objects;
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
import lombok.Generated;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@XmlRootElement(name = "controller")
@XmlType(propOrder = {})
@XmlAccessorType(value = XmlAccessType.NONE)
public class ControllerXml {

    @XmlAttribute(name = "mode")
    @XmlJavaTypeAdapter(ControlModeAdapter.class)
    ControlModeProto controlMode;

    @XmlElement(name = "foc_iq_gains")
    FocGainsXml iqGains;
    @XmlElement(name = "foc_id_gains")
    FocGainsXml idGains;

    @XmlAttribute(name = "overmodulation")
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    Double overmodulation;

    @XmlAttribute(name = "slew_rate_v")
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    Double slewRateVoltage;

    @XmlAttribute(name = "slew_rate_a")
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    Double slewRateCurrent;

    // Falls back to the iq gains when no separate id gains are set
    public FocGainsXml getFocIdGains() {
        return idGains == null ? iqGains : idGains;
    }

    public void toProtocol(ControllerProto proto) {
        ValueConsumers.ifPresent(controlMode, proto::setControlMode);
        ValueConsumers.ifPresentFloat(overmodulation, (FloatConsumer) proto::setOvermodulation);
        ValueConsumers.ifPresentFloat(slewRateVoltage, (FloatConsumer) proto::setSlewRateVoltage);
        ValueConsumers.ifPresentFloat(slewRateCurrent, (FloatConsumer) proto::setSlewRateCurrent);
        if (iqGains != null) iqGains.toProtocol(proto.getMutableIqGains());
        if (idGains != null) idGains.toProtocol(proto.getMutableIdGains());
    }

    public static ControllerXml fromProtocol(final ControllerProto proto) {
        final ControllerXmlBuilder builder = builder();
        (proto.hasControlMode() ? Optional.of(proto.getControlMode()) : Optional.<ControlModeProto>empty()).ifPresent(builder::controlMode);
        (proto.hasOvermodulation() ? OptionalDouble.of(proto.overmodulation) : OptionalDouble.empty()).ifPresent(builder::overmodulation);
        (proto.hasSlewRateVoltage() ? OptionalDouble.of(proto.slewRateVoltage) : OptionalDouble.empty()).ifPresent(builder::slewRateVoltage);
        (proto.hasSlewRateCurrent() ? OptionalDouble.of(proto.slewRateCurrent) : OptionalDouble.empty()).ifPresent(builder::slewRateCurrent);
        (proto.hasIqGains() ? Optional.of(proto.iqGains) : Optional.<PidConfig>empty()).map(FocGainsXml::fromProtocol).ifPresent(builder::iqGains);
        (proto.hasIdGains() ? Optional.of(proto.idGains) : Optional.<PidConfig>empty()).map(FocGainsXml::fromProtocol).ifPresent(builder::idGains);
        return builder.build();
    }

    public static ControllerXml fromInfo(ControllerInfo info) {
        final ControllerXmlBuilder builder = builder();
        ValueConsumers.copyControlMode(info.getControlMode(), builder::controlMode);
        ValueConsumers.copyNumber(info.getOvermodulation(), builder::overmodulation);
        ValueConsumers.copyNumber(info.getSlewRateVoltage(), builder::slewRateVoltage);
        ValueConsumers.copyNumber(info.getSlewRateCurrent(), builder::slewRateCurrent);
        builder.idGains(FocGainsXml.fromInfo(info.getIdGains()));
        builder.iqGains(FocGainsXml.fromInfo(info.getIqGains()));
        return builder.build();
    }

    @Generated
    public static ControllerXmlBuilder builder() {
        return new ControllerXmlBuilder();
    }

    @Override
    @Generated
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ControllerXml)) return false;
        final ControllerXml other = (ControllerXml) o;
        if (!other.canEqual(this)) return false;
        if (!Objects.equals(getOvermodulation(), other.getOvermodulation())) return false;
        if (!Objects.equals(getSlewRateVoltage(), other.getSlewRateVoltage())) return false;
        if (!Objects.equals(getSlewRateCurrent(), other.getSlewRateCurrent())) return false;
        if (!Objects.equals(getControlMode(), other.getControlMode())) return false;
        if (!Objects.equals(getIqGains(), other.getIqGains())) return false;
        if (!Objects.equals(getIdGains(), other.getIdGains())) return false;
        return true;
    }

    @Generated
    protected boolean canEqual(final Object other) {
        return other instanceof ControllerXml;
    }

    @Override
    @Generated
    public int hashCode() {
        int result = 1;
        result = result * 59 + (getOvermodulation() == null ? 43 : getOvermodulation().hashCode());
        result = result * 59 + (getSlewRateVoltage() == null ? 43 : getSlewRateVoltage().hashCode());
        result = result * 59 + (getSlewRateCurrent() == null ? 43 : getSlewRateCurrent().hashCode());
        result = result * 59 + (getControlMode() == null ? 43 : getControlMode().hashCode());
        result = result * 59 + (getIqGains() == null ? 43 : getIqGains().hashCode());
        result = result * 59 + (getIdGains() == null ? 43 : getIdGains().hashCode());
        return result;
    }

    @Override
    @Generated
    public String toString() {
        return "MotorDriverFormat.ControllerXml(controlMode=" + getControlMode() + ", iqGains=" + getIqGains() + ", idGains=" + getIdGains() + ", overmodulation=" + getOvermodulation() + ", slewRateVoltage=" + getSlewRateVoltage() + ", slewRateCurrent=" + getSlewRateCurrent() + ")";
    }

}
