package us.galbevio.gui.lib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Base class for objects whose persistent state is saved, read from, and
 * validated by XML. Automatically handles class hierarchies and validation.
 *
 * @param <T> Base type of classes that are bound to XML
 */
public abstract class XmlBinding<T> implements XmlReader<T> {

    /**
     * All of the bound classes must be listed in the object constructor
     *
     * @param classesToBeBound Classes which are bound to the XML
     */
    public XmlBinding(Class<?>... classesToBeBound) {
        // A bad set of bound classes fails at construction instead of at first read or write.
        try {
            context = JAXBContext.newInstance(classesToBeBound);
        } catch (JAXBException ex) {
            throw new RuntimeException("Invalid bound classes", ex);
        }
    }

    protected XmlBinding(JAXBContext context) {
        this.context = Objects.requireNonNull(context);
    }

    /**
     * Unmarshals the XML value into an object and returns it.
     *
     * @throws javax.xml.bind.JAXBException
     */
    public T readXml(final URL source) throws JAXBException {
        // Schema validation runs during unmarshalling; the optional validator then runs on the
        // whole object and may change it.
        T value = (T) newUnmarshaller().unmarshal(secureSource(new InputSource(source.toExternalForm())));
        if (validator != null) {
            validator.accept(value);
        }
        return value;
    }

    /**
     * Unmarshals the XML value into an object and returns it.
     *
     * @throws JAXBException
     */
    public T readXml(final InputStream source) throws JAXBException {
        T value = (T) newUnmarshaller().unmarshal(secureSource(new InputSource(source)));
        if (validator != null) {
            validator.accept(value);
        }
        return value;
    }

    /**
     * Unmarshals the XML value into an object and returns it.
     *
     * @throws JAXBException
     */
    public T readXml(final File source) throws JAXBException, IOException {
        // The stream is closed even when reading or validation throws.
        try (FileInputStream fileInputStream = new FileInputStream(source)) {
            return readXml(fileInputStream);
        }
    }

    // Wraps the input in a parser that does not resolve external entities
    private static SAXSource secureSource(final InputSource input) throws JAXBException {
        // External entities and external DTDs are turned off for every read.
        try {
            final SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return new SAXSource(parserFactory.newSAXParser().getXMLReader(), input);
        } catch (ParserConfigurationException | SAXException e) {
            throw new JAXBException(e);
        }
    }

    /**
     * A fresh unmarshaller per read, with the schema regenerated from the context each time.
     */
    private Unmarshaller newUnmarshaller() throws JAXBException {
        final Unmarshaller unmarshaller = context.createUnmarshaller();
        unmarshaller.setEventHandler(eventHandler);
        unmarshaller.setSchema(buildSchema());
        return unmarshaller;
    }

    /**
     * Marshals a given value and writes it to the provided output stream.
     *
     */
    public void writeXml(final T valueToBeWritten, final OutputStream outputStream) throws JAXBException {
        // Writing is not schema-validated and does not run the validator.
        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.marshal(valueToBeWritten, outputStream);
    }

    /**
     * Marshals a given value and writes it to the provided writer.
     *
     */
    public void writeXml(final T valueToBeWritten, final Writer writer) throws JAXBException {
        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.marshal(valueToBeWritten, writer);
    }

    /**
     * Marshals a given value and writes it to the provided file.
     *
     * @throws JAXBException
     */
    public void writeXml(final T valueToBeWritten, final File destinationFile) throws IOException, JAXBException {
        // The stream is closed even when marshalling throws.
        try (FileOutputStream fileOutputStream = new FileOutputStream(destinationFile)) {
            writeXml(valueToBeWritten, fileOutputStream);
        }
    }

    /**
     * Adds a validator to the XmlBinding. Whenever an object is read, it will
     * be passed to this ValueConsumer for further processing and validation.
     *
     */
    public void setValidator(ValueConsumer<T> validator) {
        this.validator = validator;
    }

    // Creates a schema from JAXB context
    private Schema buildSchema() {
        // The context may produce several schema documents; all are combined into one Schema.
        final List<ByteArrayOutputStream> schemaData = new ArrayList<>();
        try {
            context.generateSchema(new ByteArraySchemaOutputResolver(schemaData));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        final SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        final Source[] sources = new Source[schemaData.size()];
        for (int i = 0; i < sources.length; i++) {
            sources[i] = new StreamSource(
                    new ByteArrayInputStream(schemaData.get(i).toByteArray())
            );
        }
        try {
            return schemaFactory.newSchema(sources);
        } catch (SAXException e) {
            throw new RuntimeException(e);
        }
    }

    private JAXBContext context;
    private ValueConsumer<T> validator;

    /**
     * Returns the provided list. If the provided list is null,
     * an empty collection is returned.
     *
     */
    public static <T> List<T> nonNull(List<T> list) {
        // Returns an immutable empty list, so adding to the result fails when the input was null.
        if (list == null) { return Collections.emptyList(); }
        return list;
    }

    private static ValidationEventHandler eventHandler = new NoOpValidationHandler();
    
}
