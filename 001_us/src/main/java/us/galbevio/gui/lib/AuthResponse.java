/*
 * Models the JSON reply of the authorization check as one boolean, authorized. toString serializes
 * the object through the shared Environment.gson the same way Gson's own toJson does. writeTo and
 * readFrom are object-level write and read steps that take a field writer and a field-index
 * resolver from the caller.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class AuthResponse {
    /**
     * Stays false unless a non-null value for field index 0 is read.
     */
    boolean authorized;

    // Serializes this object as JSON
    @Override
    public String toString() {
        Gson gson = Environment.gson;
        StringWriter writer = new StringWriter();
        try {
            Writer target = writer instanceof Writer ? writer : Streams.writerForAppendable(writer);
            JsonWriter jsonWriter = gson.newJsonWriter(target);
            // The adapter is looked up by the runtime class, so a subclass is written with its own
            // fields.
            TypeAdapter adapter = gson.getAdapter(TypeToken.get((Type) getClass()));
            // The writer's lenient, HTML-safe and null-serializing flags are saved, then set to
            // lenient and to the Gson instance's settings, and restored in the finally block even
            // when writing fails.
            boolean savedE = jsonWriter.isLenient();
            jsonWriter.setLenient(true);
            boolean savedM = jsonWriter.isHtmlSafe();
            jsonWriter.setHtmlSafe(gson.htmlSafe());
            boolean savedK = jsonWriter.getSerializeNulls();
            jsonWriter.setSerializeNulls(gson.serializeNulls());
            try {
                adapter.write(jsonWriter, this);
            } catch (IOException e) {
                throw new JsonIOException(e);
            } catch (AssertionError e) {
                // Rethrown with a prefix naming the Gson release, keeping the original error as
                // cause.
                throw new AssertionError("AssertionError (GSON 2.8.5): " + e.getMessage(), e);
            } finally {
                jsonWriter.setLenient(savedE);
                jsonWriter.setHtmlSafe(savedM);
                jsonWriter.setSerializeNulls(savedK);
            }
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return writer.toString();
    }

    
    /////////////// Type Adapter ///////////////
    
    public final void writeTo(JsonWriter out, FieldWriter3 adapter) throws IOException {
        out.beginObject();
        // Whatever the adapter writes goes before the value; inside an object JsonWriter needs a
        // pending name before value, so this call must stay between beginObject and value.
        adapter.write(out);
        out.value(this.authorized);
        out.endObject();
    }
    
    public final void readFrom(Gson gson, JsonReader in, FieldIndexResolver acceptedFields) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            // Maps the current member to an index; only index 0 is read into authorized, and every
            // other index has its value skipped, so unknown members do not break parsing.
            int index = acceptedFields.indexOf(in);
            // Peeked before the switch because a JSON null must be consumed with nextNull; a null
            // for index 0 leaves authorized at its prior value.
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (index) {
                case 0:
                    if (notNull) {
                        this.authorized = gson.getAdapter(Boolean.class).read(in);
                        break;
                    }
                    in.nextNull();
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
    }
}
