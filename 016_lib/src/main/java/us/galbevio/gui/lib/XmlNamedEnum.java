package us.galbevio.gui.lib;

/**
 * An enum constant that names its own XML text.
 */
public interface XmlNamedEnum {

    String getXmlName();

}
