/*
 * Collects the schema documents that JAXB generates into in-memory buffers. XmlBinding builds its
 * validation schema from them.
 */
package us.galbevio.gui.lib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.bind.SchemaOutputResolver;
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

final class SchemaCollector extends SchemaOutputResolver {

    SchemaCollector(List out) {
        schemas = out;
    }

    @Override
    public final Result createOutput(String namespaceUri, String suggestedFileName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamResult result = new StreamResult(out);
        schemas.add(out);
        result.setSystemId(suggestedFileName);
        return result;
    }

    private List schemas;
}
