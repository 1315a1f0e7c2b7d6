/*
 * Connector styles for the input and output ends of a link, bound to XML through
 * ConnectorTypeAdapter; each XML name equals its constant name.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlJavaTypeAdapter( ConnectorTypeAdapter.class )
@XmlType( namespace = "connector" )
@XmlEnum
public enum ConnectorType2 {
    @XmlEnumValue( "RightAngle" )
    RightAngle,
    @XmlEnumValue( "Inline" )
    Inline
}
