/*
 * Collects schemas from JAXB schema generation in memory. Each createOutput call appends a new
 * ByteArrayOutputStream to the caller's list and returns a StreamResult over it, with the
 * suggested file name as system id, so list order follows the order of calls.
 */
package us.galbevio.gui.lib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.bind.SchemaOutputResolver;
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

final class ByteArraySchemaOutputResolver extends SchemaOutputResolver {

    ByteArraySchemaOutputResolver(List byteStreams) {
        this.streams = byteStreams;
    }

    @Override
    public final Result createOutput(String namespaceUri, String suggestedFileName) throws IOException {
        final ByteArrayOutputStream temp = new ByteArrayOutputStream();
        final StreamResult result = new StreamResult(temp);
        streams.add(temp);
        result.setSystemId(suggestedFileName);
        return result;
    }

    private List streams;
}
