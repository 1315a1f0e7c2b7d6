/*
 * An immutable protobuf message with two optional nested messages: a SettingsMessage2 in field 1
 * and a Safety in field 2. Instances come from the parsing constructor that PARSER calls, from a
 * builder, or from the static default instance, whose two fields hold their types' default
 * messages. bitField records which of the two fields are present. writeTo, getSerializedSize,
 * equals and hashCode all read it, so absent fields are skipped. The serialized size and the hash
 * code are each computed once and memoized, which depends on the message not changing after
 * construction.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class SessionMessage4 extends GeneratedMessage implements BootloaderOrBuilder {

    /**
     * Bit 1 means config is present and bit 2 means stats is present.
     */
    int bitField;
    public static Parser<SessionMessage4> PARSER = new SessionMessageParser();
    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed, 1 means initialized and 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private static final SessionMessage4 defaultInstance;

    SettingsMessage2 config;
    Safety stats;

    /**
     * Reads tags until tag 0 (end of input) or an end-group tag. Fields it does not recognise are
     * kept as unknown fields and written back out on serialization.
     */
    private SessionMessage4(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;

            while (!done) {
                ConfigBuilder2 subBuilder;
                int tag;
                switch (tag = input.readTag()) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with the length-delimited wire type, that is (1 << 3) | 2.
                    case 10:
                        subBuilder = null;
                        // When field 1 appears a second time, the new value is merged into the
                        // earlier one rather than replacing it, as protobuf requires for embedded
                        // messages.
                        if ((this.bitField & 1) == 1) {
                            subBuilder = this.config.toBuilder();
                        }

                        this.config = input.readMessage(SettingsMessage2.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeConfig(this.config);
                            this.config = subBuilder.buildPartial();
                        }

                        this.bitField |= 1;
                        break;
                    // Tag 18 is field 2, length-delimited, and repeats are merged in the same way
                    // as field 1.
                    case 18:
                        SafetyBuilder subStatBuilder = null;
                        if ((this.bitField & 2) == 2) {
                            subStatBuilder = Safety.newBuilderFrom(this.stats);
                        }

                        this.stats = input.readMessage(Safety.PARSER, extensionRegistry);
                        if (subStatBuilder != null) {
                            subStatBuilder.mergeSafety(this.stats);
                            this.stats = subStatBuilder.buildPartial();
                        }

                        this.bitField |= 2;
                        break;
                    default:
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped as a protobuf exception so that callers still get
            // the unfinished message.
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the unfinished message attached to the exception
            // has its unknown fields set.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return RemoteServicesProto.remoteServicesFieldAccessorTable
                .ensureFieldAccessorsInitialized(SessionMessage4.class, RemoteServicesBuilder.class);
    }

    @Override
    public final Parser<SessionMessage4> getParserForType() {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public final boolean hasConfig() {
        return (this.bitField & 1) == 1;
    }


    public final boolean hasStats() {
        return (this.bitField & 2) == 2;
    }

    private void initFields() {
        this.config = SettingsMessage2.getDefaultInstance();
        this.stats = Safety.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so the first call stores 1 and every call returns true.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the sizes first, so the nested messages already know their lengths
        // when writeMessage writes each length prefix.
        this.getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeMessage(1, this.config);
        }

        if ((this.bitField & 2) == 2) {
            output.writeMessage(2, this.stats);
        }

        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // The cached size is used as is, so the result is only correct because fields cannot
        // change after construction.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeMessageSize(1, this.config);
            }

            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(2, this.stats);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SessionMessage4)) {
            return super.equals(obj);
        } else {
            SessionMessage4 other = (SessionMessage4) obj;
            // Presence is compared first, and values are compared only when present. Two messages
            // that both lack config are therefore equal whatever their default config holds.
            boolean result = this.hasConfig() == other.hasConfig();
            if (this.hasConfig()) {
                result = result && this.config.equals(other.config);
            }

            result = result && this.hasStats() == other.hasStats();
            if (this.hasStats()) {
                result = result && this.stats.equals(other.stats);
            }

            return result && this.getUnknownFields()
                    .equals(other.getUnknownFields());
        }
    }

    @Override
    public final int hashCode() {
        // 0 stands for not yet computed, so a hash that happens to come out as 0 is recomputed on
        // each call.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        } else {
            // The descriptor seeds the hash. Each present field then mixes in its field number
            // with multiplier 37 and its value with 53, and unknown fields are mixed in last with
            // 29.
            hash = 779 + this.getDescriptorForType()
                    .hashCode();
            if (this.hasConfig()) {
                hash = hash * 37 + 1;
                hash = hash * 53 + this.config.hashCode();
            }

            if (this.hasStats()) {
                hash = hash * 37 + 2;
                hash = hash * 53 + this.stats.hashCode();
            }

            hash = hash * 29 + this.getUnknownFields()
                    .hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Returns a new builder that starts with every field of the prototype.
     */
    public static RemoteServicesBuilder builderFrom(SessionMessage4 prototype) {
        return (new RemoteServicesBuilder()).mergeRemoteServices(prototype);
    }

    private RemoteServicesBuilder createBuilder() {
        return (new RemoteServicesBuilder()).mergeRemoteServices(this);
    }

    @Override
    public final Message.Builder toBuilder() {
        return this.createBuilder();
    }

    @Override
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The child builder reports changes by marking its parent dirty.
        return new RemoteServicesBuilder(parent::markDirty, (byte) 0);
    }

    static {
        // Built through the private no-arg constructor, with both fields then set to their
        // defaults and no presence bits, so hasConfig and hasStats are false.
        SessionMessage4 instance = new SessionMessage4();
        defaultInstance = instance;
        defaultInstance.initFields();
    }


    /**
     * Takes the builder's unknown fields. The builder sets the field values and bitField directly,
     * as ConfigBuilder2 does for its own message.
     */
    private SessionMessage4(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private SessionMessage4() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static SessionMessage4 defaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return new RemoteServicesBuilder();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * These marker constructors only forward to the private ones, and the byte argument is
     * ignored.
     */
    SessionMessage4(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte defaultConstructorMarker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    SessionMessage4(GeneratedMessage.Builder builder, byte defaultConstructorMarker) {
        this(builder);
    }
}
