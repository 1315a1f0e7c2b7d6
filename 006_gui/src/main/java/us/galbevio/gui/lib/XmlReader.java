/*
 * A source of objects read from an XML document at a URL.
 */
package us.galbevio.gui.lib;

import java.net.URL;

public interface XmlReader<T> {

    T readXml(URL source) throws Exception;

}
