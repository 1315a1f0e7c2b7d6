/*
 * Root object of the XML document, bound to the element 'robot' with version, description, rot and
 * trans attributes and a polymorphic list of child elements. With XmlAccessType.NONE only the
 * annotated fields are read or written, and the two array attributes pass through adapters that
 * turn text into numbers. Equality and hashing cover all five fields and agree with each other.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "robot")
@XmlAccessorType(XmlAccessType.NONE)
public class Robot {

    @Override
    public String toString() {
        // A null element list still prints braces, as 'Robot(...){}' with nothing between them.
        StringBuilder string = new StringBuilder()
                .append("Robot(");
        string.append("version=").append(version).append(", ");
        string.append("description=").append(description).append(", ");
        string.append("trans=").append(Arrays.toString(trans)).append(", ");
        string.append("rot=").append(Arrays.toString(rot));
        string.append("){");
        if (elements != null) {
            string.append("\n");
            for (Element2 e : elements) {
                string.append("  ").append(e.toString()).append("\n");
            }
        }
        string.append("}\n");
        return string.toString();
    }

    /**
     * Defaults to '1.0.0' when the attribute is absent, since the field initializer is not
     * overwritten.
     */
    @XmlAttribute(name = "version")
    String version = "1.0.0"; //$NON-NLS-1$

    @XmlAttribute(name = "description")
    String description;

    /**
     * Nine numbers or a rotation expression on input; see RotationMatrixAdapter.
     */
    @XmlAttribute(name = "rot")
    @XmlJavaTypeAdapter(value = RotationMatrixAdapter.class)
    double[] rot;

    /**
     * Exactly three whitespace-separated numbers.
     */
    @XmlAttribute(name = "trans")
    @XmlJavaTypeAdapter(value = VectorAdapter.class)
    double[] trans;


    /**
     * Child elements are matched to Element2 subclasses through their own root-element names.
     */
    @XmlElementRef
    List<Element2> elements;

    /**
     * Never returns null: an unset list comes back as an immutable empty list, so callers that add
     * must first set a list.
     */
    public List<Element2> getElements() {

        return XmlBinding.nonNull(elements);
    }



    //@formatter:off
    public String getVersion() {
        return version;
    }
    public String getDescription() {
        return description;
    }
    public double[] getRot() {
        return rot;
    }
    public double[] getTrans() {
        return trans;
    }

    public void setVersion(final String version) {
        this.version = version;
    }
    public void setDescription(final String description) {
        this.description = description;
    }
    public void setRot(final double[] rot) {
        this.rot = rot;
    }
    public void setTrans(final double[] trans) {
        this.trans = trans;
    }
    public void setElements(final List<Element2> elements) {
        this.elements = elements;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof Robot))
            return false;
        final Robot other = (Robot) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to refuse plain Robots.
        if (!other.canEqual(this))
            return false;
        final Object thisVersion = this.getVersion();
        final Object otherVersion = other.getVersion();
        if (thisVersion == null ? otherVersion != null : !thisVersion.equals(otherVersion))
            return false;
        final Object thisDescription = this.getDescription();
        final Object otherDescription = other.getDescription();
        if (thisDescription == null ? otherDescription != null : !thisDescription.equals(otherDescription))
            return false;
        if (!java.util.Arrays.equals(this.getRot(), other.getRot()))
            return false;
        if (!java.util.Arrays.equals(this.getTrans(), other.getTrans()))
            return false;
        // Through getElements a null list and an empty list compare equal, and both hash to 1.
        final Object thisElements = this.getElements();
        final Object otherElements = other.getElements();
        if (thisElements == null ? otherElements != null : !thisElements.equals(otherElements))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof Robot;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object version = this.getVersion();
        // Starts at 1 and multiplies by 59 before adding each field's hash, with 43 standing in
        // for a null string; for version '1.0.0' and nothing else set, the first step gives 59 +
        // '1.0.0'.hashCode().
        result = result * PRIME + (version == null ? 43 : version.hashCode());
        final Object description = this.getDescription();
        result = result * PRIME + (description == null ? 43 : description.hashCode());
        result = result * PRIME + java.util.Arrays.hashCode(this.getRot());
        result = result * PRIME + java.util.Arrays.hashCode(this.getTrans());
        final Object elements = this.getElements();
        result = result * PRIME + (elements == null ? 43 : elements.hashCode());
        return result;
    }
    //@formatter:on

}
