/*
 * Protobuf message with five optional text fields, on wire field numbers 1, 3, 4, 6 and 7, plus
 * any unknown fields read from input. Instances come from three paths: the stream constructor used
 * by StringMessageParser, the builder constructor used by StringMessageBuilder.buildPartial, and
 * the static default instance. A bit mask records which texts are present. Each text is held as a
 * String or a ByteString, and the private accessors switch it lazily between the two; writeTo,
 * getSerializedSize, equals and hashCode all go through them. Serialized size and hash code are
 * cached on first use, so they only stay correct while the fields stay as built.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.ByteString;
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

public final class StringMessage extends GeneratedMessage implements BootloaderOrBuilder {
    /**
     * Fields from the input whose tags this class does not handle. They are written back after the
     * known fields and count in equality and hashing.
     */
    private final UnknownFieldSet unknownFields;
	private static final StringMessage DEFAULT_INSTANCE;
	/**
	 * Shared parser, assigned in the static block before the default instance is created;
	 * getParserForType returns it.
	 */
	public static Parser<StringMessage> PARSER;
	/**
	 * Presence mask: bit 1 is the first text, 2 the second, 4 the third, 8 the fourth and 16 the
	 * fifth. A text whose bit is clear is skipped when writing, sizing, comparing and hashing,
	 * whatever value it holds.
	 */
	int bitField0;

	// Each text is held either as a String or as its UTF-8 ByteString
	Object firstText;
	Object secondText;
	Object thirdText;
	Object fourthText;
	Object fifthText;

	/**
	 * -1 means not yet checked; the first isInitialized call stores 1 here.
	 */
	private byte memoizedIsInitialized = -1;
	/**
	 * -1 means the size is not yet computed; getSerializedSize fills it in.
	 */
	private int memoizedSerializedSize = -1;

	/**
	 * Builder path: StringMessageBuilder.buildPartial sets the text values and the presence mask
	 * directly on the package-visible fields after this returns.
	 */
	private StringMessage(GeneratedMessage.Builder<?> builder) {
		super(builder);

		this.unknownFields = builder.getUnknownFields();

	}

	/**
	 * Used only for the default instance. The text fields stay null until the static block calls
	 * initFields.
	 */
	private StringMessage() {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	public static StringMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Reads tag after tag until the stream ends (tag 0) or the unknown-field handler asks to stop,
	 * as on an end-group tag. Each known tag is the field number shifted left by three, or'd with
	 * wire type 2 (length-delimited): field 1 gives 10, 3 gives 26, 4 gives 34, 6 gives 50 and 7
	 * gives 58. Bytes are stored raw and decoded to String only when first read.
	 */
	private StringMessage(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {

		// Defaults every text to the empty string, so texts missing from the input read as "".
		initFields();

		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		boolean rightMethod = false;

		try {
			while(!rightMethod) {
				int anInt = codedInputStream.readTag();

				ByteString fifth;
				switch (anInt) {
					case 0:
						rightMethod = true;
						continue;
					case 10:
						// A repeated tag overwrites the earlier value, so the last occurrence
						// wins.
						fifth = codedInputStream.readBytes();
						this.bitField0 |= 1;
						this.firstText = fifth;
						break;
					case 26:
						fifth = codedInputStream.readBytes();
						this.bitField0 |= 2;
						this.secondText = fifth;
						break;
					case 34:
						fifth = codedInputStream.readBytes();
						this.bitField0 |= 4;
						this.thirdText = fifth;
						break;
					case 50:
						fifth = codedInputStream.readBytes();
						this.bitField0 |= 8;
						this.fourthText = fifth;
						break;
					case 58:
						fifth = codedInputStream.readBytes();
						this.bitField0 |= 16;
						this.fifthText = fifth;
						break;
					default:
						// Unrecognised tags go into unknownFields, so they survive
						// re-serialization.
						if (!this.parseUnknownField(codedInputStream, unknownFields, extensionRegistryLite, anInt)) {
							rightMethod = true;
						}
						break;
				}
			}
		} catch (InvalidProtocolBufferException invalidProtocolBufferException1) {
			// Attaches this partly filled message, so callers such as
			// StringMessageBuilder.parseAndMerge can still merge what was read.
			throw invalidProtocolBufferException1.setUnfinishedMessage(this);
		} catch (IOException ioException) {
			// Other I/O errors are wrapped the same way, so callers handle only one exception
			// type.
			throw (new InvalidProtocolBufferException(ioException.getMessage())).setUnfinishedMessage(this);
		} finally {
			// Runs on success and on failure alike, so an unfinished message still carries the
			// unknown fields read so far.
			this.unknownFields = unknownFields.build();
			this.makeExtensionsImmutable();
		}

	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		// Binds the reflective accessors to this class and its builder; the builder returns the
		// same table.
		return CoreDescriptors.hardwareInfoFieldAccessorTable.ensureFieldAccessorsInitialized(StringMessage.class, StringMessageBuilder.class);
	}

	@Override
	public final Parser<StringMessage> getParserForType() {
		return PARSER;
	}

	/**
	 * Bit 1 is set by parsing tag 10, or by a builder that had the first text present.
	 */
	public final boolean hasFirstText() {
		return (this.bitField0 & 1) == 1;
	}

	/**
	 * Decodes the stored bytes as UTF-8. The String is cached in place only when the bytes are
	 * valid UTF-8. Invalid bytes stay a ByteString, so writing them back reproduces the input, and
	 * each read decodes them again.
	 */
	private String getFirstTextString() {
		Object value;
		if ((value = this.firstText) instanceof String) {
			return (String)value;
		} else {
			ByteString bytes;
			String text = (bytes = (ByteString)value).toStringUtf8();
			if (bytes.isValidUtf8()) {
				this.firstText = text;
			}

			return text;
		}
	}

	/**
	 * Encodes a stored String to UTF-8 once and keeps the ByteString, so later writes and size
	 * computations reuse it.
	 */
	private ByteString getFirstTextBytes() {
		Object value;
		if ((value = this.firstText) instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String)value);
			this.firstText = bytes;
			return bytes;
		} else {
			return (ByteString)value;
		}
	}

	public final boolean hasSecondText() {
		return (this.bitField0 & 2) == 2;
	}

	/**
	 * Same lazy caching as getFirstTextString, applied to the second text; the third to fifth
	 * follow the same pattern.
	 */
	private String getSecondTextString() {
		Object value;
		if ((value = this.secondText) instanceof String) {
			return (String)value;
		} else {
			ByteString bytes;
			String text = (bytes = (ByteString)value).toStringUtf8();
			if (bytes.isValidUtf8()) {
				this.secondText = text;
			}

			return text;
		}
	}

	private ByteString getSecondTextBytes() {
		Object value;
		if ((value = this.secondText) instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String)value);
			this.secondText = bytes;
			return bytes;
		} else {
			return (ByteString)value;
		}
	}

	public final boolean hasThirdText() {
		return (this.bitField0 & 4) == 4;
	}

	private String getThirdTextString() {
		Object value;
		if ((value = this.thirdText) instanceof String) {
			return (String)value;
		} else {
			ByteString bytes;
			String text = (bytes = (ByteString)value).toStringUtf8();
			if (bytes.isValidUtf8()) {
				this.thirdText = text;
			}

			return text;
		}
	}

	private ByteString getThirdTextBytes() {
		Object value;
		if ((value = this.thirdText) instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String)value);
			this.thirdText = bytes;
			return bytes;
		} else {
			return (ByteString)value;
		}
	}

	public final boolean hasFourthText() {
		return (this.bitField0 & 8) == 8;
	}

	private String getFourthTextString() {
		Object value;
		if ((value = this.fourthText) instanceof String) {
			return (String)value;
		} else {
			ByteString bytes;
			String text = (bytes = (ByteString)value).toStringUtf8();
			if (bytes.isValidUtf8()) {
				this.fourthText = text;
			}

			return text;
		}
	}

	private ByteString getFourthTextBytes() {
		Object value;
		if ((value = this.fourthText) instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String)value);
			this.fourthText = bytes;
			return bytes;
		} else {
			return (ByteString)value;
		}
	}

	public final boolean hasFifthText() {
		return (this.bitField0 & 16) == 16;
	}

	private String getFifthTextString() {
		Object value;
		if ((value = this.fifthText) instanceof String) {
			return (String)value;
		} else {
			ByteString bytes;
			String text = (bytes = (ByteString)value).toStringUtf8();
			if (bytes.isValidUtf8()) {
				this.fifthText = text;
			}

			return text;
		}
	}

	private ByteString getFifthTextBytes() {
		Object value;
		if ((value = this.fifthText) instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String)value);
			this.fifthText = bytes;
			return bytes;
		} else {
			return (ByteString)value;
		}
	}

	/**
	 * Empty strings, not null, so the accessors never see a null value on a fresh message.
	 */
	private void initFields() {
		this.firstText = "";
		this.secondText = "";
		this.thirdText = "";
		this.fourthText = "";
		this.fifthText = "";

	}

	/**
	 * No field is required, so the first call caches 1 and every call returns true.
	 */
	@Override
	public final boolean isInitialized() {
		byte initialized;
		if ((initialized = this.memoizedIsInitialized) == 1) {
			return true;
		} else if (initialized == 0) {
			return false;
		} else {
			this.memoizedIsInitialized = 1;
			return true;
		}
	}

	@Override
	public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
		// Computes and caches the size first, which also converts each present text to its
		// ByteString form before writing.
		this.getSerializedSize();
		// Texts are written in ascending field-number order 1, 3, 4, 6, 7, followed by the unknown
		// fields.
		if ((this.bitField0 & 1) == 1) {
			codedOutputStream.writeBytes(1, this.getFirstTextBytes());
		}

		if ((this.bitField0 & 2) == 2) {
			codedOutputStream.writeBytes(3, this.getSecondTextBytes());
		}

		if ((this.bitField0 & 4) == 4) {
			codedOutputStream.writeBytes(4, this.getThirdTextBytes());
		}

		if ((this.bitField0 & 8) == 8) {
			codedOutputStream.writeBytes(6, this.getFourthTextBytes());
		}

		if ((this.bitField0 & 16) == 16) {
			codedOutputStream.writeBytes(7, this.getFifthTextBytes());
		}
		this.getUnknownFields().writeTo(codedOutputStream);
	}

	/**
	 * Sums tag, length prefix and payload for each present text, adds the unknown fields and
	 * caches the total. Example: only the first text present, set to "ab", gives 1 tag byte + 1
	 * length byte + 2 payload bytes = 4, plus the unknown fields' size.
	 */
	@Override
	public final int getSerializedSize() {
		int size;
		if ((size = this.memoizedSerializedSize) != -1) {
			return size;
		} else {
			size = 0;
			if ((this.bitField0 & 1) == 1) {
				size = 0 + CodedOutputStream.computeBytesSize(1, this.getFirstTextBytes());
			}

			if ((this.bitField0 & 2) == 2) {
				size += CodedOutputStream.computeBytesSize(3, this.getSecondTextBytes());
			}

			if ((this.bitField0 & 4) == 4) {
				size += CodedOutputStream.computeBytesSize(4, this.getThirdTextBytes());
			}

			if ((this.bitField0 & 8) == 8) {
				size += CodedOutputStream.computeBytesSize(6, this.getFourthTextBytes());
			}

			if ((this.bitField0 & 16) == 16) {
				size += CodedOutputStream.computeBytesSize(7, this.getFifthTextBytes());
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

	/**
	 * Equal when each text has the same presence, the present texts have the same decoded String,
	 * and the unknown fields are equal. An object of another type goes to the superclass
	 * comparison. Comparing decodes the texts, which may turn stored bytes into Strings in both
	 * messages.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof StringMessage)) {
			return super.equals(obj);
		} else {
			StringMessage other = (StringMessage)obj;
			boolean result;
			if (result = this.hasFirstText() == other.hasFirstText()) {
				if (this.hasFirstText()) {
					result = this.getFirstTextString().equals(other.getFirstTextString());
				}

				if (result && (result = this.hasSecondText() == other.hasSecondText())) {
					if (this.hasSecondText()) {
						result = this.getSecondTextString().equals(other.getSecondTextString());
					}

					if (result && (result = this.hasThirdText() == other.hasThirdText())) {
						if (this.hasThirdText()) {
							result = this.getThirdTextString().equals(other.getThirdTextString());
						}

						if (result && (result = this.hasFourthText() == other.hasFourthText())) {
							if (this.hasFourthText()) {
								result = this.getFourthTextString().equals(other.getFourthTextString());
							}

							if (result && (result = this.hasFifthText() == other.hasFifthText())) {
								if (this.hasFifthText()) {
									result = this.getFifthTextString().equals(other.getFifthTextString());
								}

								if (result && this.getUnknownFields().equals(other.getUnknownFields())) {
									;
								} else {
									result = false;
								}
							} else {
								result = false;
							}
						} else {
							result = false;
						}
					} else {
						result = false;
					}
				} else {
					result = false;
				}
			} else {
				result = false;
			}

			return result;
		}
	}

	/**
	 * Cached in the inherited memoizedHashCode, where 0 means not yet computed. Starts from the
	 * descriptor's hash; each present text mixes in its field number (times 37) and its String
	 * hash (times 53), and the unknown fields come last (times 29). This matches equals, so equal
	 * messages hash alike.
	 */
	@Override
	public final int hashCode() {
		if (this.memoizedHashCode != 0) {
			return this.memoizedHashCode;
		} else {
			int hash = 779 + this.getDescriptorForType().hashCode();
			if (this.hasFirstText()) {
				hash = hash * 37 + 1;
				hash = hash * 53 + this.getFirstTextString().hashCode();
			}

			if (this.hasSecondText()) {
				hash = hash * 37 + 3;
				hash = hash * 53 + this.getSecondTextString().hashCode();
			}

			if (this.hasThirdText()) {
				hash = hash * 37 + 4;
				hash = hash * 53 + this.getThirdTextString().hashCode();
			}

			if (this.hasFourthText()) {
				hash = hash * 37 + 6;
				hash = hash * 53 + this.getFourthTextString().hashCode();
			}

			if (this.hasFifthText()) {
				hash = hash * 37 + 7;
				hash = hash * 53 + this.getFifthTextString().hashCode();
			}

			hash = hash * 29 + this.getUnknownFields().hashCode();
			this.memoizedHashCode = hash;
			return hash;
		}
	}

	/**
	 * Starts a fresh builder and copies the prototype's present texts and unknown fields into it.
	 */
	public static StringMessageBuilder newBuilder(StringMessage prototype) {
		return (new StringMessageBuilder()).mergeFromStringMessage(prototype);
	}

	@Override
	public final StringMessageBuilder toBuilder() {
		return (new StringMessageBuilder()).mergeFromStringMessage(this);
	}

	@Override
	protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		// Nested builder: the parent's markDirty is passed as the callback, so changes to this
		// builder reach the parent.
		return new StringMessageBuilder(parent::markDirty, (byte) 0);
	}

	@Override
	public final Message.Builder newBuilderForType() {
		return new StringMessageBuilder();
	}

	@Override
	public final Message getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	static {
		// The parser is assigned before the default instance exists. The default instance then
		// gets empty-string texts and no presence bits.
		PARSER = new StringMessageParser();
		DEFAULT_INSTANCE = new StringMessage();
		DEFAULT_INSTANCE.initFields();
	}

	/**
	 * Package-visible entry used by StringMessageParser; the byte argument only picks this
	 * overload.
	 */
	StringMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte unused) throws InvalidProtocolBufferException {
		this(codedInputStream, extensionRegistryLite);
	}

	/**
	 * Package-visible entry used by StringMessageBuilder.buildPartial; the byte argument only
	 * picks this overload.
	 */
	StringMessage(GeneratedMessage.Builder builder, byte unused) {
		this(builder);
	}
}
