/*
 * Mutable builder for StringMessage that mirrors its five text fields and presence bits. Values
 * arrive through mergeFromStringMessage or by parsing a stream with StringMessage.PARSER, and
 * clear resets them. build and buildPartial copy them into a new StringMessage by setting its
 * package-visible fields directly. Each change calls onChanged so a parent builder, if any, hears
 * of it, and building calls onBuilt. Texts are passed along as the String or ByteString object
 * held, without conversion.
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

public final class StringMessageBuilder extends GeneratedMessage.Builder<StringMessageBuilder> implements BootloaderOrBuilder {

	/**
	 * Same presence layout as StringMessage.bitField0: bits 1, 2, 4, 8 and 16 mark the first to
	 * fifth text.
	 */
	private int bitField0;

	private Object firstText;
	private Object secondText;
	private Object thirdText;
	private Object fourthText;
	private Object fifthText;

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return CoreDescriptors.hardwareInfoFieldAccessorTable.ensureFieldAccessorsInitialized(StringMessage.class, StringMessageBuilder.class);
	}

	StringMessageBuilder() {
		this.firstText = "";
		this.secondText = "";
		this.thirdText = "";
		this.fourthText = "";
		this.fifthText = "";

		boolean useFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
	}

	/**
	 * Nested form: super(parent) links this builder to the parent that receives change notices.
	 */
	private StringMessageBuilder(BuilderAccess.Parent parent) {
		super(parent);
		this.firstText = "";
		this.secondText = "";
		this.thirdText = "";
		this.fourthText = "";
		this.fifthText = "";

		boolean useFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
	}

	/**
	 * Resets each text to "" and clears its bit. -2, -3, -5, -9 and -17 are the complements of 1,
	 * 2, 4, 8 and 16, so a mask of 31 becomes 30 after the first step and 0 after the last.
	 */
	private StringMessageBuilder clearFields() {
		super.clear();
		this.firstText = "";
		this.bitField0 &= -2;
		this.secondText = "";
		this.bitField0 &= -3;
		this.thirdText = "";
		this.bitField0 &= -5;
		this.fourthText = "";
		this.bitField0 &= -9;
		this.fifthText = "";
		this.bitField0 &= -17;
		return this;
	}

	/**
	 * Copies through a built snapshot, so the clone gets the present texts and the unknown fields.
	 * Texts whose bit is clear keep the new builder's empty defaults.
	 */
	private StringMessageBuilder cloneBuilder() {
		return (new StringMessageBuilder()).mergeFromStringMessage(this.buildPartial());
	}

	@Override
	public final Descriptors.Descriptor getDescriptorForType() {
		return CoreDescriptors.hardwareInfoDescriptor;
	}

	/**
	 * Throws the library's uninitialized-message exception when the built message fails
	 * isInitialized; StringMessage's check always passes.
	 */
	private StringMessage buildChecked() {
        StringMessage message;
		if (!(message = this.buildPartial()).isInitialized()) {
			throw newUninitializedMessageException(message);
		} else {
			return message;
		}
	}

	/**
	 * Copies all five values into the message regardless of their bits, but only the set bits into
	 * its mask, so an unset text travels along yet reads as absent. The message shares the
	 * builder's String or ByteString objects.
	 */
	@Override
	public final StringMessage buildPartial() {
        StringMessage message = new StringMessage(this, (byte) 0);
		int fromBits = this.bitField0;
		int toBits = 0;
		if ((fromBits & 1) == 1) {
			toBits = 0 | 1;
		}

		message.firstText = this.firstText;
		if ((fromBits & 2) == 2) {
			toBits |= 2;
		}

		message.secondText = this.secondText;
		if ((fromBits & 4) == 4) {
			toBits |= 4;
		}

		message.thirdText = this.thirdText;
		if ((fromBits & 8) == 8) {
			toBits |= 8;
		}

		message.fourthText = this.fourthText;
		if ((fromBits & 16) == 16) {
			toBits |= 16;
		}

		message.fifthText = this.fifthText;
		message.bitField0 = toBits;
		this.onBuilt();
		return message;
	}

	/**
	 * Another StringMessage is merged text by text; any other message type goes through the
	 * superclass's reflective merge.
	 */
	private StringMessageBuilder mergeFromAny(Message other) {
		if (other instanceof StringMessage) {
			return this.mergeFromStringMessage((StringMessage)other);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	/**
	 * Only present texts overwrite this builder's values, so absent ones keep what the builder
	 * already holds, and unknown fields are merged too. The default instance is skipped by
	 * identity, since it has no presence bits or unknown fields to add.
	 */
	public final StringMessageBuilder mergeFromStringMessage(StringMessage other) {
		if (other == StringMessage.getDefaultInstance()) {
			return this;
		} else {
			if (other.hasFirstText()) {
				this.bitField0 |= 1;
				this.firstText = other.firstText;
				this.onChanged();
			}

			if (other.hasSecondText()) {
				this.bitField0 |= 2;
				this.secondText = other.secondText;
				this.onChanged();
			}

			if (other.hasThirdText()) {
				this.bitField0 |= 4;
				this.thirdText = other.thirdText;
				this.onChanged();
			}

			if (other.hasFourthText()) {
				this.bitField0 |= 8;
				this.fourthText = other.fourthText;
				this.onChanged();
			}

			if (other.hasFifthText()) {
				this.bitField0 |= 16;
				this.fifthText = other.fifthText;
				this.onChanged();
			}

			this.mergeUnknownFields(other.getUnknownFields());
			return this;
		}
	}

	/**
	 * No field is required, so a builder can always be built.
	 */
	@Override
	public final boolean isInitialized() {
		return true;
	}

	/**
	 * Parses a whole message from the stream and merges it in. If parsing fails, the partly read
	 * message attached to the exception is still merged in the finally block before the exception
	 * is rethrown, so the builder keeps the fields read up to the error.
	 */
	private StringMessageBuilder parseAndMerge(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
		StringMessage parsed = null;

		try {
			parsed = (StringMessage.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite));
		} catch (InvalidProtocolBufferException exception) {
			InvalidProtocolBufferException rethrown = exception;
			parsed = (StringMessage)exception.getUnfinishedMessage();
			throw rethrown;
		} finally {
			if (parsed != null) {
				this.mergeFromStringMessage(parsed);
			}

		}

		return this;
	}

	@Override
	public final Message build() {
		return this.buildChecked();
	}

	@Override
	public final StringMessageBuilder mergeFrom(Message other) {
		return this.mergeFromAny(other);
	}

	@Override
	public final StringMessageBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
		return this.parseAndMerge(codedInputStream, extensionRegistryLite);
	}

	@Override
	public final StringMessageBuilder clear() {
		return this.clearFields();
	}

	@Override
	public final Message getDefaultInstanceForType() {
		return StringMessage.getDefaultInstance();
	}

	@Override
	public final StringMessageBuilder clone() {
		return this.cloneBuilder();
	}

	/**
	 * Package-visible entry used by StringMessage.newBuilderForType(parent); the byte argument
	 * only picks this overload.
	 */
	StringMessageBuilder(BuilderAccess.Parent parent, byte unused) {
		this(parent);
	}
}
