/*
 * Builds Sample messages from two optional fields, a long timestamp and a float value, each with a
 * presence bit in bitField. Data enters through mergeFromCore, either from another Sample or from
 * one parsed off a stream, and leaves through buildPartial, which copies values and presence bits
 * into a new Sample. The public library overrides near the end only delegate to the private
 * helpers, and the descriptor and accessor table come from ControlDescriptors.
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

public final class ProtoMessageBuilder extends
		GeneratedMessage.Builder<ProtoMessageBuilder> implements
		BootloaderOrBuilder {
	/**
	 * Presence bits: 0x1 marks timestamp as set, 0x2 marks floatValue as set.
	 */
	private int bitField;
	private long timestamp;
	private float floatValue;

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return ControlDescriptors.pinValueFieldAccessorTable.ensureFieldAccessorsInitialized(
				Sample.class, ProtoMessageBuilder.class);
	}

	ProtoMessageBuilder() {
		boolean useFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
	}

	static ProtoMessageBuilder newBuilder() {
		return new ProtoMessageBuilder();
	}

	private ProtoMessageBuilder(BuilderAccess.Parent parent) {
		super(parent);
		boolean useFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
	}

	/**
	 * Each field is zeroed and its bit dropped, so bitField 0x3 becomes 0x2 and then 0x0, and a
	 * later build reports neither field present.
	 */
	private ProtoMessageBuilder reset() {
		super.clear();

		timestamp = 0L;
		bitField = (bitField & ~0x00000001);
		floatValue = 0F;
		bitField = (bitField & ~0x00000002);

		return this;
	}

	/**
	 * Copies through a built snapshot, so only the fields that snapshot reports as present carry
	 * over to the new builder.
	 */
	private ProtoMessageBuilder cloneBuilder() {
		ProtoMessageBuilder b = new ProtoMessageBuilder();
		b.mergeFromCore(buildPartial());
		return b;
	}

	@Override
	public Descriptors.Descriptor getDescriptorForType() {
		return ControlDescriptors.pinValueDescriptor;
	}

	private Sample buildChecked() {
		Sample thisCore = buildPartial();
		if (!thisCore.isInitialized()) {
			throw newUninitializedMessageException(thisCore);
		}
		return thisCore;
	}

	@Override
	public Sample buildPartial() {
		Sample result = new Sample(this, (byte) 0);
		// Values are copied whether or not they are set, but only set bits are passed on: with
		// only timestamp merged, bitField0 is 0x1 and value is still copied as 0F.
		int from_bitField = bitField;
		int to_bitField = 0;
		if (((from_bitField & 0x00000001) == 0x00000001)) {
			to_bitField |= 0x00000001;
		}
		result.timestamp = timestamp;
		if (((from_bitField & 0x00000002) == 0x00000002)) {
			to_bitField |= 0x00000002;
		}
		result.value = floatValue;
		result.bitField0 = to_bitField;
		onBuilt();
		return result;
	}

	/**
	 * Sample takes the field-by-field merge; any other message type falls back to the library's
	 * generic merge.
	 */
	private ProtoMessageBuilder mergeFromMessage(Message other) {
		if (other instanceof Sample) {
			return mergeFromCore((Sample) other);
		}
		super.mergeFrom(other);
		return this;
	}

	public ProtoMessageBuilder mergeFromCore(Sample other) {
		// Merging the default instance adds nothing, so it returns early.
		if (other == Sample.getDefaultInstance())
			return this;
		// A present field in other overwrites this builder's value and sets its bit; an absent one
		// leaves the current value alone.
		if (other.hasTimestamp()) {
			bitField |= 0x00000001;
			timestamp = other.timestamp;
			onChanged();
		}
		if (other.hasValue()) {
			bitField |= 0x00000002;
			floatValue = other.value;
			onChanged();
		}
		this.mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	@Override
	public boolean isInitialized() {
		return true;
	}

	private ProtoMessageBuilder mergeFromStream(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		Sample parsedCore = null;
		try {
			// On a parse error the partly read message is still merged in the finally block before
			// the exception propagates, so fields read before the error stay in the builder.
			parsedCore = Sample.PARSER.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			parsedCore = (Sample) e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedCore != null) {
				mergeFromCore(parsedCore);
			}
		}
		return this;
	}

	// Overloads of the library's builder methods, all routed to the helpers above

	@Override
	public Message build() {
		return buildChecked();
	}

	@Override
	public ProtoMessageBuilder mergeFrom(Message other) {
		return mergeFromMessage(other);
	}

	@Override
	public ProtoMessageBuilder mergeFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return mergeFromStream(input, extensionRegistry);
	}

	@Override
	public ProtoMessageBuilder clear() {
		return reset();
	}

	@Override
	public Message getDefaultInstanceForType() {
		return Sample.getDefaultInstance();
	}

	@Override
	public ProtoMessageBuilder clone() {
		return cloneBuilder();
	}

	/**
	 * The byte argument is ignored; it only gives this constructor a distinct signature.
	 */
	ProtoMessageBuilder(BuilderAccess.Parent parent, byte b) {
		this(parent);
	}
}
