/*
 * An XmlBinding made from a JAXBContext that was built elsewhere.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.JAXBContext;

final class JaxbXmlReader extends XmlBinding {

    JaxbXmlReader(JAXBContext context) {
        super(context);
    }
}
