package us.galbevio.gui.lib;

import java.util.OptionalDouble;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Generated;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@XmlRootElement(name = "controller_gains")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
public class FocGainsXml {

    public void toProtocol(PidConfig config) {
        ValueConsumers.ifPresentFloat(k, (FloatConsumer) config::setProportionalGain);
        ValueConsumers.ifPresentFloat(ki, (FloatConsumer) config::setIntegralGain);
        ValueConsumers.ifPresentFloat(iClamp, (FloatConsumer) config::setIClamp);
    }

    public static FocGainsXml fromProtocol(PidConfig config) {
        FocGainsXmlBuilder builder = FocGainsXml.builder();
        (config.hasProportionalGain() ? OptionalDouble.of(config.proportionalGain) : OptionalDouble.empty())
                .ifPresent(builder::k);
        (config.hasIntegralGain() ? OptionalDouble.of(config.integralGain) : OptionalDouble.empty())
                .ifPresent(builder::ki);
        (config.hasIClamp() ? OptionalDouble.of(config.iClamp) : OptionalDouble.empty())
                .ifPresent(builder::iClamp);
        return builder.build();
    }

    public static FocGainsXml fromInfo(FocGains gains) {
        FocGainsXmlBuilder builder = FocGainsXml.builder();
        ValueConsumers.consumePresent(gains.getK(), builder::k);
        ValueConsumers.consumePresent(gains.getKi(), builder::ki);
        ValueConsumers.consumePresent(gains.getIClamp(), builder::iClamp);
        return builder.build();
    }

    @Generated
    public static FocGainsXmlBuilder builder() {
        return new FocGainsXmlBuilder();
    }

    @Override
    @Generated
    public String toString() {
        return "MotorDriverFormat.FocGainsXml(k=" + getK() + ", ki=" + getKi() + ", iClamp=" + getIClamp() + ")";
    }

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "k")
    Double k;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "ki")
    Double ki;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "i_clamp")
    Double iClamp;

}
