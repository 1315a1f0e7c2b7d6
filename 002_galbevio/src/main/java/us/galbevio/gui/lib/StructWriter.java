package us.galbevio.gui.lib;

import java.io.IOException;
import java.util.Base64;

/**
 * Writes messages as JSON: each message an object, each set field a member under its camelCase
 * name, enums by name (by number when unknown), strings as text, bytes and packed content as
 * base64, and NaN and the infinities as strings.
 */
public class StructWriter {

    public static StructWriter newInstance() {
        return new StructWriter();
    }

    public StructWriter() {
    }

    public StructWriter clear() {
        json.setLength(0);
        first = true;
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public CharSequence getChars() {
        return json;
    }

    // ---- structure

    public StructWriter beginObject() throws IOException {
        beginValue();
        json.append('{');
        first = true;
        return this;
    }

    public StructWriter startObject() throws IOException {
        return beginObject();
    }

    public StructWriter writeStartObject() throws IOException {
        return beginObject();
    }

    public StructWriter beginMessage() throws IOException {
        return beginObject();
    }

    public StructWriter endObject() throws IOException {
        json.append('}');
        first = false;
        return this;
    }

    public StructWriter writeEndObject() throws IOException {
        return endObject();
    }

    public StructWriter endMessage() throws IOException {
        return endObject();
    }

    public StructWriter beginArray() throws IOException {
        beginValue();
        json.append('[');
        first = true;
        return this;
    }

    public StructWriter endArray() throws IOException {
        json.append(']');
        first = false;
        return this;
    }

    private void beginValue() {
        if (pendingName) {
            pendingName = false;
        } else if (!first) {
            json.append(',');
        }
        first = false;
    }

    public StructWriter writeName(final FieldKey key) {
        if (!first) {
            json.append(',');
        }
        appendString(key.getJsonName());
        json.append(':');
        pendingName = true;
        return this;
    }

    // ---- fields

    public StructWriter writeBool(final FieldKey key, final boolean value) throws IOException {
        writeName(key);
        return writeRaw(value ? "true" : "false");
    }

    public StructWriter writeBoolean(final FieldKey key, final boolean value) throws IOException {
        return writeBool(key, value);
    }

    public StructWriter writeField(final FieldKey key, final boolean value) throws IOException {
        return writeBool(key, value);
    }

    public StructWriter writeInt32(final FieldKey key, final int value) throws IOException {
        writeName(key);
        return writeRaw(Integer.toString(value));
    }

    public StructWriter writeInt(final FieldKey key, final int value) throws IOException {
        return writeInt32(key, value);
    }

    public StructWriter writeNumber(final FieldKey key, final int value) throws IOException {
        return writeInt32(key, value);
    }

    public StructWriter writeUInt32(final FieldKey key, final int value) throws IOException {
        writeName(key);
        return writeRaw(Integer.toUnsignedString(value));
    }

    public StructWriter writeUnsigned(final FieldKey key, final int value) throws IOException {
        return writeUInt32(key, value);
    }

    public StructWriter writeFixed32(final FieldKey key, final int value) throws IOException {
        return writeUInt32(key, value);
    }

    public StructWriter writeInt64(final FieldKey key, final long value) throws IOException {
        writeName(key);
        return writeRaw(Long.toString(value));
    }

    public StructWriter writeLong(final FieldKey key, final long value) throws IOException {
        return writeInt64(key, value);
    }

    public StructWriter writeNumber(final FieldKey key, final long value) throws IOException {
        return writeInt64(key, value);
    }

    public StructWriter writeFixed64(final FieldKey key, final long value) throws IOException {
        writeName(key);
        return writeRaw(Long.toUnsignedString(value));
    }

    public StructWriter writeFloat(final FieldKey key, final float value) throws IOException {
        writeName(key);
        return writeRaw(Float.isFinite(value) ? Float.toString(value) : quote(Float.toString(value)));
    }

    public StructWriter writeField(final FieldKey key, final float value) throws IOException {
        return writeFloat(key, value);
    }

    public StructWriter write(final FieldKey key, final float value) throws IOException {
        return writeFloat(key, value);
    }

    public StructWriter writeDouble(final FieldKey key, final double value) throws IOException {
        writeName(key);
        return writeRaw(Double.isFinite(value) ? Double.toString(value) : quote(Double.toString(value)));
    }

    public StructWriter writeField(final FieldKey key, final double value) throws IOException {
        return writeDouble(key, value);
    }

    /**
     * The enum's name, or its number when the lookup does not know it.
     */
    public StructWriter writeEnum(final FieldKey key, final int number, final EnumLookup lookup) throws IOException {
        final EnumValue value = lookup.findValueByNumber(number);
        writeName(key);
        return writeRaw(value != null ? quote(value.getName()) : Integer.toString(number));
    }

    public StructWriter writeField(final FieldKey key, final int number, final EnumLookup lookup) throws IOException {
        return writeEnum(key, number, lookup);
    }

    public StructWriter write(final FieldKey key, final int number, final EnumLookup lookup) throws IOException {
        return writeEnum(key, number, lookup);
    }

    public StructWriter writeString(final FieldKey key, final CharSequence value) throws IOException {
        writeName(key);
        beginValue();
        appendString(value);
        return this;
    }

    public StructWriter writeString(final FieldKey key, final EntryList value) throws IOException {
        return writeString(key, (CharSequence) value);
    }

    public StructWriter writeUtf8String(final FieldKey key, final EntryList value) throws IOException {
        return writeString(key, value);
    }

    public StructWriter write(final FieldKey key, final EntryList value) throws IOException {
        return writeString(key, value);
    }

    public StructWriter writeText(final FieldKey key, final EntryList value) throws IOException {
        return writeString(key, value);
    }

    public StructWriter writeField(final FieldKey key, final EntryList value) throws IOException {
        return writeString(key, value);
    }

    public StructWriter writeEntries(final FieldKey key, final EntryList value) throws IOException {
        return writeString(key, value);
    }

    public StructWriter writeEntryList(final FieldKey key, final EntryList value) throws IOException {
        return writeString(key, value);
    }

    public StructWriter writeList(final FieldKey key, final EntryList value) throws IOException {
        return writeString(key, value);
    }

    /**
     * Bytes, packed values or an unparsed message: base64 of the content.
     */
    public StructWriter writeBytes(final FieldKey key, final EntryList value) throws IOException {
        writeName(key);
        return writeRaw(quote(Base64.getEncoder().encodeToString(value.toByteArray())));
    }

    public StructWriter writeMessage(final FieldKey key, final EntryList value) throws IOException {
        return writeBytes(key, value);
    }

    public StructWriter writeRepeated(final FieldKey key, final EntryList value) throws IOException {
        return writeBytes(key, value);
    }

    public StructWriter writeMessage(final FieldKey key, final AbstractMessage value) throws IOException {
        writeName(key);
        value.writeTo(this);
        return this;
    }

    public StructWriter write(final FieldKey key, final AbstractMessage value) throws IOException {
        return writeMessage(key, value);
    }

    public StructWriter writeField(final FieldKey key, final AbstractMessage value) throws IOException {
        return writeMessage(key, value);
    }

    public StructWriter writeFloats(final FieldKey key, final FloatList values) throws IOException {
        writeName(key);
        beginArray();
        for (int i = 0; i < values.length(); i++) {
            final float value = values.get(i);
            writeRaw(Float.isFinite(value) ? Float.toString(value) : quote(Float.toString(value)));
        }
        return endArray();
    }

    public StructWriter writeRepeatedFloat(final FieldKey key, final FloatList values) throws IOException {
        return writeFloats(key, values);
    }

    public StructWriter writeVarints(final FieldKey key, final VarintList values) throws IOException {
        writeName(key);
        beginArray();
        for (int i = 0; i < values.length(); i++) {
            writeRaw(Integer.toString(values.get(i)));
        }
        return endArray();
    }

    public StructWriter writeRepeatedInt64(final FieldKey key, final LongList values) throws IOException {
        writeName(key);
        beginArray();
        for (int i = 0; i < values.length(); i++) {
            writeRaw(Long.toString(values.get(i)));
        }
        return endArray();
    }

    public StructWriter writeFixed32s(final FieldKey key, final Fixed32List values) throws IOException {
        writeName(key);
        beginArray();
        for (int i = 0; i < values.length(); i++) {
            writeRaw(Integer.toUnsignedString(values.get(i)));
        }
        return endArray();
    }

    public StructWriter writeRepeatedMessage(final FieldKey key, final RepeatedField<?> values) throws IOException {
        writeName(key);
        beginArray();
        for (int i = 0; i < values.length(); i++) {
            values.get(i).writeTo(this);
        }
        return endArray();
    }

    public StructWriter writeRepeatedString(final FieldKey key, final StringList values) throws IOException {
        writeName(key);
        beginArray();
        for (int i = 0; i < values.length(); i++) {
            beginValue();
            appendString(values.get(i));
        }
        return endArray();
    }

    public StructWriter writeStringList(final FieldKey key, final StringList values) throws IOException {
        return writeRepeatedString(key, values);
    }

    public StructWriter writeField(final FieldKey key, final StringList values) throws IOException {
        return writeRepeatedString(key, values);
    }

    // ---- text

    private StructWriter writeRaw(final String text) {
        beginValue();
        json.append(text);
        return this;
    }

    private static String quote(final String text) {
        return '"' + text + '"';
    }

    private void appendString(final CharSequence value) {
        json.append('"');
        for (int i = 0; i < value.length(); i++) {
            final char c = value.charAt(i);
            switch (c) {
                case '"': json.append("\\\""); break;
                case '\\': json.append("\\\\"); break;
                case '\n': json.append("\\n"); break;
                case '\r': json.append("\\r"); break;
                case '\t': json.append("\\t"); break;
                case '\b': json.append("\\b"); break;
                case '\f': json.append("\\f"); break;
                default:
                    if (c < 0x20) {
                        json.append(String.format("\\u%04x", (int) c));
                    } else {
                        json.append(c);
                    }
            }
        }
        json.append('"');
    }

    private final StringBuilder json = new StringBuilder();
    private boolean first = true;
    private boolean pendingName;

}
