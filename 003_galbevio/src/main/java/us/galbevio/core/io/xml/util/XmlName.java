package us.galbevio.core.io.xml.util;

/**
 * Named value used in XML parsing
 */
public interface XmlName {

	/**
	 * @return the name
	 */
	String getName();

}
