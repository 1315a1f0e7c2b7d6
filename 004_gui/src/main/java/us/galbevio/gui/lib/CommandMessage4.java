/*
 * Immutable protocol buffer message with four optional fields: a nested header, an int32 count, a
 * nested details message and a nested options message, whose presence is tracked in one bit mask.
 * Instances come from the stream constructor, which CommandMessageParser reaches through PARSER,
 * or from a CommandBuilder4 through the builder constructor. The static block creates the shared
 * default instance. Serialization, size, equality and hashing all read the same presence bits, so
 * a field only counts once its bit is set. Size, initialization state and hash are cached after
 * their first computation.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class CommandMessage4 extends GeneratedMessage implements BootloaderOrBuilder {

	/**
	 * Presence mask: 0x1 header, 0x2 count, 0x4 details, 0x8 options; writeTo, getSerializedSize,
	 * equals and hashCode skip any field whose bit is clear.
	 */
	int bitField;
	HighResPosition2 header;
	int count;
	FloatParams details;
	Calibration options;
	/**
	 * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
	 */
	private byte memoizedIsInitialized;
	/**
	 * Cached result of getSerializedSize; -1 means not yet computed, and since real sizes are
	 * never negative it cannot collide with a stored size.
	 */
	private int memoizedSerializedSize;

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		// Binds reflective field access for this message and CommandBuilder4 to the command field
		// accessor table in ControlDescriptors.
		return ControlDescriptors.commandFieldAccessorTable.ensureFieldAccessorsInitialized(CommandMessage4.class, CommandBuilder4.class);
	}


	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	public static CommandMessage4 getDefaultInstance() {
		return CommandMessage4.defaultInstance;
	}

	private CommandMessage4(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
			throws InvalidProtocolBufferException {
		// Both caches start as unknown, and initFields then sets every field to its default so
		// that absent fields read as defaults rather than null.
		this.memoizedIsInitialized = - 1;
		this.memoizedSerializedSize = - 1;
		this.initFields();
		UnknownFieldSet.Builder builder;
		int _continue;
		builder = UnknownFieldSet.newBuilder();
		_continue = 0;
		try {
			while (_continue == 0) {
				int tag;
				// Each tag packs the field number and wire type as number*8+type; readTag returns
				// 0 at end of input, which ends the loop.
				switch (tag = codedInputStream.readTag()) {
					case 0: {
						_continue = 1;
						break;
					}
					// Tag 10 is field 1 with the length-delimited wire type 2 (1*8+2). If a header
					// already appeared earlier in the stream, the new occurrence is merged into
					// the old one instead of replacing it, so repeated occurrences of the nested
					// message accumulate.
					case 10: {
						HighResPositionBuilder2 headerBuilder = null;
						if ((this.bitField & 1) == 1) {
							headerBuilder = HighResPosition2.newBuilder(this.header);
						}
						this.header = codedInputStream.readMessage(HighResPosition2.PARSER, extensionRegistryLite);
						if (headerBuilder != null) {
							headerBuilder.mergeFrom(this.header);
							this.header = headerBuilder.buildPartial();
						}
						this.bitField = this.bitField | 0x1;
						break;
					}
					// Tag 16 is field 2 as a varint (2*8+0); a later occurrence simply overwrites
					// an earlier one.
					case 16: {
						this.bitField = this.bitField | 0x2;
						this.count = codedInputStream.readInt32();
						break;
					}
					// Tag 74 is field 9 (9*8+2), and it is merged with any earlier details in the
					// same way as the header.
					case 74: {
						SettingsBuilder2 detailsBuilder = null;
						if ((this.bitField & 0x4) == 0x4) {
							detailsBuilder = this.details.toBuilder();
						}
						this.details = codedInputStream.readMessage(FloatParams.PARSER, extensionRegistryLite);
						if (detailsBuilder != null) {
							detailsBuilder.mergeSettings(this.details);
							this.details = detailsBuilder.buildPartial();
						}
						this.bitField = this.bitField | 0x4;
						break;
					}
					// Tag 82 is field 10 (10*8+2), and it is merged with any earlier options.
					case 82: {
						CalibrationBuilder optionsBuilder = null;
						if ((this.bitField & 0x8) == 0x8) {
							optionsBuilder = Calibration.newBuilder(this.options);
						}
						this.options = codedInputStream.readMessage(Calibration.PARSER, extensionRegistryLite);
						if (optionsBuilder != null) {
							optionsBuilder.mergeFromPartsMessage(this.options);
							this.options = optionsBuilder.buildPartial();
						}
						this.bitField = this.bitField | 0x8;
						break;
					}
					default: {
						// Unrecognized tags are kept in the unknown-field builder;
						// parseUnknownField returns false for a tag that ends the message, which
						// stops the loop.
						if (!parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
							_continue = 1;
							break;
						}
						break;
					}
				}
			}
		}
		catch (InvalidProtocolBufferException e) {
			// Attaches the partly filled message so that callers can recover whatever was read
			// before the failure.
			throw e.setUnfinishedMessage(this);
		}
		catch (IOException ex) {
			throw new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this);
		}
		finally {
			// Runs even on failure, so a message handed out through setUnfinishedMessage still
			// carries the unknown fields read so far.
			this.unknownFields = builder.build();
			makeExtensionsImmutable();
		}
	}

	private CommandMessage4() {
		this.memoizedIsInitialized = - 1;
		this.memoizedSerializedSize = - 1;
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	private CommandMessage4(GeneratedMessage.Builder<?> builder) {
		super(builder);
		this.memoizedIsInitialized = - 1;
		this.memoizedSerializedSize = - 1;
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * The byte parameter is ignored; this constructor and the one below only give package-visible
	 * routes to the private constructors.
	 */
	CommandMessage4(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b)
			throws InvalidProtocolBufferException {
		this(codedInputStream, extensionRegistryLite);
	}

	CommandMessage4(GeneratedMessage.Builder builder, byte b) {
		this(builder);
	}


	@Override
	public final Parser<CommandMessage4> getParserForType() {
		return CommandMessage4.PARSER;
	}

	private static final CommandMessage4 defaultInstance;

	public final boolean hasHeader() {
		return ((this.bitField & 0x1) == 0x1);
	}

	public final boolean hasCount() {
		return ((this.bitField & 0x2) == 0x2);
	}

	public final boolean hasDetails() {
		return ((this.bitField & 0x4) == 0x4);
	}

	public final boolean hasOptions() {
		return ((this.bitField & 0x8) == 0x8);
	}

	/**
	 * Sets default values for every field; it is called before parsing and on the default
	 * instance, so the nested fields are never null.
	 */
	private void initFields() {
		this.header = HighResPosition2.getDefaultInstance();
		this.count = 0;
		this.details = FloatParams.getDefaultInstance();
		this.options = Calibration.getDefaultInstance();
	}

	@Override
	public final boolean isInitialized() {
		byte b = this.memoizedIsInitialized;
		if (b == 1) {
			return true;
		}
		if (b == 0) {
			return false;
		}
		// No field is checked here, so the first call stores 1 and every call returns true.
		this.memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void writeTo(CodedOutputStream codedOutputStream)
			throws IOException {
		// Computes and caches this message's size before writing; fields are then written in
		// field-number order 1, 2, 9, 10, followed by unknown fields.
		getSerializedSize();
		if ((this.bitField & 0x1) == 0x1) {
			codedOutputStream.writeMessage(1, this.header);
		}
		if ((this.bitField & 0x2) == 0x2) {
			codedOutputStream.writeInt32(2, this.count);
		}
		if ((this.bitField & 0x4) == 0x4) {
			codedOutputStream.writeMessage(9, this.details);
		}
		if ((this.bitField & 0x8) == 0x8) {
			codedOutputStream.writeMessage(10, this.options);
		}
		getUnknownFields().writeTo(codedOutputStream);
	}

	@Override
	public final int getSerializedSize() {
		int size;
		if ((size = this.memoizedSerializedSize) != -1) {
			return size;
		}
		int fieldsSize = 0;
		if ((this.bitField & 0x1) == 0x1) {
			fieldsSize += CodedOutputStream.computeMessageSize(1, this.header);
		}
		if ((this.bitField & 0x2) == 0x2) {
			fieldsSize += CodedOutputStream.computeInt32Size(2, this.count);
		}
		if ((this.bitField & 0x4) == 0x4) {
			fieldsSize += CodedOutputStream.computeMessageSize(9, this.details);
		}
		if ((this.bitField & 0x8) == 0x8) {
			fieldsSize += CodedOutputStream.computeMessageSize(10, this.options);
		}
		// Example: with only count set to 5, computeInt32Size(2, 5) is one tag byte plus one value
		// byte, 2 in total, and the unknown-field size is added to that.
		this.memoizedSerializedSize = (size = fieldsSize + getUnknownFields().getSerializedSize());
		return size;
	}



	@Override
	public final Message getDefaultInstanceForType() {
		return CommandMessage4.defaultInstance;
	}


	public static CommandBuilder4 newBuilderFrom(CommandMessage4 message) {
		return new CommandBuilder4().mergeCommand(message);
	}


	@Override
	public final CommandBuilder4 toBuilder() {
		return new CommandBuilder4().mergeCommand(this);
	}

	private UnknownFieldSet unknownFields;
	public static Parser<CommandMessage4> PARSER;

	static {
		// PARSER is assigned before defaultInstance is built; the default instance comes from the
		// no-argument constructor and is then given default field values.
		CommandMessage4.PARSER = (Parser)new CommandMessageParser();
		defaultInstance = new CommandMessage4();
		CommandMessage4.defaultInstance.initFields();
	}



	@Override
	protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderparent) {
		// Hands the parent's markDirty to the new builder.
		return new CommandBuilder4(builderparent::markDirty, (byte) 0);
	}

	@Override
	public final Message.Builder newBuilderForType() {
		return new CommandBuilder4();
	}

	@Override  protected final Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	@Override
	public final boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof CommandMessage4)) {
			// Defers to the superclass comparison for other types, so equality with
			// non-CommandMessage4 objects is not decided here.
			return super.equals(object);
		}
		CommandMessage4 command = (CommandMessage4) object;
		// Presence is compared before values, so a field explicitly set to its default value is
		// not equal to the same field left unset.
		boolean result = this.hasHeader() == command.hasHeader();
		if (this.hasHeader()) {
			result &= this.header.equals(command.header);
		}
		result  &= this.hasCount() == command.hasCount();
		if (this.hasCount()) {
			result  &= this.count == command.count;
		}
		result  &= this.hasDetails() == command.hasDetails();
		if (this.hasDetails()) {
			result  &= this.details.equals(command.details);
		}
		result  &= this.hasOptions() == command.hasOptions();
		if (this.hasOptions()) {
			result  &= this.options.equals(command.options);
		}
		result  &= this.getUnknownFields().equals(command.getUnknownFields());
		return result;
	}

	@Override
	public final int hashCode() {
		int memoized;
		int result;
		// A cached value of 0 means not computed, so a hash that really comes out as 0 is
		// recomputed on each call.
		if ((memoized = this.memoizedHashCode) != 0) {
			return memoized;
		}
		// Each present field mixes in its field number (1, 2, 9 or 10) and its value; for example,
		// a count of 5 turns hash h into 53*(37*h+2)+5.
		int hash = 779 + getDescriptorForType().hashCode();
		if (this.hasHeader()) {
			hash = 53 * (37 * hash + 1) + this.header.hashCode();
		}
		if (this.hasCount()) {
			hash = 53 * (37 * hash + 2) + this.count;
		}
		if (this.hasDetails()) {
			hash = 53 * (37 * hash + 9) + this.details.hashCode();
		}
		if (this.hasOptions()) {
			hash = 53 * (37 * hash + 10) + this.options.hashCode();
		}
		this.memoizedHashCode = (result = 29 * hash + this.getUnknownFields().hashCode());
		return result;
	}
}
