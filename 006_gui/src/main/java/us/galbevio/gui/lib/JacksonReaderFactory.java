/*
 * Makes XML readers backed by Jackson for a fixed target class. Every reader it creates uses this
 * factory's mapper and class.
 */
package us.galbevio.gui.lib;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationModule;

public final class JacksonReaderFactory<T> implements XmlReaderFactory<T> {

    public JacksonReaderFactory(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public final XmlReader<T> createReader() {
        return new JacksonXmlReader(this);
    }

    final Class<T> clazz;
    public final ObjectMapper mapper = new XmlMapper().registerModule(new JaxbAnnotationModule());

}
