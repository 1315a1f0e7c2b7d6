/*
 * Accumulates a CommandMessage4 from four fields: a header sub-message, an int count and two
 * further sub-messages. buildPartial or build then turns them into a message. Each sub-message
 * sits either in its plain field or, once maybeForceBuilders has created one, in a
 * SingleFieldBuilder. Each method that touches a sub-message checks whether its builder is
 * non-null first. bitField0 records which fields were set: mergeCommand sets its bits, resetFields
 * clears them and buildPartial copies them onto the message.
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
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

/**
 * Builder for CommandMessage4. Bit 0x1 marks header as set, 0x2 count, 0x4 details and 0x8 options;
 * buildPartial copies these bits to the message so its has-checks report which fields were set.
 */
public final class CommandBuilder4 extends GeneratedMessage.Builder<CommandBuilder4> implements BootloaderOrBuilder {
    /**
     * Presence is tracked apart from the values, so a field can hold a value while its bit stays
     * clear.
     */
    private int bitField0;
    private HighResPosition2 header;
    /**
     * While this builder is non-null it holds the header value and header is null; code reads
     * header only when this builder is null.
     */
    private SingleFieldBuilder<HighResPosition2, HighResPositionBuilder2, BootloaderOrBuilder> headerBuilder;
    private int count;
    private FloatParams details;
    private SingleFieldBuilder<FloatParams, SettingsBuilder2, BootloaderOrBuilder> detailsBuilder;
    private Calibration options;
    private SingleFieldBuilder<Calibration, CalibrationBuilder, BootloaderOrBuilder> optionsBuilder;

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the Command accessor table, which the ControlDescriptors static initializer fills,
        // to the message and builder classes on first use; reflective field access through the
        // library depends on this binding.
        return ControlDescriptors.commandFieldAccessorTable.ensureFieldAccessorsInitialized(CommandMessage4.class, CommandBuilder4.class);
    }

    /**
     * Starts every sub-message at its default instance, so a read before any merge sees a default
     * value rather than null.
     */
    CommandBuilder4() {
        this.header = HighResPosition2.getDefaultInstance();
        this.details = FloatParams.getDefaultInstance();
        this.options = Calibration.getDefaultInstance();
        this.maybeForceBuilders();
    }

    /**
     * Used for a builder nested in a parent; the parent goes to the superclass so that changes
     * made here can be reported upward through onChanged.
     */
    private CommandBuilder4(final BuilderAccess.Parent builderParent) {
        super(builderParent);
        this.header = HighResPosition2.getDefaultInstance();
        this.details = FloatParams.getDefaultInstance();
        this.options = Calibration.getDefaultInstance();
        this.maybeForceBuilders();
    }

    // Replaces the plain sub-message fields with field builders when the message class requests it.
    private void maybeForceBuilders() {
        if (BuilderAccess.alwaysUseFieldBuilders()) {
            if (this.headerBuilder == null) {
                // The current plain value seeds the new child builder and isClean is passed
                // through to it; the plain field is then nulled so that later code takes the
                // builder branch.
                this.headerBuilder = new SingleFieldBuilder<HighResPosition2, HighResPositionBuilder2, BootloaderOrBuilder>((this.headerBuilder == null) ? this.header : this.headerBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.header = null;
            }
            if (this.detailsBuilder == null) {
                this.detailsBuilder = new SingleFieldBuilder<FloatParams, SettingsBuilder2, BootloaderOrBuilder>((this.detailsBuilder == null) ? this.details : this.detailsBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.details = null;
            }
            if (this.optionsBuilder == null) {
                this.optionsBuilder = new SingleFieldBuilder<Calibration, CalibrationBuilder, BootloaderOrBuilder>((this.optionsBuilder == null) ? this.options : this.optionsBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.options = null;
            }
        }
    }

    /**
     * Resets each field to its default and clears its presence bit; a sub-message held in a
     * builder is cleared in place rather than replaced, so that builder stays linked to this one.
     */
    private CommandBuilder4 resetFields() {
        super.clear();
        if (this.headerBuilder == null) {
            this.header = HighResPosition2.getDefaultInstance();
        }
        else {
            this.headerBuilder.clear();
        }
        // 0xFFFFFFFE keeps every bit except 0x1; likewise 0xFFFFFFFD, 0xFFFFFFFB and 0xFFFFFFF7
        // below drop 0x2, 0x4 and 0x8.
        this.bitField0 &= 0xFFFFFFFE;
        this.count = 0;
        this.bitField0 &= 0xFFFFFFFD;
        if (this.detailsBuilder == null) {
            this.details = FloatParams.getDefaultInstance();
        }
        else {
            this.detailsBuilder.clear();
        }
        this.bitField0 &= 0xFFFFFFFB;
        if (this.optionsBuilder == null) {
            this.options = Calibration.getDefaultInstance();
        }
        else {
            this.optionsBuilder.clear();
        }
        this.bitField0 &= 0xFFFFFFF7;
        return this;
    }

    /**
     * Copies by building a partial snapshot and merging it into a fresh builder, so the copy has
     * its own field builders rather than sharing these.
     */
    private CommandBuilder4 cloneBuilder() {
        return new CommandBuilder4().mergeCommand(this.buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ControlDescriptors.commandDescriptor;
    }

    /**
     * Builds, then raises the library's uninitialized-message exception if the result reports
     * itself uninitialized.
     */
    private CommandMessage4 buildChecked() {
        final CommandMessage4 result;
        if (!(result = this.buildPartial()).isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final CommandMessage4 buildPartial() {
        // Presence bits are copied one by one, while the count and sub-message values are copied
        // whatever their bits; for example, bitField0 0x5 yields a message whose header and
        // details report as set and whose count and options do not, even if count is nonzero.
        final CommandMessage4 commandMessage = new CommandMessage4(this, (byte)0);
        int toBitField = 0;
        final int bitField0 = this.bitField0;
        if ((bitField0 & 0x1) == 0x1) {
            toBitField |= 0x1;
        }
        if (this.headerBuilder == null) {
            commandMessage.header = this.header;
        }
        else {
            // The field builder is built here so the message holds a finished value instead of the
            // builder.
            commandMessage.header = this.headerBuilder.build();
        }
        if ((bitField0 & 0x2) == 0x2) {
            toBitField |= 0x2;
        }
        commandMessage.count = this.count;
        if ((bitField0 & 0x4) == 0x4) {
            toBitField |= 0x4;
        }
        if (this.detailsBuilder == null) {
            commandMessage.details = this.details;
        }
        else {
            commandMessage.details = this.detailsBuilder.build();
        }
        if ((bitField0 & 0x8) == 0x8) {
            toBitField |= 0x8;
        }
        if (this.optionsBuilder == null) {
            commandMessage.options = this.options;
        }
        else {
            commandMessage.options = this.optionsBuilder.build();
        }
        commandMessage.bitField = toBitField;
        // onBuilt marks this builder as built, so its next change is again reported to a parent.
        this.onBuilt();
        return commandMessage;
    }

    /**
     * A CommandMessage4 takes the typed field-by-field merge; any other message falls back to the
     * superclass's reflective merge.
     */
    private CommandBuilder4 mergeFromMessage(final Message message) {
        if (message instanceof CommandMessage4) {
            return this.mergeCommand((CommandMessage4)message);
        }
        super.mergeFrom(message);
        return this;
    }

    public final CommandBuilder4 mergeCommand(final CommandMessage4 commandMessage) {
        // The check is by identity, so an empty message that is not the shared default instance
        // still runs through the steps below.
        if (commandMessage == CommandMessage4.getDefaultInstance()) {
            return this;
        }
        if (commandMessage.hasHeader()) {
            final HighResPosition2 header = commandMessage.header;
            if (this.headerBuilder == null) {
                // A value already marked set and not the default is merged field by field with the
                // incoming one; otherwise the incoming message replaces it, so a header never set
                // before is taken as is and bit 0x1 becomes 1.
                if ((this.bitField0 & 0x1) == 0x1 && this.header != HighResPosition2.getDefaultInstance()) {
                    this.header = HighResPosition2.newBuilder(this.header).mergeFrom(header).buildPartial();
                }
                else {
                    this.header = header;
                }
                // onChanged is called only in this branch, because in the other branch the field
                // builder notifies the parent itself.
                this.onChanged();
            }
            else {
                this.headerBuilder.mergeFrom(header);
            }
            this.bitField0 |= 0x1;
        }
        // The scalar is overwritten rather than merged, so the last merged message that has a
        // count wins.
        if (commandMessage.hasCount()) {
            this.bitField0 |= 0x2;
            this.count = commandMessage.count;
            this.onChanged();
        }
        if (commandMessage.hasDetails()) {
            final FloatParams floatParams = commandMessage.details;
            if (this.detailsBuilder == null) {
                // Same rule as for the header, using the FloatParams merge.
                if ((this.bitField0 & 0x4) == 0x4 && this.details != FloatParams.getDefaultInstance()) {
                    this.details = FloatParams.newBuilderFrom(this.details).mergeSettings(floatParams).buildPartial();
                }
                else {
                    this.details = floatParams;
                }
                this.onChanged();
            }
            else {
                this.detailsBuilder.mergeFrom(floatParams);
            }
            this.bitField0 |= 0x4;
        }
        if (commandMessage.hasOptions()) {
            final Calibration calibration = commandMessage.options;
            if (this.optionsBuilder == null) {
                // Same rule as for the header, using the Calibration merge.
                if ((this.bitField0 & 0x8) == 0x8 && this.options != Calibration.getDefaultInstance()) {
                    this.options = Calibration.newBuilder(this.options).mergeFromPartsMessage(calibration).buildPartial();
                }
                else {
                    this.options = calibration;
                }
                this.onChanged();
            }
            else {
                this.optionsBuilder.mergeFrom(calibration);
            }
            this.bitField0 |= 0x8;
        }
        // Unknown fields from the source are kept, so serializing the result again does not drop
        // them.
        this.mergeUnknownFields(commandMessage.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Checks no field, so the builder itself never reports missing fields.
        return true;
    }

    private CommandBuilder4 mergeFromStream(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        CommandMessage4 commandMessage = null;
        try {
            commandMessage = CommandMessage4.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        }
        catch (InvalidProtocolBufferException ex) {
            // On a parse error the partly read message is recovered and merged by the finally
            // block before the exception propagates, so fields read before the error stay in this
            // builder.
            commandMessage = (CommandMessage4)ex.getUnfinishedMessage();
            throw ex;
        }
        finally {
            // The null check covers errors that carry no unfinished message.
            if (commandMessage != null) {
                this.mergeCommand(commandMessage);
            }
        }
        return this;
    }


    @Override
    public final Message build() {
        // Unlike buildPartial, this path applies the initialization check.
        return this.buildChecked();
    }

    @Override
    public final CommandBuilder4 mergeFrom(final Message message) {
        return this.mergeFromMessage(message);
    }

    @Override
    public final CommandBuilder4 mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return this.mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final CommandBuilder4 clear() {
        return this.resetFields();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return CommandMessage4.getDefaultInstance();
    }

    @Override
    public final CommandBuilder4 clone() {
        return this.cloneBuilder();
    }

    /**
     * Takes a parent; the byte argument is unused and only keeps this signature apart from the
     * private constructor.
     */
    CommandBuilder4(final BuilderAccess.Parent builderParent, final byte b) {
        this(builderParent);
    }
}
