/*
 * Collects eight pin modes (pins 0 to 7) in a mutable protobuf builder and turns them into a
 * StatusMessage2, copying them in order into enumField1 through enumField8. Each pin has one
 * presence bit in bitField, bit n for pin n. Merging sets that bit, clearing resets it, and
 * buildPartial copies the set bits into the message's bitField0. Data comes in through
 * mergePinConfig, either directly, from a generic Message, or from a wire stream read by
 * StatusMessage2.PARSER. It goes out through buildPartial, which build wraps with an
 * initialization check.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class PinConfigBuilder extends GeneratedMessage.Builder<PinConfigBuilder> implements HighResPositionOrBuilder {

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection accessors lazily on the first call, pairing the StatusMessage2
        // message class with this builder class.
        return SettingsProto.pinBankConfigFieldAccessorTable.ensureFieldAccessorsInitialized(
                StatusMessage2.class, PinConfigBuilder.class
        );
    }

    PinConfigBuilder() {
        if (BuilderAccess.alwaysUseFieldBuilders()){
        }
    }

    static PinConfigBuilder create() {
        return new PinConfigBuilder();
    }

    /**
     * Used for builders nested in a parent message: the parent goes to the protobuf base class, so
     * later onChanged calls can be reported up to it.
     */
    private PinConfigBuilder(BuilderAccess.Parent builderParent) {
        super(builderParent);
        if (BuilderAccess.alwaysUseFieldBuilders()){
        }
    }

    /**
     * After the base clear drops the unknown fields, every pin goes back to NOT_AVAILABLE and its
     * presence bit is cleared. The masks ~1 through ~128 each remove exactly one bit, so the low
     * eight bits of bitField end at zero.
     */
    private PinConfigBuilder resetPinModes() {
        super.clear();
        pin0Mode = PinType.NOT_AVAILABLE;
        bitField &= ~1;
        pin1Mode = PinType.NOT_AVAILABLE;
        bitField &= ~2;
        pin2Mode = PinType.NOT_AVAILABLE;
        bitField &= ~4;
        pin3Mode = PinType.NOT_AVAILABLE;
        bitField &= ~8;
        pin4Mode = PinType.NOT_AVAILABLE;
        bitField &= ~16;
        pin5Mode = PinType.NOT_AVAILABLE;
        bitField &= ~32;
        pin6Mode = PinType.NOT_AVAILABLE;
        bitField &= ~64;
        pin7Mode = PinType.NOT_AVAILABLE;
        bitField &= ~128;
        return this;
    }

    private PinConfigBuilder cloneBuilder() {
        // Copies state by taking a buildPartial snapshot and merging it into a fresh builder, so
        // the copy receives whatever fields the snapshot reports as present.
        return new PinConfigBuilder().mergePinConfig(this.buildPartial());
    }

    public final Descriptors.Descriptor getDescriptorForType() {
        return SettingsProto.pinBankConfigDescriptor;
    }

    /**
     * Same as buildPartial, but throws the library's uninitialized-message exception when the
     * built message reports that it is not initialized.
     */
    private StatusMessage2 buildChecked() {
        StatusMessage2 statusMessage2;
        if (!(statusMessage2 = this.buildPartial()).isInitialized()) {
            throw this.newUninitializedMessageException(statusMessage2);
        }
        return statusMessage2;
    }

    /**
     * Every pin mode is copied whether or not it is set, but only the set presence bits carry
     * over. For example, bitField 0b101 (pins 0 and 2 set) gives bitField0 5, while enumField2
     * still receives pin1Mode, which is NOT_AVAILABLE unless it was changed.
     */
    public final StatusMessage2 buildPartial() {
        StatusMessage2 statusMessage2 = new StatusMessage2(this, (byte) 0);
        int fromBits = this.bitField;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits = 1;
        }
        statusMessage2.enumField1 = this.pin0Mode;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        statusMessage2.enumField2 = this.pin1Mode;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        statusMessage2.enumField3 = this.pin2Mode;
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        statusMessage2.enumField4 = this.pin3Mode;
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }
        statusMessage2.enumField5 = this.pin4Mode;
        if ((fromBits & 32) == 32) {
            toBits |= 32;
        }
        statusMessage2.enumField6 = this.pin5Mode;
        if ((fromBits & 64) == 64) {
            toBits |= 64;
        }
        statusMessage2.enumField7 = this.pin6Mode;
        if ((fromBits & 128) == 128) {
            toBits |= 128;
        }
        statusMessage2.enumField8 = this.pin7Mode;
        statusMessage2.bitField0 = toBits;
        // Tells the protobuf base class that a message has been built from this builder.
        this.onBuilt();
        return statusMessage2;
    }

    private PinConfigBuilder mergeFromMessage(Message message) {
        // Fast path for this builder's own message type; any other Message goes through the
        // descriptor-driven merge in the base class.
        if (message instanceof StatusMessage2) {
            return this.mergePinConfig((StatusMessage2) message);
        }
        super.mergeFrom(message);
        return this;
    }

    public final PinConfigBuilder mergePinConfig(StatusMessage2 statusMessage2) {
        // The check is on identity: merging the shared default instance does nothing, while an
        // equal but separate empty message still runs every check below.
        if (statusMessage2 == StatusMessage2.getDefaultInstance()) {
            return this;
        }
        PinType object;
        // Each present field overwrites the builder's pin and sets its bit, and absent fields
        // leave the current value alone. For example, merging a message with only field 4 present
        // into a builder with only pin 0 set leaves bitField at 1 | 8 = 9.
        if (statusMessage2.hasEnumField1()) {
            object = statusMessage2.enumField1;
            // A present field must hold a mode; a null value stops the merge with a
            // NullPointerException, leaving the earlier pins already applied.
            if (object == null) {
                throw new NullPointerException();
            }
            this.bitField |= 1;
            this.pin0Mode = object;
            this.onChanged();
        }
        if (statusMessage2.hasEnumField2()) {
            object = statusMessage2.enumField2;
            if (object == null) {
                throw new NullPointerException();
            }
            this.bitField |= 2;
            this.pin1Mode = object;
            this.onChanged();
        }
        if (statusMessage2.hasEnumField3()) {
            object = statusMessage2.enumField3;
            if (object == null) {
                throw new NullPointerException();
            }
            this.bitField |= 4;
            this.pin2Mode = object;
            this.onChanged();
        }
        if (statusMessage2.hasEnumField4()) {
            object = statusMessage2.enumField4;
            if (object == null) {
                throw new NullPointerException();
            }
            this.bitField |= 8;
            this.pin3Mode = object;
            this.onChanged();
        }
        if (statusMessage2.hasEnumField5()) {
            object = statusMessage2.enumField5;
            if (object == null) {
                throw new NullPointerException();
            }
            this.bitField |= 16;
            this.pin4Mode = object;
            this.onChanged();
        }
        if (statusMessage2.hasEnumField6()) {
            object = statusMessage2.enumField6;
            if (object == null) {
                throw new NullPointerException();
            }
            this.bitField |= 32;
            this.pin5Mode = object;
            this.onChanged();
        }
        if (statusMessage2.hasEnumField7()) {
            object = statusMessage2.enumField7;
            if (object == null) {
                throw new NullPointerException();
            }
            this.bitField |= 64;
            this.pin6Mode = object;
            this.onChanged();
        }
        if (statusMessage2.hasEnumField8()) {
            object = statusMessage2.enumField8;
            if (object == null) {
                throw new NullPointerException();
            }
            this.bitField |= 128;
            this.pin7Mode = object;
            this.onChanged();
        }
        // Unknown fields from the source are merged last, after all eight known pins.
        this.mergeUnknownFields(statusMessage2.getUnknownFields());
        return this;
    }

    /**
     * The builder has no required fields, so this always reports true.
     */
    public final boolean isInitialized() {
        return true;
    }

    private PinConfigBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        StatusMessage2 statusMessage2;
        statusMessage2 = null;
        try {
            // The finally block does the merge, so it also runs on the normal return. On a parse
            // error, the partly read message from the exception is merged before the exception
            // propagates, which leaves the builder holding the fields read so far.
            statusMessage2 = StatusMessage2.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            return this;
        } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            statusMessage2 = (StatusMessage2) invalidProtocolBufferException.getUnfinishedMessage();
            throw invalidProtocolBufferException;
        } finally {
            if (statusMessage2 != null) {
                this.mergePinConfig(statusMessage2);
            }
        }
    }

    /**
     * Each pin starts as NOT_AVAILABLE until a merge sets it, and each is paired with bits 0 to 7
     * of bitField in order.
     */
    private PinType pin0Mode = PinType.NOT_AVAILABLE;
    private PinType pin1Mode = PinType.NOT_AVAILABLE;
    private PinType pin2Mode = PinType.NOT_AVAILABLE;
    private PinType pin3Mode = PinType.NOT_AVAILABLE;
    private PinType pin4Mode = PinType.NOT_AVAILABLE;
    private PinType pin5Mode = PinType.NOT_AVAILABLE;
    private PinType pin6Mode = PinType.NOT_AVAILABLE;
    private PinType pin7Mode = PinType.NOT_AVAILABLE;
    /**
     * Presence mask: bit n (value 1 << n) is set when pin n was explicitly merged, and only the
     * low eight bits are used.
     */
    private int bitField;

    public final Message build() {
        return this.buildChecked();
    }

    public final PinConfigBuilder mergeFrom(Message message) {
        return this.mergeFromMessage(message);
    }

    public final PinConfigBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return this.mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    public final PinConfigBuilder clear() {
        return this.resetPinModes();
    }

    public final Message getDefaultInstanceForType() {
        return StatusMessage2.getDefaultInstance();
    }

    public final PinConfigBuilder clone() {
        return this.cloneBuilder();
    }

    /**
     * Package-visible route to the private parent constructor; the byte argument is ignored.
     */
    PinConfigBuilder(BuilderAccess.Parent builderParent, byte marker) {
        this(builderParent);
    }
}
