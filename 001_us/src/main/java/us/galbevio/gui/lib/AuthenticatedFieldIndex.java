/*
 * Maps a JSON field name read from a Gson JsonReader to a numeric index: "authenticated" gives 0
 * and any other name gives -1.
 */
package us.galbevio.gui.lib;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves the index of a field name.
 */
public final class AuthenticatedFieldIndex implements FieldIndexResolver {

    // Field Name to Index
    private static final Map<String, Integer> FIELD_INDEXES;

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put("authenticated", 0);
        FIELD_INDEXES = map;
    }


    @Override
    public final int indexOf(JsonReader keyReader) throws IOException {
        // nextName consumes the name token, so the reader is left positioned at that field's
        // value.
        String key = keyReader.nextName();
        Integer res = FIELD_INDEXES.get(key);
        // A null lookup becomes -1, so callers can recognise and skip unknown fields.
        return res == null ? -1 : res;
    }

}
