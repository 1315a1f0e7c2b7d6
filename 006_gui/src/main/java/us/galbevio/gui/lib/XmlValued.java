/*
 * Lets an enum constant give its own XML key to EnumAdapter.
 */
package us.galbevio.gui.lib;

public interface XmlValued {
    String getXmlValue();
}
