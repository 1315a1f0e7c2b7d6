/*
 * Reads and writes JAXB-bound objects, checking every read against a schema generated from the
 * bound classes. Each read creates a new unmarshaller, attaches the stopping event handler and the
 * cached schema, unmarshals, and then passes the result to the optional validator callback. Writes
 * produce indented XML. getSourceWithIncludes prepares a SAXSource that resolves XInclude
 * references, and that source can be fed to readXml(SAXSource).
 */
package us.galbevio.gui.lib;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class XmlBinding<T> implements XmlReader<T> {

    /**
     * At least one class is required, and an invalid class set is rethrown unchecked.
     */
    public XmlBinding(Class<?>... classesToBeBound) {
        try {
            HandlerUtils.checkArgument(classesToBeBound.length > 0, "no classes specified");
            context = JAXBContext.newInstance(classesToBeBound);
        } catch (JAXBException e) {
            throw new RuntimeException("Invalid bound classes", e);
        }
    }

    /**
     * Used when a context is shared, such as from JaxbReaderFactory.
     */
    protected XmlBinding(JAXBContext context) {
        this.context = HandlerUtils.checkNotNull(context);
    }

    @Override
    public T readXml(URL file) throws JAXBException {
        // Schema violations reported during unmarshal end the read through the event handler, and
        // the validator only runs on a result that got through.
        T result = (T) newUnmarshaller().unmarshal(file);
        if (validator != null) validator.onRead(result);
        return result;
    }

    public T readXml(InputStream in) throws JAXBException {
        T result = (T) newUnmarshaller().unmarshal(in);
        if (validator != null) validator.onRead(result);
        return result;
    }

    public T readXml(StringReader reader) throws JAXBException {
        T result = (T) newUnmarshaller().unmarshal(reader);
        if (validator != null) validator.onRead(result);
        return result;
    }

    public T readXml(String xml) throws JAXBException {
        // Wraps the text in a reader so it takes the same path as the other reads.
        return readXml(new StringReader(xml));
    }

    public T readXml(SAXSource source) throws JAXBException {
        T result = (T) newUnmarshaller().unmarshal(source);
        if (validator != null) validator.onRead(result);
        return result;
    }

    public T readXml(File inputFile) throws JAXBException, IOException {
        // try-with-resources closes the stream even when unmarshalling throws.
        try (FileInputStream in = new FileInputStream(inputFile)) {
            return readXml(in);
        }
    }

    /**
     * Builds a namespace-aware, non-validating SAX reader that expands XInclude elements, for the
     * file given by its path.
     */
    public static SAXSource getSourceWithIncludes(File file) throws ParserConfigurationException, IOException, SAXException {
        String inputFileName = file.getPath();

        //setup saxParser
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setXIncludeAware(true);
        spf.setNamespaceAware(true);
        spf.setValidating(false);
        // Turning off base-URI fixup keeps the parser from adding xml:base attributes to included
        // content.
        spf.setFeature("http://apache.org/xml/features/xinclude/fixup-base-uris", false);
        // External general and parameter entities and external DTDs are not loaded.
        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

        //get a xmlReader from the sax parser
        SAXParser parser = spf.newSAXParser();
        XMLReader xmlReader = parser.getXMLReader();

        //Resolve referenced entities by their system id
        Paths.get(".").toAbsolutePath();
        // Each entity is resolved by opening its system id directly.
        xmlReader.setEntityResolver((s, s1) -> new InputSource(s1));

        //Create a sax source with the newly configured xmlReader
        InputSource inputSource = new InputSource(inputFileName);
        return new SAXSource(xmlReader, inputSource);
    }

    /**
     * A new unmarshaller is made for every read, while the compiled schema is shared through
     * buildSchema.
     */
    private Unmarshaller newUnmarshaller() throws JAXBException {
        Unmarshaller unmarshaller = context.createUnmarshaller();
        unmarshaller.setEventHandler(EVENT_HANDLER);
        unmarshaller.setSchema(buildSchema());
        return unmarshaller;
    }

    /**
     * Marshals with indentation turned on. No schema is applied when writing.
     */
    public void writeXml(T data, OutputStream out) throws JAXBException {
        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.marshal(data, out);
    }

    public void writeXml(T data, Writer writer) throws JAXBException {
        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.marshal(data, writer);
    }

    public void writeXml(T data, File file) throws IOException, JAXBException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            writeXml(data, out);
        }
    }

    /**
     * A StringWriter does no real I/O, so any JAXBException here is turned into an AssertionError.
     */
    public String toXmlString(T data) {
        try {
            StringWriter writer = new StringWriter();
            writeXml(data, writer);
            return writer.toString();
        } catch (JAXBException e) {
            throw new AssertionError("Error writing to memory", e);
        }
    }

    /**
     * The callback runs after each successful read. Passing null turns it off.
     */
    public void setValidator(ReadCallback<T> validator) {
        this.validator = validator;
    }

    /**
     * Generates the schema documents from the context on first use, compiles them together and
     * caches the result, so later calls return the same Schema.
     */
    private Schema buildSchema() {
        if (schema != null) return schema;

        // Collect schema streams
        List schemaStreams = new ArrayList();
        try {
            context.generateSchema(new SchemaCollector(schemaStreams));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Build schemas
        SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        int numSchemas = schemaStreams.size();
        Source[] schemaSources = new Source[numSchemas];
        for (int i = 0; i < numSchemas; i++) {
            // Each buffer is decoded with the platform default charset before it is parsed as a
            // schema source.
            String schema = ((ByteArrayOutputStream) schemaStreams.get(i)).toString();
            schemaSources[i] = new StreamSource(new StringReader(schema));
        }

        // Compile
        try {
            // All generated documents are compiled together so that references between them
            // resolve.
            schema = schemaFactory.newSchema(schemaSources);
        } catch (SAXException e) {
            throw new RuntimeException(e);
        }
        return schema;
    }

    private JAXBContext context;
    private ReadCallback<T> validator = null;
    /**
     * Shared by every instance, and it stops an unmarshal at its first validation event.
     */
    private static ValidationEventHandler EVENT_HANDLER = new IgnoreValidationHandler();
    /**
     * Null until the first read, then filled in by buildSchema.
     */
    private Schema schema;
}
