/*
 * Lists the twelve axis codes that a joint element can carry in its axis attribute; they are read
 * and written through JointAxisAdapter.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlJavaTypeAdapter( JointAxisAdapter.class )
@XmlType( namespace = "joint" )
@XmlEnum
public enum JointAxis {
    @XmlEnumValue( "rx" )
    rx,
    @XmlEnumValue( "ry" )
    ry,
    @XmlEnumValue( "rz" )
    rz,
    @XmlEnumValue( "tx" )
    tx,
    @XmlEnumValue( "ty" )
    ty,
    @XmlEnumValue( "tz" )
    tz,
    /**
     * XML values with a leading minus map to neg_ constants because a Java identifier cannot
     * contain '-'; for example "-rx" binds to neg_rx.
     */
    @XmlEnumValue( "-rx" )
    neg_rx,
    @XmlEnumValue( "-ry" )
    neg_ry,
    @XmlEnumValue( "-rz" )
    neg_rz,
    @XmlEnumValue( "-tx" )
    neg_tx,
    @XmlEnumValue( "-ty" )
    neg_ty,
    @XmlEnumValue( "-tz" )
    neg_tz
}
