/*
 * Contract for writing a field name to a Gson JsonWriter.
 */
package us.galbevio.gui.lib;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public interface FieldWriter3 {
    void write(JsonWriter writer) throws IOException;
}
