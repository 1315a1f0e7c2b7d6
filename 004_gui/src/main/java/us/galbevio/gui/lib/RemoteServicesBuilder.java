/*
 * Accumulates the two optional submessage fields of a SessionMessage4 and turns them into a
 * message. Each field is held either as a plain immutable value or, once created, inside a
 * SingleFieldBuilder that replaces the plain value, and the clearing, merging and building methods
 * check which form is live. Merges from a SessionMessage4 or from a byte stream all reach
 * mergeRemoteServices, which sets the presence bits. buildPartial then copies those bits and
 * values into a new SessionMessage4, and build also rejects a result that reports itself
 * uninitialized.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

/**
 * Builder for SessionMessage4 with two optional message fields: bit 1 of presenceBits marks
 * calibrate (config) as set, bit 2 marks safety (stats).
 */
public final class RemoteServicesBuilder extends GeneratedMessage.Builder<RemoteServicesBuilder> implements BootloaderOrBuilder {
    /**
     * Only the bit values 1 and 2 are read or written, and clearing one field's bit leaves the
     * other's intact.
     */
    private int presenceBits;
    /**
     * Used only while safetyBuilder is null; once the field builder takes over, this is set to
     * null.
     */
    private Safety safety = Safety.getDefaultInstance();
    private SingleFieldBuilder<Safety, SafetyBuilder, BootloaderOrBuilder> safetyBuilder;
    private SettingsMessage2 calibrate = SettingsMessage2.getDefaultInstance();
    private SingleFieldBuilder<SettingsMessage2, ConfigBuilder2, BootloaderOrBuilder> calibrateBuilder;

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return RemoteServicesProto.remoteServicesFieldAccessorTable.ensureFieldAccessorsInitialized(SessionMessage4.class, RemoteServicesBuilder.class);
    }

    RemoteServicesBuilder() {
        maybeForceBuilderInitialization();
    }

    private RemoteServicesBuilder(BuilderAccess.Parent builderParent) {
        super(builderParent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (BuilderAccess.alwaysUseFieldBuilders()) {
            if (this.calibrateBuilder == null) {
                SingleFieldBuilder<SettingsMessage2, ConfigBuilder2, BootloaderOrBuilder> singleFieldBuilder = this.calibrateBuilder;
                // Seeds the field builder with the current plain message and ties it to this
                // builder's parent and clean state; the plain field is then nulled so only the
                // field builder holds the value.
                this.calibrateBuilder = new SingleFieldBuilder<>(singleFieldBuilder == null ? this.calibrate : (SettingsMessage2) singleFieldBuilder.getMessage(), getParentForChildren(), isClean());
                this.calibrate = null;
            }
            if (this.safetyBuilder == null) {
                SingleFieldBuilder<Safety, SafetyBuilder, BootloaderOrBuilder> singleFieldBuilder2 = this.safetyBuilder;
                this.safetyBuilder = new SingleFieldBuilder<>(singleFieldBuilder2 == null ? this.safety : (Safety) singleFieldBuilder2.getMessage(), getParentForChildren(), isClean());
                this.safety = null;
            }
        }
    }

    private RemoteServicesBuilder clearFields() {
        super.clear();
        SingleFieldBuilder<SettingsMessage2, ConfigBuilder2, BootloaderOrBuilder> singleFieldBuilder = this.calibrateBuilder;
        if (singleFieldBuilder == null) {
            this.calibrate = SettingsMessage2.getDefaultInstance();
        } else {
            singleFieldBuilder.clear();
        }
        // -2 is ~1, so this clears only the calibrate bit; for example, presenceBits 3 becomes 2.
        this.presenceBits &= -2;
        SingleFieldBuilder<Safety, SafetyBuilder, BootloaderOrBuilder> singleFieldBuilder2 = this.safetyBuilder;
        if (singleFieldBuilder2 == null) {
            this.safety = Safety.getDefaultInstance();
        } else {
            singleFieldBuilder2.clear();
        }
        // -3 is ~2, clearing the safety bit, so after both steps presenceBits is 0 whether it was
        // 1, 2 or 3.
        this.presenceBits &= -3;
        return this;
    }

    private RemoteServicesBuilder cloneBuilder() {
        // Copies through a built snapshot merged into a new builder, so the copy shares no field
        // builders and has no parent.
        return new RemoteServicesBuilder().mergeRemoteServices(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return RemoteServicesProto.remoteServicesDescriptor;
    }

    private SessionMessage4 buildChecked() {
        // Same as buildPartial, except that an uninitialized result becomes the library's
        // uninitialized-message exception instead of being returned.
        SessionMessage4 result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    public SessionMessage4 buildPartial() {
        // The byte argument only selects the package-level constructor that takes this builder.
        SessionMessage4 sessionMessage = new SessionMessage4(this, (byte) 0);
        int i = this.presenceBits;
        // Presence is copied bit by bit: presenceBits 3 gives the message bits 3, presenceBits 2
        // gives 2.
        int bits = (i & 1) == 1 ? 1 : 0;
        if (this.calibrateBuilder == null) {
            // config is assigned even when unset, so the message gets the default instance rather
            // than null; presence is carried only by the copied bits.
            sessionMessage.config = this.calibrate;
        } else {
            sessionMessage.config = this.calibrateBuilder.build();
        }
        if ((i & 2) == 2) {
            bits |= 2;
        }
        if (this.safetyBuilder == null) {
            sessionMessage.stats = this.safety;
        } else {
            sessionMessage.stats = this.safetyBuilder.build();
        }
        sessionMessage.bitField = bits;
        // Lets the library mark this builder clean after a build, so later edits notify the parent
        // again.
        onBuilt();
        return sessionMessage;
    }

    private RemoteServicesBuilder mergeFromMessage(Message message2) {
        // Messages of any other type go through the library's descriptor-driven merge instead.
        if (message2 instanceof SessionMessage4) {
            return mergeRemoteServices((SessionMessage4) message2);
        }
        super.mergeFrom(message2);
        return this;
    }

    public RemoteServicesBuilder mergeRemoteServices(SessionMessage4 sessionMessage) {
        // Reference check: merging the shared default instance changes nothing, so the method
        // returns at once.
        if (sessionMessage == SessionMessage4.defaultInstance()) {
            return this;
        }
        if (sessionMessage.hasConfig()) {
            SettingsMessage2 config = sessionMessage.config;
            if (this.calibrateBuilder == null) {
                // If calibrate is unset or still the default, the incoming value simply replaces
                // it; otherwise the two are merged field by field through a SettingsMessage2
                // builder.
                if ((this.presenceBits & 1) != 1 || this.calibrate == SettingsMessage2.getDefaultInstance()) {
                    this.calibrate = config;
                } else {
                    this.calibrate = SettingsMessage2.newBuilder(this.calibrate).mergeConfig(config).buildPartial();
                }
                onChanged();
            } else {
                this.calibrateBuilder.mergeFrom(config);
            }
            // Set after either path, so presence follows the incoming message even if its config
            // holds only default values.
            this.presenceBits |= 1;
        }
        if (sessionMessage.hasStats()) {
            Safety stats = sessionMessage.stats;
            if (this.safetyBuilder == null) {
                // Same replace-or-merge rule as calibrate; mergeSafety copies motionStop only when
                // the incoming Safety has it set.
                if ((this.presenceBits & 2) != 2 || this.safety == Safety.getDefaultInstance()) {
                    this.safety = stats;
                } else {
                    this.safety = Safety.newBuilderFrom(this.safety).mergeSafety(stats).buildPartial();
                }
                onChanged();
            } else {
                this.safetyBuilder.mergeFrom(stats);
            }
            this.presenceBits |= 2;
        }
        // The source's unknown fields are merged as well, so they survive a round trip through
        // this builder.
        mergeUnknownFields(sessionMessage.getUnknownFields());
        return this;
    }

    /**
     * The builder checks no required fields itself; build relies on the built message's own check.
     */
    public final boolean isInitialized() {
        return true;
    }

    private RemoteServicesBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        SessionMessage4 sessionMessage = null;
        try {
            sessionMessage = SessionMessage4.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            sessionMessage = (SessionMessage4) e.getUnfinishedMessage();
            // The exception still reaches the caller; the partly parsed message taken from it is
            // what the finally block merges.
            throw e;
        } finally {
            // merge whatever was parsed, even when parsing failed part way
            if (sessionMessage != null) {
                mergeRemoteServices(sessionMessage);
            }
        }
        return this;
    }

    public final RemoteServicesBuilder clear() {
        return clearFields();
    }

    public final RemoteServicesBuilder clone() {
        return cloneBuilder();
    }

    public final RemoteServicesBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    public final RemoteServicesBuilder mergeFrom(Message message2) {
        return mergeFromMessage(message2);
    }

    public final Message build() {
        return buildChecked();
    }

    public final Message getDefaultInstanceForType() {
        return SessionMessage4.defaultInstance();
    }

    RemoteServicesBuilder(BuilderAccess.Parent builderParent, byte b) {
        // The unused byte only separates this package-level entry point from the private
        // constructor.
        this(builderParent);
    }
}
