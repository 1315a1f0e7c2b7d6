/*
 * Writes the single field name "authenticated" through a JsonWriter; the caller must write the
 * field's value right after.
 */
package us.galbevio.gui.lib;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes out the serialized field name.
 */
public final class AuthenticatedFieldWriter implements FieldWriter3 {

    private static final String[] FIELD_NAMES = {
            "authenticated",
    };

    @Override
    public final void write(JsonWriter writer) throws IOException {
        writer.name(FIELD_NAMES[0]);

    }

}
