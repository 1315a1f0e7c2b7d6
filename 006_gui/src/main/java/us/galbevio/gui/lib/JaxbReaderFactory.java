/*
 * Makes readers backed by JAXB, building a single JAXBContext for the root class plus any extra
 * classes. That context is shared by every reader the factory creates.
 */
package us.galbevio.gui.lib;

import java.lang.reflect.Array;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public final class JaxbReaderFactory<T> implements XmlReaderFactory<T> {

    public JaxbReaderFactory(Class<T> clazz, Class<?>... classes) {
        try {
            Class<?>[] argArray = classes;
            // The root class goes first, followed by the extras, so (Foo, Bar, Baz) gives [Foo,
            // Bar, Baz].
            Class<?>[] combined = (Class<?>[]) Array.newInstance(argArray.getClass().getComponentType(), argArray.length + 1);
            combined[0] = clazz;
            System.arraycopy(argArray, 0, combined, 1, argArray.length);
            context = JAXBContext.newInstance(combined);
        } catch (JAXBException e) {
            throw new RuntimeException("Invalid bound classes", e);
        }
    }

    @Override
    public final XmlReader<T> createReader() {
        // Each reader is a new XmlBinding instance, so each one builds and caches its own schema.
        return new JaxbXmlReader(context);
    }

    private final JAXBContext context;

}
