package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message holding eight float fields, each paired with one bit of bitField: focId 1, focIq 2,
 * focVd 4, focVq 8, innerFocVd 16, innerFocVq 32, innerFocId 64, innerFocIq 128. A field counts as
 * present only when its bit is set; the float value alone says nothing.
 */
public final class FocState extends MessageBase implements Cloneable {

    /**
     * Unset fields hold NaN, so a value read without checking its has bit is NaN rather than a
     * plausible zero.
     */
    public float focId = Float.NaN;

    public float focIq = Float.NaN;

    public float focVd = Float.NaN;

    public float focVq = Float.NaN;

    public float innerFocVd = Float.NaN;

    public float innerFocVq = Float.NaN;

    public float innerFocId = Float.NaN;

    public float innerFocIq = Float.NaN;

    /**
     * Package-private, so instances are made inside this package, as copy() does.
     */
    FocState() {
    }

    /**
     * @return {@code true} if the {@code focId} field is set
     */
    public boolean hasFocId() {
        return (bitField & 1) != 0;
    }

    /**
     * Sets the {@code float} value of the field {@code focId}
     *
     * @param val The new value to use
     * @return The message for method chaining
     */
    public FocState setFocId(final float val) {
        // The bit is set before the value is stored; both happen together, so hasFocId() and focId
        // always agree after this call.
        bitField |= 1;
        focId = val;
        return this;
    }

    /**
     * @return {@code true} if the {@code focIq} field is set
     */
    public boolean hasFocIq() {
        return (bitField & 2) != 0;
    }

    /**
     * Sets the {@code float} value of the field {@code focIq}
     *
     * @param val The new value to use
     * @return The message for method chaining
     */
    public FocState setFocIq(final float val) {
        bitField |= 2;
        focIq = val;
        return this;
    }

    /**
     * @return {@code true} if the {@code focVd} field is set
     */
    public boolean hasFocVd() {
        return (bitField & 4) != 0;
    }

    /**
     * Sets the {@code float} value of the field {@code focVd}
     *
     * @param val The new value to use
     * @return The message for method chaining
     */
    public FocState setFocVd(final float val) {
        bitField |= 4;
        focVd = val;
        return this;
    }

    /**
     * @return {@code true} if the {@code focVq} field is set
     */
    public boolean hasFocVq() {
        return (bitField & 8) != 0;
    }

    /**
     * Sets the {@code float} value of the field {@code focVq}
     *
     * @param val The new value to use
     * @return The message for method chaining
     */
    public FocState setFocVq(final float val) {
        bitField |= 8;
        focVq = val;
        return this;
    }

    /**
     * @return {@code true} if the {@code innerFocVd} field is set
     */
    public boolean hasInnerFocVd() {
        // The inner fields have no public setters here; they are set through mergeFrom, copyFrom
        // or parsing.
        return (bitField & 16) != 0;
    }

    /**
     * @return {@code true} if the {@code innerFocVq} field is set
     */
    public boolean hasInnerFocVq() {
        return (bitField & 32) != 0;
    }

    /**
     * @return {@code true} if the {@code innerFocId} field is set
     */
    public boolean hasInnerFocId() {
        return (bitField & 64) != 0;
    }

    /**
     * @return {@code true} if the {@code innerFocIq} field is set
     */
    public boolean hasInnerFocIq() {
        return (bitField & 128) != 0;
    }

    /**
     * Copies a source message into this message. All fields of the target
     * message are cleared before copying.
     *
     * @param other The source message to copy
     * @return The message for method chaining
     */
    public FocState copyFrom(final FocState other) {
        // The cached size is taken from the source even on the early return, since the two
        // messages then serialize identically.
        cachedSize = other.cachedSize;
        // When both messages are empty there is nothing to copy, as all values would already be
        // hidden behind cleared bits.
        if ((bitField | other.bitField) == 0) {
            return this;
        }
        // Values are copied whether or not their bits are set, so stale values from the source
        // come along; they stay invisible while their bits are clear.
        bitField = other.bitField;
        focId = other.focId;
        focIq = other.focIq;
        focVd = other.focVd;
        focVq = other.focVq;
        innerFocVd = other.innerFocVd;
        innerFocVq = other.innerFocVq;
        innerFocId = other.innerFocId;
        innerFocIq = other.innerFocIq;
        return this;
    }

    /**
     * Merges the fields from {@code other} into this message. Fields that are
     * set in {@code other} are overwritten.
     *
     * @param other The source message to merge
     * @return The message for method chaining
     */
    public FocState mergeFrom(final FocState other) {
        // An empty source leaves this message and its cached size untouched.
        if (other.isEmpty()) {
            return this;
        }
        // ~0x0 is -1, which marks the cached size as stale because the set of fields is about to
        // change.
        cachedSize = ~0x0;
        if (other.hasFocId()) {
            setFocId(other.focId);
        }
        if (other.hasFocIq()) {
            setFocIq(other.focIq);
        }
        if (other.hasFocVd()) {
            setFocVd(other.focVd);
        }
        if (other.hasFocVq()) {
            setFocVq(other.focVq);
        }
        if (other.hasInnerFocVd()) {
            // Inner fields are merged by setting bit and value directly, matching what the setters
            // do for the outer four.
            bitField |= 16;
            innerFocVd = other.innerFocVd;
        }
        if (other.hasInnerFocVq()) {
            bitField |= 32;
            innerFocVq = other.innerFocVq;
        }
        if (other.hasInnerFocId()) {
            bitField |= 64;
            innerFocId = other.innerFocId;
        }
        if (other.hasInnerFocIq()) {
            bitField |= 128;
            innerFocIq = other.innerFocIq;
        }
        return this;
    }

    /**
     * Clears the entire state of this message. Afterwards {@code isEmpty()}
     * returns {@code true}.
     *
     * @return The message for method chaining
     */
    public FocState clear() {
        // An empty message skips resetting, so values hidden by cleared bits may remain until a
        // field is set again.
        if (isEmpty()) {
            return this;
        }
        cachedSize = ~0x0;
        bitField = 0;
        focId = Float.NaN;
        focIq = Float.NaN;
        focVd = Float.NaN;
        focVq = Float.NaN;
        innerFocVd = Float.NaN;
        innerFocVq = Float.NaN;
        innerFocId = Float.NaN;
        innerFocIq = Float.NaN;
        return this;
    }

    /**
     * Clears the has bits but leaves the field values untouched.
     * Afterwards {@code isEmpty()} returns {@code true}.
     *
     * @return The message for method chaining
     */
    public FocState clearHasBits() {
        // Only the bits are dropped; old values stay in the fields and show again if a bit is set
        // without a new value.
        if (isEmpty()) {
            return this;
        }
        cachedSize = ~0x0;
        bitField = 0;
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FocState)) {
            return false;
        }
        final FocState other = (FocState) o;
        // Has bits must match exactly, and only fields that are present have their values
        // compared, so differing hidden values never affect equality.
        return bitField == other.bitField
                && (!hasFocId() || Strings.isEqual(focId, other.focId))
                && (!hasFocIq() || Strings.isEqual(focIq, other.focIq))
                && (!hasFocVd() || Strings.isEqual(focVd, other.focVd))
                && (!hasFocVq() || Strings.isEqual(focVq, other.focVq))
                && (!hasInnerFocVd() || Strings.isEqual(innerFocVd, other.innerFocVd))
                && (!hasInnerFocVq() || Strings.isEqual(innerFocVq, other.innerFocVq))
                && (!hasInnerFocId() || Strings.isEqual(innerFocId, other.innerFocId))
                && (!hasInnerFocIq() || Strings.isEqual(innerFocIq, other.innerFocIq))
                ;
    }

    @Override
    public void writeTo(final CodedOutput output) throws IOException {
        if ((bitField & 1) != 0) {
            // Each tag is field number shifted left by three, plus wire type 5 for a 32-bit fixed
            // value: field 1 gives 1*8+5 = 13, field 8 gives 8*8+5 = 69.
            output.writeRawByte((byte) 13);
            output.writeFloatNoTag(focId);
        }
        if ((bitField & 2) != 0) {
            output.writeRawByte((byte) 21);
            output.writeFloatNoTag(focIq);
        }
        if ((bitField & 4) != 0) {
            output.writeRawByte((byte) 29);
            output.writeFloatNoTag(focVd);
        }
        if ((bitField & 8) != 0) {
            output.writeRawByte((byte) 37);
            output.writeFloatNoTag(focVq);
        }
        if ((bitField & 16) != 0) {
            output.writeRawByte((byte) 45);
            output.writeFloatNoTag(innerFocVd);
        }
        if ((bitField & 32) != 0) {
            output.writeRawByte((byte) 53);
            output.writeFloatNoTag(innerFocVq);
        }
        if ((bitField & 64) != 0) {
            output.writeRawByte((byte) 61);
            output.writeFloatNoTag(innerFocId);
        }
        if ((bitField & 128) != 0) {
            output.writeRawByte((byte) 69);
            output.writeFloatNoTag(innerFocIq);
        }
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if ((bitField & 1) != 0) {
            // Every present field costs one tag byte plus four float bytes, so eight present
            // fields give 40 bytes.
            size += 5;
        }
        if ((bitField & 2) != 0) {
            size += 5;
        }
        if ((bitField & 4) != 0) {
            size += 5;
        }
        if ((bitField & 8) != 0) {
            size += 5;
        }
        if ((bitField & 16) != 0) {
            size += 5;
        }
        if ((bitField & 32) != 0) {
            size += 5;
        }
        if ((bitField & 64) != 0) {
            size += 5;
        }
        if ((bitField & 128) != 0) {
            size += 5;
        }
        return size;
    }

    @Override
    public void writeTo(final StructWriter writer) throws IOException {
        // Fields are written under their FocFieldKeys names in bit order, and absent fields are
        // left out entirely.
        writer.beginObject();
        if ((bitField & 1) != 0) {
            writer.writeFloat(FocFieldKeys.focIdKey, focId);
        }
        if ((bitField & 2) != 0) {
            writer.writeFloat(FocFieldKeys.focIqKey, focIq);
        }
        if ((bitField & 4) != 0) {
            writer.writeFloat(FocFieldKeys.focVdKey, focVd);
        }
        if ((bitField & 8) != 0) {
            writer.writeFloat(FocFieldKeys.focVqKey, focVq);
        }
        if ((bitField & 16) != 0) {
            writer.writeFloat(FocFieldKeys.innerFocVdKey, innerFocVd);
        }
        if ((bitField & 32) != 0) {
            writer.writeFloat(FocFieldKeys.innerFocVqKey, innerFocVq);
        }
        if ((bitField & 64) != 0) {
            writer.writeFloat(FocFieldKeys.innerFocIdKey, innerFocId);
        }
        if ((bitField & 128) != 0) {
            writer.writeFloat(FocFieldKeys.innerFocIqKey, innerFocIq);
        }
        writer.endObject();
    }

    /**
     * @return A deep copy of this message
     */
    private FocState copy() {
        return new FocState().copyFrom(this);
    }

    public boolean isEmpty() {
        return bitField == 0;
    }

    public MessageBase copyMessage() {
        return copy();
    }

    @Override
    public MessageBase mergeFrom(final JsonReader input) throws IOException {
        input.beginObject();
        while (!input.isAtEnd()) {
            // Each field has two hash cases, one per name accepted in FocFieldKeys; isAtField then
            // checks the actual name so a hash collision falls to skipUnknownField.
            switch (input.readFieldHash()) {
                case 97603445:
                case -1269239104: {
                    if (input.isAtField(FocFieldKeys.focIdKey)) {
                        // A null value is skipped and leaves both the field and its has bit as
                        // they were.
                        if (!input.trySkipNullValue()) {
                            // The value is read as a double and narrowed to float, so precision
                            // beyond float is lost.
                            focId = (float) input.readDouble();
                            bitField |= 1;
                        }
                        break;
                    }
                    input.skipUnknownField();
                    break;
                }
                case 97603458:
                case -1269239091: {
                    if (input.isAtField(FocFieldKeys.focIqKey)) {
                        if (!input.trySkipNullValue()) {
                            focIq = (float) input.readDouble();
                            bitField |= 2;
                        }
                        break;
                    }
                    input.skipUnknownField();
                    break;
                }
                case 97603848:
                case -1269238701: {
                    if (input.isAtField(FocFieldKeys.focVdKey)) {
                        if (!input.trySkipNullValue()) {
                            focVd = (float) input.readDouble();
                            bitField |= 4;
                        }
                        break;
                    }
                    input.skipUnknownField();
                    break;
                }
                case 97603861:
                case -1269238688: {
                    if (input.isAtField(FocFieldKeys.focVqKey)) {
                        if (!input.trySkipNullValue()) {
                            focVq = (float) input.readDouble();
                            bitField |= 8;
                        }
                        break;
                    }
                    input.skipUnknownField();
                    break;
                }
                case 817820873:
                case 800364223: {
                    if (input.isAtField(FocFieldKeys.innerFocIdKey)) {
                        if (!input.trySkipNullValue()) {
                            innerFocId = (float) input.readDouble();
                            bitField |= 64;
                        }
                        break;
                    }
                    input.skipUnknownField();
                    break;
                }
                case 817820886:
                case 800364236: {
                    if (input.isAtField(FocFieldKeys.innerFocIqKey)) {
                        if (!input.trySkipNullValue()) {
                            innerFocIq = (float) input.readDouble();
                            bitField |= 128;
                        }
                        break;
                    }
                    input.skipUnknownField();
                    break;
                }
                case 817821276:
                case 800364626: {
                    if (input.isAtField(FocFieldKeys.innerFocVdKey)) {
                        if (!input.trySkipNullValue()) {
                            innerFocVd = (float) input.readDouble();
                            bitField |= 16;
                        }
                        break;
                    }
                    input.skipUnknownField();
                    break;
                }
                case 817821289:
                case 800364639: {
                    if (input.isAtField(FocFieldKeys.innerFocVqKey)) {
                        if (!input.trySkipNullValue()) {
                            innerFocVq = (float) input.readDouble();
                            bitField |= 32;
                        }
                        break;
                    }
                    input.skipUnknownField();
                    break;
                }
                default: {
                    input.skipUnknownField();
                }
            }
        }
        input.endObject();
        return this;
    }

    @Override
    public MessageBase mergeFrom(final MessageBase other) {
        return mergeFrom((FocState) other);
    }

    @Override
    public MessageBase mergeFrom(final CodedInput reader) throws IOException {
        int tag = reader.readTag();
        while (true) {
            // fields usually arrive in order, so each case falls through to the next expected tag
            switch (tag) {
                // Tag 0 means the end of input, and parsing stops here.
                case 0: {
                    return this;
                }
                case 13: {
                    focId = reader.readFloat();
                    bitField |= 1;
                    tag = reader.readTag();
                    // Any tag other than the next expected one leaves the switch, and the loop
                    // dispatches it from the top.
                    if (tag != 21) {
                        break;
                    }
                }
                case 21: {
                    focIq = reader.readFloat();
                    bitField |= 2;
                    tag = reader.readTag();
                    if (tag != 29) {
                        break;
                    }
                }
                case 29: {
                    focVd = reader.readFloat();
                    bitField |= 4;
                    tag = reader.readTag();
                    if (tag != 37) {
                        break;
                    }
                }
                case 37: {
                    focVq = reader.readFloat();
                    bitField |= 8;
                    tag = reader.readTag();
                    if (tag != 45) {
                        break;
                    }
                }
                case 45: {
                    innerFocVd = reader.readFloat();
                    bitField |= 16;
                    tag = reader.readTag();
                    if (tag != 53) {
                        break;
                    }
                }
                case 53: {
                    innerFocVq = reader.readFloat();
                    bitField |= 32;
                    tag = reader.readTag();
                    if (tag != 61) {
                        break;
                    }
                }
                case 61: {
                    innerFocId = reader.readFloat();
                    bitField |= 64;
                    tag = reader.readTag();
                    if (tag != 69) {
                        break;
                    }
                }
                case 69: {
                    innerFocIq = reader.readFloat();
                    bitField |= 128;
                    tag = reader.readTag();
                    // After the last field, tag 0 ends parsing at once; any other tag goes round
                    // the loop again.
                    if (tag == 0) {
                        return this;
                    }
                    break;
                }
                default: {
                    // Unknown tags are skipped; when skipField reports false, parsing stops and
                    // keeps what was read so far.
                    if (!reader.skipField(tag)) {
                        return this;
                    }
                    tag = reader.readTag();
                    break;
                }
            }
        }
    }

    @Override
    public MessageBase clearQuick() {
        return clearHasBits();
    }

    public MessageBase clearMessage() {
        return clear();
    }

    public MessageBase copyFrom(final MessageBase other) {
        // The cast throws ClassCastException when other is not a FocState.
        return copyFrom((FocState) other);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns an independent copy built through copyFrom, so it never throws
        // CloneNotSupportedException.
        return copy();
    }

}
