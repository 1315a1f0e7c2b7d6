/*
 * Reads a document from a URL into the class held by its factory, using the factory's shared
 * mapper.
 */
package us.galbevio.gui.lib;

import java.net.URL;

final class JacksonXmlReader implements XmlReader {

    JacksonXmlReader(JacksonReaderFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object readXml(URL source) throws Exception {
        return factory.mapper.readValue(source, factory.clazz);
    }

    private JacksonReaderFactory factory;
}
