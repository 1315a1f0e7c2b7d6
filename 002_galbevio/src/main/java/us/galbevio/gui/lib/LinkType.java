/*
 * Link kinds for the type attribute of LinkElement, bound through LinkTypeAdapter.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlJavaTypeAdapter( LinkTypeAdapter.class )
@XmlType( namespace = "link" )
@XmlEnum
public enum LinkType {
    /**
     * The XML value "X5" maps to the constant X5_8, so the name differs from the text.
     */
    @XmlEnumValue( "X5" )
    X5_8,
    @XmlEnumValue( "R8" )
    R8
}
