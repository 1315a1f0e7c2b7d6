/*
 * Mutable counterpart of Reply, with bitField using the same bit layout as Reply.presenceBits. Its
 * field defaults match Reply.initFields. mergeFromReply copies present fields in, and buildPartial
 * creates a Reply through its package constructor and copies in the values and bits. Stream
 * merging parses a Reply with Reply.parser and then merges it into the builder, and clone builds a
 * partial Reply and merges it into a fresh builder.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class ReplyBuilder extends GeneratedMessage.Builder<ReplyBuilder> implements BootloaderOrBuilder {
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BootloaderProto.setKeyFieldAccessorTable.ensureFieldAccessorsInitialized(Reply.class, ReplyBuilder.class);
    }

    /**
     * Bit 1 marks payload, bit 2 marks status and bit 4 marks message, as in Reply.presenceBits.
     */
    private int bitField;
    ReplyBuilder() {
        if (BuilderAccess.alwaysUseFieldBuilders()) {
        }
    }

    private ReplyBuilder(BuilderAccess.Parent builderParent) {
        super(builderParent);
        if (BuilderAccess.alwaysUseFieldBuilders()) {
        }
    }

    /**
     * Each mask clears one bit: -2 clears bit 1, -3 clears bit 2 and -5 clears bit 4. For example,
     * a bitField of 7 becomes 6, then 4, then 0, while each value returns to its default.
     */
    private ReplyBuilder resetFields() {
        super.clear();
        this.payload = ByteString.EMPTY;
        int bitField2 = this.bitField & -2;
        this.bitField = bitField2;
        this.status = StatusCode4.OK;
        int bitField3 = bitField2 & -3;
        this.bitField = bitField3;
        this.message = "";
        this.bitField = bitField3 & -5;
        return this;
    }

    /**
     * Only fields marked present in bitField, plus unknown fields, carry over to the copy.
     */
    private ReplyBuilder copyBuilder() {
        return new ReplyBuilder().mergeFromReply(buildPartial());
    }

    public final Descriptors.Descriptor getDescriptorForType() {
        return BootloaderProto.setKeyDescriptor;
    }

    /**
     * Returns the partial Reply when its isInitialized check passes and otherwise throws.
     */
    private Reply buildChecked() {
        Reply replyPartial = buildPartial();
        if (replyPartial.isInitialized()) {
            return replyPartial;
        }
        throw newUninitializedMessageException(replyPartial);
    }

    /**
     * Each presence bit is copied only if it is set in bitField. For example, a bitField of 5
     * gives presenceBits 1, then 1 | 4 = 5.
     */
    public final Reply buildPartial() {
        Reply reply = new Reply(this, (byte) 0);
        int i = this.bitField;
        int i2 = (i & 1) == 1 ? 1 : 0;
        // The values are copied even when their bit is unset. In that case they hold defaults,
        // because only setPayload and merges change them, and those also set the bit.
        reply.payload = this.payload;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        reply.status = this.status;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        Object obj = this.message;
        // Copies the message in whatever form it is stored, String or ByteString, so the builder
        // and the Reply share that immutable object.
        reply.message = obj;
        reply.presenceBits = i2;
        onBuilt();
        return reply;
    }

    /**
     * A Reply is merged field by field. Any other message type goes to the library's generic
     * merge.
     */
    private ReplyBuilder mergeFromMessage(Message message) {
        if (message instanceof Reply) {
            return mergeFromReply((Reply) message);
        }
        super.mergeFrom(message);
        return this;
    }

    public final ReplyBuilder mergeFromReply(Reply reply) {
        // The default instance has no fields present and no unknown fields, so merging it would
        // change nothing.
        if (reply == Reply.getDefaultInstance()) {
            return this;
        }
        if (reply.hasPayload()) {
            setPayload(reply.payload);
        }
        if (reply.hasStatus()) {
            StatusCode4 statusCode = reply.status;
            if (statusCode == null) {
                throw new NullPointerException();
            } else {
                this.bitField |= 2;
                this.status = statusCode;
                onChanged();
            }
        }
        if (reply.hasMessage()) {
            this.bitField |= 4;
            this.message = reply.message;
            onChanged();
        }
        // Unknown fields, such as unrecognised status numbers, are merged as well, so they are
        // written out again after building.
        mergeUnknownFields(reply.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * The finally block merges the partial Reply taken from the exception before that exception
     * propagates. Fields read before a read error therefore stay in the builder.
     */
    private ReplyBuilder parseFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Reply reply = null;
        try {
            reply = (Reply) Reply.parser.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            reply = (Reply) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (reply != null) {
                mergeFromReply(reply);
            }
        }
        return this;
    }

    public final Message build() {
        return buildChecked();
    }

    public final ReplyBuilder mergeFrom(Message message) {
        return mergeFromMessage(message);
    }

    public final ReplyBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseFromStream(codedInputStream, extensionRegistryLite);
    }

    public final ReplyBuilder clear() {
        return resetFields();
    }

    public final Message getDefaultInstanceForType() {
        return Reply.getDefaultInstance();
    }

    public final ReplyBuilder clone() {
        return copyBuilder();
    }

    private ByteString payload = ByteString.EMPTY;

    /**
     * Null is rejected before the presence bit is set, so a failed call leaves the builder
     * unchanged.
     */
    public final ReplyBuilder setPayload(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField |= 1;
        this.payload = byteString;
        onChanged();
        return this;
    }

    private StatusCode4 status = StatusCode4.OK;
    private Object message = "";

    /**
     * Package-visible route to the private parent constructor, used by Reply.newBuilderForType.
     * The byte argument is ignored.
     */
    ReplyBuilder(BuilderAccess.Parent builderParent, byte b) {
        this(builderParent);
    }
}
