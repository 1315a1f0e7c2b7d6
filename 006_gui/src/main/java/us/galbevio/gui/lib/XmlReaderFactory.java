/*
 * Picks a reader backend: Jackson when the system property hebi.xml.use_jackson is "true" or when
 * Platform.isSubstrateVm() reports true, and JAXB otherwise.
 */
package us.galbevio.gui.lib;

public interface XmlReaderFactory<T> {

    boolean USE_JACKSON = Boolean.getBoolean("hebi.xml.use_jackson");

    static <T> XmlReaderFactory<T> of(Class<T> clazz, Class<?>... subClasses) {
        if (USE_JACKSON || Platform.isSubstrateVm())
            return new JacksonReaderFactory<T>(clazz);
        return new JaxbReaderFactory<T>(clazz, subClasses);
    }

    XmlReader<T> createReader();

}
