/*
 * Holds an immutable protobuf message with three optional fields: an unsigned 64-bit start time as
 * field 1, an unsigned 64-bit end time as field 2 and a byte payload as field 100. One bit in
 * bitField0 records whether each field is present. The has-methods, size computation, writeTo,
 * equals and hashCode all check those bits before reading a value. A Record is made by the
 * stream-parsing constructor (reached through RecordParser2), from a builder, or is the shared
 * default instance. Unknown fields read from the wire are kept and written back out after the
 * known ones.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class Record
        extends GeneratedMessage
        implements HighResPositionOrBuilder {
    /**
     * Shared parser; its parsePartialFrom builds a Record through the package-visible stream
     * constructor.
     */
    public static Parser<Record> PARSER = new RecordParser2();
    /**
     * Created once in the static initializer with every presence bit clear, so each has-method
     * returns false and the values are 0, 0 and an empty payload.
     */
    private static final Record defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 1 is startTime, 2 is endTime and 4 is payload. A value whose bit is clear is
     * ignored by writeTo, getSerializedSize, equals and hashCode, even if it is nonzero.
     */
    int bitField0;
    long startTime;
    long endTime;
    ByteString payload;
    /**
     * -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; the cached size assumes the fields are not changed after the
     * first call.
     */
    private int memoizedSize;

    private Record(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private Record() {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Record getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0) or until parseUnknownField returns false. A tag is the
     * field number shifted left by three, ORed with the wire type. So 8 is field 1 as a varint, 16
     * is field 2 as a varint, and 802 = 100 * 8 + 2 is field 100, length-delimited. If a field
     * repeats on the wire, the last value wins.
     */
    private Record(CodedInputStream strmIn, ExtensionRegistryLite extIn) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        // Sets the defaults first, so a field absent from the stream reads as 0 or as an empty
        // payload rather than null.
        this.initFields();
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();

        try {
            int done = 0;
            while(done == 0) {
                int tag;
                switch((tag = strmIn.readTag())) {
                    case 0:
                        done = 1;
                        break;
                    case 8:
                        this.bitField0 |= 1;
                        this.startTime = strmIn.readUInt64();
                        break;
                    case 16:
                        this.bitField0 |= 2;
                        this.endTime = strmIn.readUInt64();
                        break;
                    // field 100, length-delimited
                    case 802:
                        this.bitField0 |= 4;
                        this.payload = strmIn.readBytes();
                        break;
                    default:
                        // Any other tag is stored in the unknown-field builder; a false return
                        // ends the loop.
                        if(!parseUnknownField(strmIn, builder, extIn, tag)) {
                            done = 1;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so callers can recover the fields read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped, so callers only see
            // InvalidProtocolBufferException, which also carries the partial message.
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partial message has its unknown fields
            // set.
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }

    }

    /**
     * Reflection table for the generic message machinery, bound to this class and
     * ProgressMessageBuilder.
     */
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CoreDescriptors.echoFieldAccessorTable.ensureFieldAccessorsInitialized(Record.class, ProgressMessageBuilder.class);
    }

    public final Parser<Record> getParserForType() {
        return PARSER;
    }

    public final boolean hasStartTime() {
        return (this.bitField0 & 1) == 1;
    }

    public final boolean hasEndTime() {
        return (this.bitField0 & 2) == 2;
    }

    public final boolean hasPayload() {
        return (this.bitField0 & 4) == 4;
    }

    private void initFields() {
        this.startTime = 0L;
        this.endTime = 0L;
        this.payload = ByteString.EMPTY;
    }

    /**
     * No field is required and nothing in this class stores 0. The first call therefore caches 1,
     * and every call returns true.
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

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the writes below do not read it.
        this.getSerializedSize();
        if((this.bitField0 & 1) == 1) {
            output.writeUInt64(1, this.startTime);
        }

        if((this.bitField0 & 2) == 2) {
            output.writeUInt64(2, this.endTime);
        }

        if((this.bitField0 & 4) == 4) {
            output.writeBytes(100, this.payload);
        }

        // Unknown fields go last, after the known fields in field-number order.
        this.getUnknownFields().writeTo(output);
    }

    /**
     * Example: startTime 5 alone costs 2 bytes, one tag byte plus one varint byte. A 3-byte
     * payload adds 6 more: two varint bytes for tag 802, one length byte and the 3 data bytes.
     * That gives 8 bytes in total.
     */
    public final int getSerializedSize() {
        int size;
        if((size = this.memoizedSize) != -1) {
            return size;
        } else {
            size = 0;
            if((this.bitField0 & 1) == 1) {
                size = 0 + CodedOutputStream.computeUInt64Size(1, this.startTime);
            }

            if((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeUInt64Size(2, this.endTime);
            }

            if((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(100, this.payload);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Two Records are equal only if the same fields are present, the present values match and the
     * unknown fields match; values of absent fields are not compared. A non-Record argument is
     * passed to the superclass comparison.
     */
    public final boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof Record)) {
            return super.equals(obj);
        } else {
            Record other = (Record)obj;
            boolean result = this.hasStartTime() == other.hasStartTime();
            if(this.hasStartTime()) {
                result = result && this.startTime == other.startTime;
            }

            result = result && this.hasEndTime() == other.hasEndTime();
            if(this.hasEndTime()) {
                result = result && this.endTime == other.endTime;
            }

            result = result && this.hasPayload() == other.hasPayload();
            if(this.hasPayload()) {
                result = result && this.payload.equals(other.payload);
            }

            return result && this.getUnknownFields().equals(other.getUnknownFields());
        }
    }

    /**
     * Caches the result in the inherited memoizedHashCode, so a hash that happens to be 0 is
     * recomputed on every call. Each present field mixes in its field number as well as its value.
     * So the same number in startTime or in endTime gives different hashes.
     */
    public final int hashCode() {
        if(this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 779 + this.getDescriptorForType().hashCode();
            if(this.hasStartTime()) {
                hash = (hash * 37 + 1) * 53 + Internal.hashLong(this.startTime);
            }

            if(this.hasEndTime()) {
                hash = (hash * 37 + 2) * 53 + Internal.hashLong(this.endTime);
            }

            if(this.hasPayload()) {
                hash = (hash * 37 + 100) * 53 + this.payload.hashCode();
            }

            hash = hash * 29 + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    public static ProgressMessageBuilder newBuilder(Record prototype) {
        return new ProgressMessageBuilder().mergeValue(prototype);
    }

    public final ProgressMessageBuilder toBuilder() {
        return new ProgressMessageBuilder().mergeValue(this);
    }

    /**
     * Nested-builder form: the parent's markDirty is passed in as the child's change callback.
     */
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ProgressMessageBuilder(parent::markDirty);
    }

    public final Message.Builder newBuilderForType() {
        return new ProgressMessageBuilder();
    }

    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Package-visible bridges to the private constructors; the unused byte only keeps their
     * signatures apart from the private ones.
     */
    Record(CodedInputStream strmIn, ExtensionRegistryLite extIn, byte unused) throws InvalidProtocolBufferException {
        this(strmIn, extIn);
    }

    Record(GeneratedMessage.Builder builder, byte unused) {
        this(builder);
    }

    static {
        (defaultInstance = new Record()).initFields();
    }
}
