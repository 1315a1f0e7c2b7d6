/*
 * Holds an immutable protobuf message with six optional sub-messages of type SectionSet: origin,
 * target, home, tool, base and probe. The private parsing constructor fills them from a
 * CodedInputStream and marks each one it reads in the shared bits mask. writeTo,
 * getSerializedSize, equals and hashCode all consult that mask, so a field counts as present only
 * when its bit is set. New instances are produced through CalibrationBuilder, and any unrecognised
 * wire data is kept in unknownFields so it is written back out unchanged.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Presence of every field is tracked in bits rather than by null checks, because absent fields
 * still hold SectionSet's default instance.
 */
public final class Calibration extends GeneratedMessage implements BootloaderOrBuilder {

    /**
     * Takes the unknown fields gathered by the builder so they are preserved in the built message.
     */
    private Calibration(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; its fields stay null until the static initializer calls
     * initFields.
     */
    private Calibration() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Forwards to the private builder constructor; the byte argument is ignored and only gives
     * this entry point a distinct signature.
     */
    Calibration(GeneratedMessage.Builder builder, byte unused) {
        this(builder);
    }

    public static Calibration getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Calibration getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 marks the end of input, or until parseUnknownField returns false,
     * which ends the loop early. initFields runs first so a field that never appears in the stream
     * reads as SectionSet's default instance rather than null.
     */
    private Calibration(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and the wire type as (number << 3) | type; every
                // known case uses length-delimited type 2, so 10 = 1 << 3 | 2 is field 1 (origin)
                // and 50 = 6 << 3 | 2 is field 6 (probe).
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags that match no case are kept in the unknownFields builder so they
                        // survive a later writeTo.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // When the same field appears twice in one stream, the second copy is merged
                    // into the first through a FrameBuilder rather than replacing it; on the first
                    // occurrence subBuilder stays null and the parsed value is stored directly.
                    case 10: {
                        FrameBuilder subBuilder = null;
                        if (((bits & 0x00000001) == 0x00000001)) {
                            subBuilder = SectionSet.newBuilderFrom(origin);
                        }
                        origin = input.readMessage(SectionSet.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrame(origin);
                            origin = subBuilder.buildPartial();
                        }
                        // The bit is set only after a successful read, so a failed read leaves the
                        // field marked absent.
                        bits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        FrameBuilder subBuilder = null;
                        if (((bits & 0x00000002) == 0x00000002)) {
                            subBuilder = SectionSet.newBuilderFrom(target);
                        }
                        target = input.readMessage(SectionSet.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrame(target);
                            target = subBuilder.buildPartial();
                        }
                        bits |= 0x00000002;
                        break;
                    }
                    case 26: {
                        FrameBuilder subBuilder = null;
                        if (((bits & 0x00000004) == 0x00000004)) {
                            subBuilder = SectionSet.newBuilderFrom(home);
                        }
                        home = input.readMessage(SectionSet.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrame(home);
                            home = subBuilder.buildPartial();
                        }
                        bits |= 0x00000004;
                        break;
                    }
                    case 34: {
                        FrameBuilder subBuilder = null;
                        if (((bits & 0x00000008) == 0x00000008)) {
                            subBuilder = SectionSet.newBuilderFrom(tool);
                        }
                        tool = input.readMessage(SectionSet.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrame(tool);
                            tool = subBuilder.buildPartial();
                        }
                        bits |= 0x00000008;
                        break;
                    }
                    case 42: {
                        FrameBuilder subBuilder = null;
                        if (((bits & 0x00000010) == 0x00000010)) {
                            subBuilder = SectionSet.newBuilderFrom(base);
                        }
                        base = input.readMessage(SectionSet.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrame(base);
                            base = subBuilder.buildPartial();
                        }
                        bits |= 0x00000010;
                        break;
                    }
                    case 50: {
                        FrameBuilder subBuilder = null;
                        if (((bits & 0x00000020) == 0x00000020)) {
                            subBuilder = SectionSet.newBuilderFrom(probe);
                        }
                        probe = input.readMessage(SectionSet.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrame(probe);
                            probe = subBuilder.buildPartial();
                        }
                        bits |= 0x00000020;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets callers such as a builder's stream merge
            // recover what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O error is rewrapped so callers only ever see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the unfinished message attached to an exception
            // still has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Forwards to the private parsing constructor; the byte argument is ignored.
     */
    Calibration(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ControlDescriptors.ioDataFieldAccessorTable.ensureFieldAccessorsInitialized(Calibration.class, CalibrationBuilder.class);
    }

    @Override
    public Parser<Calibration> getParserForType() {
        return PARSER;
    }

    public static Parser<Calibration> PARSER = new CalibrationParser();

    /**
     * Presence mask with one bit per field in field-number order: 0x01 origin, 0x02 target, 0x04
     * home, 0x08 tool, 0x10 base, 0x20 probe.
     */
    int bits;
    SectionSet origin;

    public boolean hasOrigin() {
        return ((bits & 0x00000001) == 0x00000001);
    }

    SectionSet target;

    public boolean hasTarget() {
        return ((bits & 0x00000002) == 0x00000002);
    }

    SectionSet home;

    public boolean hasHome() {
        return ((bits & 0x00000004) == 0x00000004);
    }

    SectionSet tool;

    public boolean hasTool() {
        return ((bits & 0x00000008) == 0x00000008);
    }

    SectionSet base;

    public boolean hasBase() {
        return ((bits & 0x00000010) == 0x00000010);
    }

    SectionSet probe;

    public boolean hasProbe() {
        return ((bits & 0x00000020) == 0x00000020);
    }

    /**
     * Gives every field a non-null default so getters and equals never meet null for an absent
     * field.
     */
    private void initFields() {
        origin = SectionSet.getDefaultInstance();
        target = SectionSet.getDefaultInstance();
        home = SectionSet.getDefaultInstance();
        tool = SectionSet.getDefaultInstance();
        base = SectionSet.getDefaultInstance();
        probe = SectionSet.getDefaultInstance();
    }

    /**
     * Tri-state cache: -1 not yet computed, 0 false, 1 true.
     */
    private byte isInitializedCache = -1;

    @Override
    public final boolean isInitialized() {
        // No field is checked for completeness, so the first call stores 1 and every call returns
        // true.
        byte isInitialized = isInitializedCache;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;
        isInitializedCache = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called before writing so this message's size cache is filled before any output is
        // produced.
        getSerializedSize();
        // Only fields whose presence bit is set are written, in ascending field number, and
        // unknown fields always come last.
        if (((bits & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, origin);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, target);
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            output.writeMessage(3, home);
        }
        if (((bits & 0x00000008) == 0x00000008)) {
            output.writeMessage(4, tool);
        }
        if (((bits & 0x00000010) == 0x00000010)) {
            output.writeMessage(5, base);
        }
        if (((bits & 0x00000020) == 0x00000020)) {
            output.writeMessage(6, probe);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; the message does not change after construction, so the size is
     * worked out once and reused.
     */
    private int serializedSizeCache = -1;

    @Override
    public int getSerializedSize() {
        int size = serializedSizeCache;
        if (size != -1)
            return size;
        size = 0;
        // Each present field adds the bytes for its tag, its length prefix and its encoded body,
        // as computed by computeMessageSize.
        if (((bits & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeMessageSize(1, origin);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeMessageSize(2, target);
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeMessageSize(3, home);
        }
        if (((bits & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeMessageSize(4, tool);
        }
        if (((bits & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeMessageSize(5, base);
        }
        if (((bits & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeMessageSize(6, probe);
        }
        size += getUnknownFields().getSerializedSize();
        serializedSizeCache = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // A message of another type is handed to the superclass comparison instead of simply
        // returning false.
        if (!(obj instanceof Calibration)) {
            return super.equals(obj);
        }
        Calibration other = (Calibration) obj;

        boolean result = true;
        // Presence is compared before values, and values are compared only for present fields, so
        // two messages that both lack a field are equal whatever their placeholders hold.
        result = result && (hasOrigin() == other.hasOrigin());
        if (hasOrigin()) {
            result = result && (origin.equals(other.origin));
        }
        result = result && (hasTarget() == other.hasTarget());
        if (hasTarget()) {
            result = result && (target.equals(other.target));
        }
        result = result && (hasHome() == other.hasHome());
        if (hasHome()) {
            result = result && (home.equals(other.home));
        }
        result = result && (hasTool() == other.hasTool());
        if (hasTool()) {
            result = result && (tool.equals(other.tool));
        }
        result = result && (hasBase() == other.hasBase());
        if (hasBase()) {
            result = result && (base.equals(other.base));
        }
        result = result && (hasProbe() == other.hasProbe());
        if (hasProbe()) {
            result = result && (probe.equals(other.probe));
        }
        // Unknown fields take part in equality, so messages that differ only in unrecognised data
        // are not equal.
        result = result && getUnknownFields().equals(other.getUnknownFields());
        return result;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode, inherited from the superclass, starts at 0, and 0 is taken to mean not
        // yet computed; a hash that happens to be 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // The descriptor hash is mixed in first so messages of other types with the same field
        // values tend to hash differently.
        hash = 19 * hash + getDescriptorForType().hashCode();
        if (hasOrigin()) {
            // The field number is mixed in before the value, so the same SectionSet held in origin
            // and in probe contributes different amounts to the hash.
            hash = (37 * hash) + 1;
            hash = (53 * hash) + origin.hashCode();
        }
        if (hasTarget()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + target.hashCode();
        }
        if (hasHome()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + home.hashCode();
        }
        if (hasTool()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + tool.hashCode();
        }
        if (hasBase()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + base.hashCode();
        }
        if (hasProbe()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + probe.hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Returns a fresh builder that already holds a copy of the prototype's fields, ready for
     * further edits.
     */
    public static CalibrationBuilder newBuilder(Calibration prototype) {
        return CalibrationBuilder.create().mergeFromPartsMessage(prototype);
    }

    @Override
    public CalibrationBuilder toBuilder() {
        return CalibrationBuilder.create().mergeFromPartsMessage(this);
    }

    @Override
    public CalibrationBuilder newBuilderForType() {
        return CalibrationBuilder.create();
    }

    @Override
    protected CalibrationBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The new builder reports its changes through the parent's markDirty, which lets an
        // enclosing builder see edits made to this nested message.
        return new CalibrationBuilder(parent::markDirty, (byte) 0);
    }

    private final UnknownFieldSet unknownFields;
    private static final Calibration DEFAULT_INSTANCE;

    static {
        // The private no-argument constructor leaves the fields null, so initFields is called here
        // to give the default instance non-null SectionSet defaults.
        DEFAULT_INSTANCE = new Calibration();
        DEFAULT_INSTANCE.initFields();
    }

}
