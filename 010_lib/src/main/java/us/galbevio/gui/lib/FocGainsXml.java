/*
 * Holds three optional controller gains as attributes of a controller_gains XML element and
 * converts them to and from a ControllerGainsMessage and a ControllerGainsInfo. A null field marks
 * an unset gain. JAXB omits a null attribute when writing, and fromProtocol leaves a field null
 * when the message lacks it.
 */
package us.galbevio.gui.lib;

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
 * NONE binds only the annotated fields, so the accessors Lombok generates are not mapped as extra
 * properties. JAXB creates instances through the no-arg constructor, and the builder uses the
 * all-args one.
 */
@XmlRootElement(name = "controller_gains")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
@AllArgsConstructor
@NoArgsConstructor
@Data
public class FocGainsXml {

    // Keep the three fields in this order. The builder calls the all-args constructor positionally
    // and all three are Double, so reordering them would still compile but swap the gains.
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "k")
    Double k;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "ki")
    Double ki;

    @XmlJavaTypeAdapter(DoubleAdapter.class)
    @XmlAttribute(name = "i_clamp")
    Double iClamp;

    public void toProtocol(final ControllerGainsMessage message) {
        // the casts select the double overload
        NullableUtil.applyIfNotNull(k, (DoubleSetter) message::setK);
        NullableUtil.applyIfNotNull(ki, (DoubleSetter) message::setKi);
        NullableUtil.applyIfNotNull(iClamp, (DoubleSetter) message::setIClamp);
    }

    // A gain is copied only when its has-check is true. For example, a message with k set to 0.5
    // and no ki or iClamp gives k=0.5, ki=null and iClamp=null.
    public static FocGainsXml fromProtocol(final ControllerGainsMessage message) {
        final FocGainsXmlBuilder builder = FocGainsXml.builder();

        (message.hasK() ? OptionalDouble.of(message.k) : OptionalDouble.empty())
                .ifPresent(builder::setK);
        (message.hasKi() ? OptionalDouble.of(message.ki) : OptionalDouble.empty())
                .ifPresent(builder::setKi);
        (message.hasIClamp() ? OptionalDouble.of(message.iClamp) : OptionalDouble.empty())
                .ifPresent(builder::setIClamp);

        return builder.build();
    }

    public static FocGainsXml fromInfo(final ControllerGainsInfo info) {
        final FocGainsXmlBuilder builder = FocGainsXml.builder();

        NullableUtil.copyDouble(info.getK(), builder::setK);
        NullableUtil.copyDouble(info.getKi(), builder::setKi);
        NullableUtil.copyDouble(info.getIClamp(), builder::setIClamp);

        return builder.build();
    }

    public static FocGainsXmlBuilder builder() {
        return new FocGainsXmlBuilder();
    }

    // Because this method is written by hand, Lombok does not generate one, so a new field must
    // also be added to this string.
    @Override
    public String toString() {
        return "MotorDriverFormat.FocGainsXml(k=" + getK() + ", ki=" + getKi() + ", iClamp=" + getIClamp() + ")";
    }

}
