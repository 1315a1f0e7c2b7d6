/*
 * Holds an immutable protobuf message of fourteen optional floats and two optional booleans, each
 * with its own presence bit in bitField0. Wire bytes come in through the parser, which calls the
 * stream constructor; its loop stores values and sets bits. writeTo, getSerializedSize, equals and
 * hashCode all test those same bits, so only fields that were set get written, counted, compared
 * or hashed. Builders are made through SettingsBuilder3, and reflection goes through the accessor
 * table held in SettingsProto.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class FloatSettings extends GeneratedMessage implements BootloaderOrBuilder {
    /**
     * Shared empty message built in the static block, with no presence bits set and every value
     * zero or false.
     */
    private static final FloatSettings defaultInstance;
    /**
     * Fields read from the wire whose tags the parsing loop does not handle; they are written back
     * out and included in size, equality and hash.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Turns bytes into messages through the package-private stream constructor and is returned
     * from getParserForType.
     */
    public static com.google.protobuf.Parser<FloatSettings> parser = new FloatSettingsParser();
    /**
     * Presence bits, one per field, assigned in declaration order rather than by field number:
     * value15 owns 512 and value10 owns 1024, and flag14 owns 0x8000, which appears in the code as
     * a char literal.
     */
    int bitField0;
    float value1;
    float value2;
    float value3;
    float value4;
    float value5;
    float value6;
    boolean flag7;
    float value8;
    float value9;
    float value15;
    float value10;
    float value16;
    float value11;
    float value12;
    float value13;
    boolean flag14;
    /**
     * Cached result of isInitialized, where -1 means not yet computed and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached byte count from getSerializedSize; -1 until it is first computed, then returned as
     * is.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Takes only the builder's unknown fields; values and presence bits are not copied here, so
     * they stay zero unless assigned afterwards.
     */
    private FloatSettings(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only by the static block to create the default instance, with an empty unknown field
     * set.
     */
    private FloatSettings() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static FloatSettings getDefaultInstance() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads one message from the stream until tag 0 or an end-group tag, keeping any unmatched
     * field in the unknown set.
     */
    private FloatSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set first, so any field missing from the input stays zero or false.
        this.initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;

            while(!done) {
                int tag;
                // A tag is the field number shifted left three bits plus the wire type: float
                // field 1 (fixed32, type 5) arrives as 1*8+5 = 13, and bool field 7 (varint, type
                // 0) as 7*8 = 56. If a tag repeats, the later value overwrites the earlier one.
                switch(tag = input.readTag()) {
                // readTag returns 0 when the input is used up, which ends the loop.
                case 0:
                    done = true;
                    break;
                case 13:
                    this.bitField0 |= 1;
                    this.value1 = input.readFloat();
                    break;
                case 21:
                    this.bitField0 |= 2;
                    this.value2 = input.readFloat();
                    break;
                case 29:
                    this.bitField0 |= 4;
                    this.value3 = input.readFloat();
                    break;
                case 37:
                    this.bitField0 |= 8;
                    this.value4 = input.readFloat();
                    break;
                case 45:
                    this.bitField0 |= 16;
                    this.value5 = input.readFloat();
                    break;
                case 53:
                    this.bitField0 |= 32;
                    this.value6 = input.readFloat();
                    break;
                case 56:
                    this.bitField0 |= 64;
                    this.flag7 = input.readBool();
                    break;
                case 69:
                    this.bitField0 |= 128;
                    this.value8 = input.readFloat();
                    break;
                case 77:
                    this.bitField0 |= 256;
                    this.value9 = input.readFloat();
                    break;
                // Field 10 sets bit 1024, not 512, because bit 512 belongs to value15 (case 125).
                case 85:
                    this.bitField0 |= 1024;
                    this.value10 = input.readFloat();
                    break;
                case 93:
                    this.bitField0 |= 4096;
                    this.value11 = input.readFloat();
                    break;
                case 101:
                    this.bitField0 |= 8192;
                    this.value12 = input.readFloat();
                    break;
                case 109:
                    this.bitField0 |= 16384;
                    this.value13 = input.readFloat();
                    break;
                case 112:
                    // The char literal has code 0x8000, the next bit after 16384, and marks flag14
                    // as present.
                    this.bitField0 |= '耀';
                    this.flag14 = input.readBool();
                    break;
                // Field 15 gives tag 15*8+5 = 125 and field 16 gives 16*8+5 = 133. Both come last
                // in the switch, yet their bits 512 and 2048 sit between those of value9 and
                // value11.
                case 125:
                    this.bitField0 |= 512;
                    this.value15 = input.readFloat();
                    break;
                case 133:
                    this.bitField0 |= 2048;
                    this.value16 = input.readFloat();
                    break;
                default:
                    // Unmatched tags are stored as unknown fields; a false result means an
                    // end-group tag was read, which ends this message.
                    if(!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            }
            return;
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so a caller can see what was
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O error is wrapped in the protobuf exception type and carries the same
            // partial message.
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Runs after both success and failure, so a partial message also carries the unknown
            // fields collected so far.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and SettingsBuilder3; the table in
        // SettingsProto sets up its accessors on first use.
        return SettingsProto.pidFieldAccessorTable.ensureFieldAccessorsInitialized(FloatSettings.class, SettingsBuilder3.class);
    }

    public final Parser<FloatSettings> getParserForType() {
        return parser;
    }

    public final boolean hasValue1() {
        // Each has-method tests one presence bit, so a field that was never read reports false
        // even though its stored value is 0.0 or false.
        return (this.bitField0 & 1) == 1;
    }

    public final boolean hasValue2() {
        return (this.bitField0 & 2) == 2;
    }

    public final boolean hasValue3() {
        return (this.bitField0 & 4) == 4;
    }

    public final boolean hasValue4() {
        return (this.bitField0 & 8) == 8;
    }

    public final boolean hasValue5() {
        return (this.bitField0 & 16) == 16;
    }

    public final boolean hasValue6() {
        return (this.bitField0 & 32) == 32;
    }

    public final boolean hasFlag7() {
        return (this.bitField0 & 64) == 64;
    }

    public final boolean hasValue8() {
        return (this.bitField0 & 128) == 128;
    }

    public final boolean hasValue9() {
        return (this.bitField0 & 256) == 256;
    }

    public final boolean hasValue15() {
        // value15 is tested against 512, following the declaration order of the fields rather than
        // field number 15.
        return (this.bitField0 & 512) == 512;
    }

    public final boolean hasValue10() {
        return (this.bitField0 & 1024) == 1024;
    }

    public final boolean hasValue16() {
        return (this.bitField0 & 2048) == 2048;
    }

    public final boolean hasValue11() {
        return (this.bitField0 & 4096) == 4096;
    }

    public final boolean hasValue12() {
        return (this.bitField0 & 8192) == 8192;
    }

    public final boolean hasValue13() {
        return (this.bitField0 & 16384) == 16384;
    }

    public final boolean hasFlag14() {
        // Tests the char literal 0x8000, the same mask the parser sets for tag 112.
        return (this.bitField0 & '耀') == '耀';
    }

    /**
     * Resets every value to its default; bitField0 is left alone, so presence does not change.
     */
    private void initFields() {
        this.value1 = 0.0F;
        this.value2 = 0.0F;
        this.value3 = 0.0F;
        this.value4 = 0.0F;
        this.value5 = 0.0F;
        this.value6 = 0.0F;
        this.flag7 = false;
        this.value8 = 0.0F;
        this.value9 = 0.0F;
        this.value15 = 0.0F;
        this.value10 = 0.0F;
        this.value16 = 0.0F;
        this.value11 = 0.0F;
        this.value12 = 0.0F;
        this.value13 = 0.0F;
        this.flag14 = false;
    }

    /**
     * No field is required, so the first call caches 1 and returns true, and every later call
     * returns the cached answer.
     */
    public final boolean isInitialized() {
        byte isInitialized;
        if((isInitialized = this.memoizedIsInitialized) == 1) {
            return true;
        } else if(isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes the set fields in field-number order, 1 through 16, followed by the unknown fields.
     */
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called only for its side effect of filling memoizedSerializedSize before any bytes are
        // written.
        this.getSerializedSize();
        if((this.bitField0 & 1) == 1) {
            output.writeFloat(1, this.value1);
        }

        if((this.bitField0 & 2) == 2) {
            output.writeFloat(2, this.value2);
        }

        if((this.bitField0 & 4) == 4) {
            output.writeFloat(3, this.value3);
        }

        if((this.bitField0 & 8) == 8) {
            output.writeFloat(4, this.value4);
        }

        if((this.bitField0 & 16) == 16) {
            output.writeFloat(5, this.value5);
        }

        if((this.bitField0 & 32) == 32) {
            output.writeFloat(6, this.value6);
        }

        if((this.bitField0 & 64) == 64) {
            output.writeBool(7, this.flag7);
        }

        if((this.bitField0 & 128) == 128) {
            output.writeFloat(8, this.value8);
        }

        if((this.bitField0 & 256) == 256) {
            output.writeFloat(9, this.value9);
        }

        if((this.bitField0 & 1024) == 1024) {
            output.writeFloat(10, this.value10);
        }

        if((this.bitField0 & 4096) == 4096) {
            output.writeFloat(11, this.value11);
        }

        if((this.bitField0 & 8192) == 8192) {
            output.writeFloat(12, this.value12);
        }

        if((this.bitField0 & 16384) == 16384) {
            output.writeFloat(13, this.value13);
        }

        if((this.bitField0 & '耀') == '耀') {
            output.writeBool(14, this.flag14);
        }

        // Fields 15 and 16 are written last, but their presence is read from bits 512 and 2048.
        if((this.bitField0 & 512) == 512) {
            output.writeFloat(15, this.value15);
        }

        if((this.bitField0 & 2048) == 2048) {
            output.writeFloat(16, this.value16);
        }

        // Unknown fields go out after the known ones, so a field this class does not recognise
        // survives a read and write.
        this.getUnknownFields().writeTo(output);
    }

    /**
     * Adds the tag and payload bytes of each set field, then the unknown fields, and caches the
     * total.
     */
    public final int getSerializedSize() {
        int size;
        if((size = this.memoizedSerializedSize) != -1) {
            return size;
        } else {
            size = 0;
            if((this.bitField0 & 1) == 1) {
                // A float costs its tag plus 4 fixed bytes, so field 1 adds 1 + 4 = 5; a bool
                // costs its tag plus 1 byte, so field 7 adds 2.
                size = 0 + CodedOutputStream.computeFloatSize(1, this.value1);
            }

            if((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeFloatSize(2, this.value2);
            }

            if((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.computeFloatSize(3, this.value3);
            }

            if((this.bitField0 & 8) == 8) {
                size += CodedOutputStream.computeFloatSize(4, this.value4);
            }

            if((this.bitField0 & 16) == 16) {
                size += CodedOutputStream.computeFloatSize(5, this.value5);
            }

            if((this.bitField0 & 32) == 32) {
                size += CodedOutputStream.computeFloatSize(6, this.value6);
            }

            if((this.bitField0 & 64) == 64) {
                size += CodedOutputStream.computeBoolSize(7, this.flag7);
            }

            if((this.bitField0 & 128) == 128) {
                size += CodedOutputStream.computeFloatSize(8, this.value8);
            }

            if((this.bitField0 & 256) == 256) {
                size += CodedOutputStream.computeFloatSize(9, this.value9);
            }

            if((this.bitField0 & 1024) == 1024) {
                size += CodedOutputStream.computeFloatSize(10, this.value10);
            }

            if((this.bitField0 & 4096) == 4096) {
                size += CodedOutputStream.computeFloatSize(11, this.value11);
            }

            if((this.bitField0 & 8192) == 8192) {
                size += CodedOutputStream.computeFloatSize(12, this.value12);
            }

            if((this.bitField0 & 16384) == 16384) {
                size += CodedOutputStream.computeFloatSize(13, this.value13);
            }

            if((this.bitField0 & '耀') == '耀') {
                size += CodedOutputStream.computeBoolSize(14, this.flag14);
            }

            if((this.bitField0 & 512) == 512) {
                size += CodedOutputStream.computeFloatSize(15, this.value15);
            }

            // Field 16's tag 133 is above 127 and takes two varint bytes, so this adds 2 + 4 = 6.
            if((this.bitField0 & 2048) == 2048) {
                size += CodedOutputStream.computeFloatSize(16, this.value16);
            }

            // Unknown fields count toward the size so that it matches what writeTo emits.
            size += this.getUnknownFields().getSerializedSize();
            // Stored so that later calls, including the one at the start of writeTo, skip the
            // sums.
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Two messages are equal only when every field has the same presence and, where present, the
     * same value, and their unknown fields match too.
     */
    public final boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof FloatSettings)) {
            // Objects of any other type go to the superclass comparison.
            return super.equals(obj);
        } else {
            FloatSettings other;
            // A field present in only one message makes the result false, even when both stored
            // values are 0.0.
            boolean result = this.hasValue1() == (other = (FloatSettings)obj).hasValue1();
            if(this.hasValue1()) {
                // Raw bit comparison treats NaN as equal to NaN but 0.0 as different from -0.0,
                // the same rule hashCode uses.
                result &= Float.floatToIntBits(this.value1) == Float.floatToIntBits(other.value1);
            }

            result &= this.hasValue2() == other.hasValue2();
            if(this.hasValue2()) {
                result &= Float.floatToIntBits(this.value2) == Float.floatToIntBits(other.value2);
            }

            result &= this.hasValue3() == other.hasValue3();
            if(this.hasValue3()) {
                result &= Float.floatToIntBits(this.value3) == Float.floatToIntBits(other.value3);
            }

            result &= this.hasValue4() == other.hasValue4();
            if(this.hasValue4()) {
                result &= Float.floatToIntBits(this.value4) == Float.floatToIntBits(other.value4);
            }

            result &= this.hasValue5() == other.hasValue5();
            if(this.hasValue5()) {
                result &= Float.floatToIntBits(this.value5) == Float.floatToIntBits(other.value5);
            }

            result &= this.hasValue6() == other.hasValue6();
            if(this.hasValue6()) {
                result &= Float.floatToIntBits(this.value6) == Float.floatToIntBits(other.value6);
            }

            result &= this.hasFlag7() == other.hasFlag7();
            if(this.hasFlag7()) {
                // Booleans are compared directly, and only when both messages mark flag7 as
                // present.
                result &= this.flag7 == other.flag7;
            }

            result &= this.hasValue8() == other.hasValue8();
            if(this.hasValue8()) {
                result &= Float.floatToIntBits(this.value8) == Float.floatToIntBits(other.value8);
            }

            result &= this.hasValue9() == other.hasValue9();
            if(this.hasValue9()) {
                result &= Float.floatToIntBits(this.value9) == Float.floatToIntBits(other.value9);
            }

            result &= this.hasValue15() == other.hasValue15();
            if(this.hasValue15()) {
                result &= Float.floatToIntBits(this.value15) == Float.floatToIntBits(other.value15);
            }

            result &= this.hasValue10() == other.hasValue10();
            if(this.hasValue10()) {
                result &= Float.floatToIntBits(this.value10) == Float.floatToIntBits(other.value10);
            }

            result &= this.hasValue16() == other.hasValue16();
            if(this.hasValue16()) {
                result &= Float.floatToIntBits(this.value16) == Float.floatToIntBits(other.value16);
            }

            result &= this.hasValue11() == other.hasValue11();
            if(this.hasValue11()) {
                result &= Float.floatToIntBits(this.value11) == Float.floatToIntBits(other.value11);
            }

            result &= this.hasValue12() == other.hasValue12();
            if(this.hasValue12()) {
                result &= Float.floatToIntBits(this.value12) == Float.floatToIntBits(other.value12);
            }

            result &= this.hasValue13() == other.hasValue13();
            if(this.hasValue13()) {
                result &= Float.floatToIntBits(this.value13) == Float.floatToIntBits(other.value13);
            }

            result &= this.hasFlag14() == other.hasFlag14();
            if(this.hasFlag14()) {
                result &= this.flag14 == other.flag14;
            }

            // Unknown fields count as well, so two messages with the same known values but
            // different extra fields are unequal.
            result &= this.getUnknownFields().equals(other.getUnknownFields());
            return result;
        }
    }

    /**
     * Uses the inherited memoizedHashCode, where 0 means not yet computed; a hash that happens to
     * be 0 is therefore worked out again on every call.
     */
    public final int hashCode() {
        if(this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            // Starts from the descriptor's hash and mixes in each present field, first its number
            // times 37 and then its value times 53. Fields absent in both messages add nothing, so
            // messages that are equal under equals get the same hash.
            int hash = 779 + this.getDescriptorForType().hashCode();
            if(this.hasValue1()) {
                hash = hash * 37 + 1;
                hash = hash * 53 + Float.floatToIntBits(this.value1);
            }

            if(this.hasValue2()) {
                hash = hash * 37 + 2;
                hash = hash * 53 + Float.floatToIntBits(this.value2);
            }

            if(this.hasValue3()) {
                hash = hash * 37 + 3;
                hash = hash * 53 + Float.floatToIntBits(this.value3);
            }

            if(this.hasValue4()) {
                hash = hash * 37 + 4;
                hash = hash * 53 + Float.floatToIntBits(this.value4);
            }

            if(this.hasValue5()) {
                hash = hash * 37 + 5;
                hash = hash * 53 + Float.floatToIntBits(this.value5);
            }

            if(this.hasValue6()) {
                hash = hash * 37 + 6;
                hash = hash * 53 + Float.floatToIntBits(this.value6);
            }

            if(this.hasFlag7()) {
                hash = hash * 37 + 7;
                // Internal.hashBoolean maps the flag to a fixed int so that it can be mixed in the
                // same way as the float bits.
                hash = hash * 53 + Internal.hashBoolean(this.flag7);
            }

            if(this.hasValue8()) {
                hash = hash * 37 + 8;
                hash = hash * 53 + Float.floatToIntBits(this.value8);
            }

            if(this.hasValue9()) {
                hash = hash * 37 + 9;
                hash = hash * 53 + Float.floatToIntBits(this.value9);
            }

            // Fields are mixed in declaration order, with 15 before 10 and 16 before 11;
            // reordering these blocks changes the values this method produces.
            if(this.hasValue15()) {
                hash = hash * 37 + 15;
                hash = hash * 53 + Float.floatToIntBits(this.value15);
            }

            if(this.hasValue10()) {
                hash = hash * 37 + 10;
                hash = hash * 53 + Float.floatToIntBits(this.value10);
            }

            if(this.hasValue16()) {
                hash = hash * 37 + 16;
                hash = hash * 53 + Float.floatToIntBits(this.value16);
            }

            if(this.hasValue11()) {
                hash = hash * 37 + 11;
                hash = hash * 53 + Float.floatToIntBits(this.value11);
            }

            if(this.hasValue12()) {
                hash = hash * 37 + 12;
                hash = hash * 53 + Float.floatToIntBits(this.value12);
            }

            if(this.hasValue13()) {
                hash = hash * 37 + 13;
                hash = hash * 53 + Float.floatToIntBits(this.value13);
            }

            if(this.hasFlag14()) {
                hash = hash * 37 + 14;
                hash = hash * 53 + Internal.hashBoolean(this.flag14);
            }

            // Unknown fields are mixed in last with multiplier 29, which matches their part in
            // equals.
            hash = hash * 29 + this.getUnknownFields().hashCode();
            // The assignment caches the hash and also returns it.
            return this.memoizedHashCode = hash;
        }
    }

    /**
     * Creates a new builder and merges the given prototype into it.
     */
    public static SettingsBuilder3 newBuilder(FloatSettings prototype) {
        return SettingsBuilder3.createBuilder().mergeSettings(prototype);
    }

    private SettingsBuilder3 toBuilderInternal() {
        // Same steps as newBuilder(prototype), with this message as the source.
        return SettingsBuilder3.createBuilder().mergeSettings(this);
    }

    protected final com.google.protobuf.Message.Builder newBuilderForType(BuilderParent parent) {
        // The builder receives the parent's markDirty as a method reference, so edits to it can be
        // reported to the parent.
        return new SettingsBuilder3(parent::markDirty, (byte)0);
    }

    public final com.google.protobuf.Message.Builder toBuilder() {
        // Returns a new builder seeded from this message.
        return this.toBuilderInternal();
    }

    public final com.google.protobuf.Message.Builder newBuilderForType() {
        // Returns a new, empty builder that does not depend on this message.
        return SettingsBuilder3.createBuilder();
    }

    public final com.google.protobuf.Message getDefaultInstanceForType() {
        // Returns the same shared instance as getDefaultInstance.
        return defaultInstance;
    }

    // Package-private entry point used by the parser.
    FloatSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        // The byte argument is ignored; it only gives this constructor a signature different from
        // the private two-argument one.
        this(input, extensionRegistry);
    }

    // Package-private entry point used by the builder.
    FloatSettings(GeneratedMessage.Builder builder, byte unused) {
        // The byte is ignored here as well, and the builder is passed on to the private
        // constructor.
        this(builder);
    }

    static {
        // The no-argument constructor leaves all values and bits at zero, and initFields then sets
        // the same defaults explicitly.
        FloatSettings instance = new FloatSettings();
        defaultInstance = instance;
        instance.initFields();
    }
}
