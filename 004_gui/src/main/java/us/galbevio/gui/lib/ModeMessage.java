package us.galbevio.gui.lib;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * The bootloader's partition erase request and its answer: partition (field 1), status (10) and
 * debug text (11); bits 1, 4 and 8 of bitField mark them present. ModeMessageBuilder is its
 * builder.
 */
public final class ModeMessage extends GeneratedMessage implements BootloaderOrBuilder {
    private static final ModeMessage defaultInstance = new ModeMessage();
    public static final Parser<ModeMessage> PARSER = new ModeMessageParser();

    private final UnknownFieldSet unknownFields;
    int bitField;
    Target mode = Target.ALL;
    StatusCode4 level = StatusCode4.OK;
    Object label = "";
    private int memoizedSize = -1;

    ModeMessage(GeneratedMessage.Builder<?> builder, byte unused) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ModeMessage() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Parsing constructor; enum numbers without a constant are kept as unknown varints.
     */
    ModeMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        int raw = input.readEnum();
                        Target value = Target.forNumber(raw);
                        if (value == null) {
                            unknown.mergeVarintField(1, raw);
                        } else {
                            bitField |= 1;
                            mode = value;
                        }
                        break;
                    }
                    case 80: {
                        int raw = input.readEnum();
                        StatusCode4 value = StatusCode4.forNumber(raw);
                        if (value == null) {
                            unknown.mergeVarintField(10, raw);
                        } else {
                            bitField |= 4;
                            level = value;
                        }
                        break;
                    }
                    case 90:
                        bitField |= 8;
                        label = input.readBytes();
                        break;
                    default:
                        if (!parseUnknownField(input, unknown, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknown.build();
            makeExtensionsImmutable();
        }
    }

    public static ModeMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static ModeMessageBuilder newBuilder(ModeMessage prototype) {
        return ModeMessageBuilder.create().mergeFromProto(prototype);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return BootloaderProto.eraseFieldAccessorTable.ensureFieldAccessorsInitialized(ModeMessage.class, ModeMessageBuilder.class);
    }

    @Override
    public final Parser<ModeMessage> getParserForType() {
        return PARSER;
    }

    public final boolean hasMode() {
        return (bitField & 1) == 1;
    }

    public final boolean hasLevel() {
        return (bitField & 4) == 4;
    }

    public final StatusCode4 getLevel() {
        return level;
    }

    public final boolean hasLabel() {
        return (bitField & 8) == 8;
    }

    public final String getLabel() {
        return label instanceof String ? (String) label : ((ByteString) label).toStringUtf8();
    }

    private ByteString getLabelBytes() {
        return label instanceof String ? ByteString.copyFromUtf8((String) label) : (ByteString) label;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (hasMode()) {
            output.writeEnum(1, mode.getNumber());
        }
        if (hasLevel()) {
            output.writeEnum(10, level.getNumber());
        }
        if (hasLabel()) {
            output.writeBytes(11, getLabelBytes());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (hasMode()) {
            size += CodedOutputStream.computeEnumSize(1, mode.getNumber());
        }
        if (hasLevel()) {
            size += CodedOutputStream.computeEnumSize(10, level.getNumber());
        }
        if (hasLabel()) {
            size += CodedOutputStream.computeBytesSize(11, getLabelBytes());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ModeMessageBuilder(parent::markDirty, (byte) 0);
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return ModeMessageBuilder.create();
    }

    @Override
    public final Message.Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }
}
