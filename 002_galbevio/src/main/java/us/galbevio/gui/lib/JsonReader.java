package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Reads messages from JSON as StructWriter writes them. A message walks its object with
 * beginObject, isAtEnd, readFieldHash (the String hash of the member name), isAtField and the
 * read methods, and skips the members it does not know. Numbers may stand quoted; enums may be
 * given by name or number.
 */
public class JsonReader {

    public static JsonReader newInstance(final CharSequence json) {
        return new JsonReader(json);
    }

    public static JsonReader newInstance(final byte[] json) {
        return new JsonReader(new String(json, StandardCharsets.UTF_8));
    }

    public static JsonReader newInstance(final InputStream json) throws IOException {
        return newInstance(json.readAllBytes());
    }

    public static JsonReader from(final String json) {
        return new JsonReader(json);
    }

    public static JsonReader from(final InputStream json) throws IOException {
        return newInstance(json);
    }

    public JsonReader(final CharSequence json) {
        this.json = json;
    }

    /**
     * When set, a member value of the wrong kind is skipped instead of refused.
     */
    public boolean lenient;

    /**
     * Reads a new message from the factory (or, for a RepeatedField, a JSON array of messages).
     */
    public <T> T parse(final MessageFactory<T> factory) throws IOException {
        final T value = factory.newMessage();
        if (value instanceof RepeatedField) {
            readRepeatedMessage((RepeatedField<?>) value);
        } else {
            ((AbstractMessage<?>) value).mergeFrom(this);
        }
        return value;
    }

    // ---- structure

    /**
     * Enters an object and returns true; a null or any other value is skipped and false returned.
     */
    public boolean beginObject() throws IOException {
        if (peek() == '{') {
            pos++;
            return true;
        }
        skipValue();
        return false;
    }

    public boolean startObject() throws IOException {
        return beginObject();
    }

    public boolean beginMessage() throws IOException {
        return beginObject();
    }

    public boolean isObjectStart() throws IOException {
        return beginObject();
    }

    public boolean hasNext() throws IOException {
        return beginObject();
    }

    public boolean tryBeginObject() throws IOException {
        return beginObject();
    }

    /**
     * True at the end of the current object or array (skips a separating comma).
     */
    public boolean isAtEnd() throws IOException {
        char c = peek();
        if (c == ',') {
            pos++;
            c = peek();
        }
        return c == '}' || c == ']';
    }

    public boolean isAtObjectEnd() throws IOException {
        return isAtEnd();
    }

    public boolean isEndObject() throws IOException {
        return isAtEnd();
    }

    public boolean isObjectEnd() throws IOException {
        return isAtEnd();
    }

    public void endObject() throws IOException {
        isAtEnd();
        expect('}');
    }

    public void finishObject() throws IOException {
        endObject();
    }

    public void endMessage() throws IOException {
        endObject();
    }

    public boolean beginArray() throws IOException {
        if (peek() == '[') {
            pos++;
            return true;
        }
        skipValue();
        return false;
    }

    public void endArray() throws IOException {
        isAtEnd();
        expect(']');
    }

    /**
     * Reads the next member name and its colon; returns the name's String hash code.
     */
    public int readFieldHash() throws IOException {
        isAtEnd();
        fieldName = readQuoted();
        expect(':');
        return fieldName.hashCode();
    }

    public int nextFieldHash() throws IOException {
        return readFieldHash();
    }

    public int nextHash() throws IOException {
        return readFieldHash();
    }

    public String getFieldName() {
        return fieldName;
    }

    public boolean isAtField(final FieldKey key) {
        return fieldName != null && key.matches(fieldName);
    }

    public boolean isField(final FieldKey key) {
        return isAtField(key);
    }

    public boolean matchesField(final FieldKey key) {
        return isAtField(key);
    }

    public boolean matchesKey(final FieldKey key) {
        return isAtField(key);
    }

    public boolean nextFieldIs(final FieldKey key) {
        return isAtField(key);
    }

    /**
     * True when the next value is null.
     */
    public boolean isNullValue() throws IOException {
        return peek() == 'n' && json.length() - pos >= 4 && "null".contentEquals(json.subSequence(pos, pos + 4));
    }

    /**
     * Reads a null value and returns true; any other value is left to be read.
     */
    public boolean trySkipNullValue() throws IOException {
        if (!isNullValue()) {
            return false;
        }
        pos += 4;
        return true;
    }

    public boolean trySkipNull() throws IOException {
        return trySkipNullValue();
    }

    public void nextNull() throws IOException {
        if (!trySkipNullValue()) {
            throw error("expected null");
        }
    }

    /**
     * Skips the value of a member the message does not know.
     */
    public void skipUnknownField() throws IOException {
        skipValue();
    }

    public void skipField() throws IOException {
        skipValue();
    }

    public void skipUnknown() throws IOException {
        skipValue();
    }

    /**
     * After readEnum returned null the unknown value has been read already; nothing is left.
     */
    public void skipUnknownEnumValue() {
    }

    public void skipUnknownEnum() {
    }

    public void skipEnum() {
    }

    public void skipEnumValue() {
    }

    // ---- values

    public boolean readBool() throws IOException {
        final String token = readToken();
        if (token.equals("true")) return true;
        if (token.equals("false")) return false;
        throw error("expected true or false, found " + token);
    }

    public boolean readBoolean() throws IOException {
        return readBool();
    }

    public boolean nextBoolean() throws IOException {
        return readBool();
    }

    public int readInt32() throws IOException {
        final String token = readNumberToken();
        try {
            return (int) Long.parseLong(token);
        } catch (NumberFormatException e) {
            final double value = Double.parseDouble(token);
            if (value != Math.rint(value)) throw error("not an integer: " + token);
            return (int) (long) value;
        }
    }

    public int readInt() throws IOException {
        return readInt32();
    }

    public int nextInt32() throws IOException {
        return readInt32();
    }

    /**
     * An unsigned 32-bit number (written as 0 to 4294967295).
     */
    public int readUInt32() throws IOException {
        return (int) readInt64();
    }

    public long readInt64() throws IOException {
        final String token = readNumberToken();
        try {
            return Long.parseLong(token);
        } catch (NumberFormatException e) {
            try {
                return Long.parseUnsignedLong(token);
            } catch (NumberFormatException e2) {
                throw error("not an integer: " + token);
            }
        }
    }

    public long readLong() throws IOException {
        return readInt64();
    }

    public long readFixed64() throws IOException {
        return readInt64();
    }

    public double readDouble() throws IOException {
        final String token = readNumberToken();
        try {
            return Double.parseDouble(token);
        } catch (NumberFormatException e) {
            throw error("not a number: " + token);
        }
    }

    public float readFloat() throws IOException {
        return (float) readDouble();
    }

    /**
     * Reads an enum given by name or number; null when the lookup does not know it.
     */
    public EnumValue readEnum(final EnumLookup lookup) throws IOException {
        if (peek() == '"') {
            return lookup.findValueByName(readQuoted());
        }
        return lookup.findValueByNumber(readInt32());
    }

    public EnumValue nextEnum(final EnumLookup lookup) throws IOException {
        return readEnum(lookup);
    }

    public void readString(final EntryList value) throws IOException {
        value.set(readQuoted());
    }

    public void readUtf8String(final EntryList value) throws IOException {
        readString(value);
    }

    public void readText(final EntryList value) throws IOException {
        readString(value);
    }

    public void readEntries(final EntryList value) throws IOException {
        readString(value);
    }

    public void readEntryList(final EntryList value) throws IOException {
        readString(value);
    }

    public void nextEntryList(final EntryList value) throws IOException {
        readString(value);
    }

    public void readList(final EntryList value) throws IOException {
        readString(value);
    }

    /**
     * Base64 content, as StructWriter.writeBytes writes it.
     */
    public void readBytes(final EntryList value) throws IOException {
        try {
            final byte[] bytes = Base64.getDecoder().decode(readQuoted());
            value.setBytes(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            throw error("invalid base64: " + e.getMessage());
        }
    }

    public void readMessage(final EntryList value) throws IOException {
        readBytes(value);
    }

    public void readRepeated(final EntryList value) throws IOException {
        readBytes(value);
    }

    /**
     * Appends the numbers of a JSON array.
     */
    public void readFloats(final FloatList values) throws IOException {
        if (!beginArray()) return;
        while (!isAtEnd()) {
            values.add(readFloat());
        }
        endArray();
    }

    public void nextFloats(final FloatList values) throws IOException {
        readFloats(values);
    }

    public void readVarints(final VarintList values) throws IOException {
        if (!beginArray()) return;
        while (!isAtEnd()) {
            values.add(readInt32());
        }
        endArray();
    }

    public void readFixed32s(final Fixed32List values) throws IOException {
        if (!beginArray()) return;
        while (!isAtEnd()) {
            values.add((int) readInt64());
        }
        endArray();
    }

    public void readRepeatedMessage(final RepeatedField<?> values) throws IOException {
        if (!beginArray()) return;
        while (!isAtEnd()) {
            values.next().mergeFrom(this);
        }
        endArray();
    }

    public void readRepeatedString(final StringList values) throws IOException {
        if (!beginArray()) return;
        while (!isAtEnd()) {
            readString(values.next());
        }
        endArray();
    }

    public void readStringList(final StringList values) throws IOException {
        readRepeatedString(values);
    }

    public void readStrings(final StringList values) throws IOException {
        readRepeatedString(values);
    }

    public void readMessage(final AbstractMessage message) throws IOException {
        message.mergeFrom(this);
    }

    // ---- tokens

    /**
     * Skips one whole value (object, array, string, number or literal).
     */
    public void skipValue() throws IOException {
        final char c = peek();
        if (c == '{' || c == '[') {
            final char close = c == '{' ? '}' : ']';
            pos++;
            while (!isAtEnd()) {
                if (close == '}') {
                    readQuoted();
                    expect(':');
                }
                skipValue();
            }
            expect(close);
        } else if (c == '"') {
            readQuoted();
        } else {
            readToken();
        }
    }

    private char peek() throws IOException {
        while (pos < json.length() && Character.isWhitespace(json.charAt(pos))) {
            pos++;
        }
        if (pos >= json.length()) {
            throw error("unexpected end of JSON");
        }
        return json.charAt(pos);
    }

    private void expect(final char c) throws IOException {
        if (peek() != c) {
            throw error("expected '" + c + "', found '" + json.charAt(pos) + "'");
        }
        pos++;
    }

    /**
     * A literal or number (true, false, null, -1.5e3 ...).
     */
    private String readToken() throws IOException {
        peek();
        final int start = pos;
        while (pos < json.length() && "{}[],:\" \t\r\n".indexOf(json.charAt(pos)) < 0) {
            pos++;
        }
        if (start == pos) {
            throw error("expected a value, found '" + json.charAt(pos) + "'");
        }
        return json.subSequence(start, pos).toString();
    }

    private String readNumberToken() throws IOException {
        return peek() == '"' ? readQuoted() : readToken();
    }

    private String readQuoted() throws IOException {
        expect('"');
        final StringBuilder text = new StringBuilder();
        while (true) {
            if (pos >= json.length()) {
                throw error("unterminated string");
            }
            final char c = json.charAt(pos++);
            if (c == '"') {
                return text.toString();
            }
            if (c != '\\') {
                text.append(c);
                continue;
            }
            if (pos >= json.length()) {
                throw error("unterminated string");
            }
            final char e = json.charAt(pos++);
            switch (e) {
                case 'n': text.append('\n'); break;
                case 'r': text.append('\r'); break;
                case 't': text.append('\t'); break;
                case 'b': text.append('\b'); break;
                case 'f': text.append('\f'); break;
                case 'u':
                    if (pos + 4 > json.length()) {
                        throw error("unterminated string");
                    }
                    try {
                        text.append((char) Integer.parseInt(json.subSequence(pos, pos + 4).toString(), 16));
                    } catch (NumberFormatException ex) {
                        throw error("invalid escape");
                    }
                    pos += 4;
                    break;
                default:
                    text.append(e);
            }
        }
    }

    private IOException error(final String message) {
        return new IOException(message + " at offset " + pos);
    }

    private final CharSequence json;
    private int pos;
    private String fieldName;

}
