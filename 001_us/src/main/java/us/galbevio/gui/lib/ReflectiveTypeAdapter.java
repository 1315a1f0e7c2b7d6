/*
 * Gson adapter bound to AuthResponse. When writing, null becomes a JSON null, and any other value
 * goes to AuthResponse.writeTo with the stored FieldWriter3. When reading, a JSON null becomes
 * null; otherwise a new AuthResponse fills itself through readFrom, using the Gson and the
 * FieldIndexResolver.
 */
package us.galbevio.gui.lib;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ReflectiveTypeAdapter extends TypeAdapter {

    public ReflectiveTypeAdapter(Gson gson, FieldIndexResolver typeToken, FieldWriter3 args){
        this.gson = gson;
        this.typeToken = typeToken;
        this.boundField = args;
    }

    private Gson gson;
    private FieldIndexResolver typeToken;
    private FieldWriter3 boundField;

    @Override public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        ((AuthResponse) value).writeTo(out,boundField );
    }

    @Override public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // nextNull consumes the token, so the reader moves past it before null is returned.
            in.nextNull();
            return null;
        }
        AuthResponse authResponse = new AuthResponse();
        authResponse.readFrom(gson,in,typeToken);
        return authResponse;
    }

}
