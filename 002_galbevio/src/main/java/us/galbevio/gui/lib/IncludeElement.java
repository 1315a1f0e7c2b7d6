/*
 * Binds an <include> XML element whose required path names another HRDF file; HrdfReader splices
 * that file's elements in at this point.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;
import lombok.EqualsAndHashCode;

@XmlRootElement(name = "include")
@XmlAccessorType(XmlAccessType.NONE)
@Data
@EqualsAndHashCode(callSuper = false)
public class IncludeElement extends Element2 {
    /**
     * An absolute file path is used as given; any other path resolves against the including file's
     * URL.
     */
    @XmlAttribute(name = "path", required = true)
    String path;

    @Override
    public String toString() {
        return "HrdfFormat.IncludeElement(path=" + getPath() + ")";
    }
}
