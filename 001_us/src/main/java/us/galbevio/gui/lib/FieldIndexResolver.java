/*
 * Contract for reading a field name from JSON and returning its index.
 */
package us.galbevio.gui.lib;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public interface FieldIndexResolver {
    int indexOf(JsonReader reader) throws IOException;
}
