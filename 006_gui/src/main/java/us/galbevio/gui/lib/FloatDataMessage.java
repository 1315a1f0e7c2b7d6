/*
 * Holds a message of eight optional float fields (numbers 1 to 8) and eight nested EntryList
 * fields (numbers 11 to 18), with presence tracked in the single bit mask hasBits. Both write
 * paths, protobuf-style binary through CodedOutput and named output through StructWriter, emit
 * only fields whose bit is set, in ascending field order. The binary reader mergeFrom(CodedInput)
 * relies on that order for its fall-through path, and the JSON reader accepts each field under two
 * spellings from FloatDataDescriptors. Copy, merge and clear operations keep hasBits and
 * cachedSize in step with field changes, and clearFields differs from clear by leaving float
 * values in place.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message with up to eight optional float fields and up to eight nested
 * message fields.
 */
public final class FloatDataMessage extends AbstractMessage implements Cloneable {
    /**
     * Presence mask: bits 0x1 through 0x80 mark float1 to float8 and bits 0x100 through 0x8000
     * mark data1 to data8, so only the low 16 bits are used. Zero means empty, which isEmpty,
     * clear, clearFields and mergeFrom test.
     */
    private int hasBits;
	/**
	 * Starts with hasBits at 0 and empty lists, so a new instance is empty and equals any other
	 * message whose mask is 0.
	 */
	FloatDataMessage() {
	}

	/**
	 * <pre>
	 * float1 : First floating point field
	 * </pre>
	 * <p>
	 * <code>optional float float1 = 1;</code>
	 */
	private float float1;

	/**
	 * Each has* method tests one bit of hasBits; float1 uses the lowest bit and each later float
	 * field the next bit up, ending at 0x80 for float8.
	 */
	private boolean hasFloat1() {
		if ((hasBits & 0x00000001) != 0)
			return true;
		else
			return false;
	}

	/**
	 * <pre>
	 * float2 : Second floating point field
	 * </pre>
	 * <p>
	 * <code>optional float float2 = 2;</code>
	 */
	private float float2;

	private boolean hasFloat2() {
		if ((hasBits & 0x00000002) != 0)
			return true;
		else
			return false;
	}

	/**
	 * <pre>
	 * float3 : Third floating point field
	 * </pre>
	 * <p>
	 * <code>optional float float3 = 3;</code>
	 */
	private float float3;

	private boolean hasFloat3() {
		if ((hasBits & 0x00000004) != 0)
			return true;
		else
			return false;
	}

	/**
	 * <pre>
	 * float4 : Fourth floating point field
	 * </pre>
	 * <p>
	 * <code>optional float float4 = 4;</code>
	 */
	private float float4;

	private boolean hasFloat4() {
		if ((hasBits & 0x00000008) != 0)
			return true;
		else
			return false;
	}

	/**
	 * <pre>
	 * float5 : Fifth floating point field
	 * </pre>
	 * <p>
	 * <code>optional float float5 = 5;</code>
	 */
	private float float5;

	private boolean hasFloat5() {
		if ((hasBits & 0x00000010) != 0)
			return true;
		else
			return false;
	}

	/**
	 * <pre>
	 * float6 : Sixth floating point field
	 * </pre>
	 * <p>
	 * <code>optional float float6 = 6;</code>
	 */
	private float float6;

	private boolean hasFloat6() {
		if ((hasBits & 0x00000020) != 0)
			return true;
		else
			return false;
	}

	/**
	 * <pre>
	 * float7 : Seventh floating point field
	 * </pre>
	 * <p>
	 * <code>optional float float7 = 7;</code>
	 */
	private float float7;

	private boolean hasFloat7() {
		if ((hasBits & 0x00000040) != 0)
			return true;
		else
			return false;
	}

	/**
	 * <pre>
	 * float8 : Eighth floating point field
	 * </pre>
	 * <p>
	 * <code>optional float float8 = 8;</code>
	 */
	private float float8;

	private boolean hasFloat8() {
		if ((hasBits & 0x00000080) != 0)
			return true;
		else
			return false;
	}

	/**
	 * <pre>
	 * data1 : First nested message field, field number 11
	 * </pre>
	 */
	private final EntryList data1 = new EntryList();

	/**
	 * The data fields continue the mask from bit 8 (0x100) to bit 15 (0x8000); presence comes from
	 * the bit, not from how many entries the list holds.
	 */
	private boolean hasData1() {
		if ((hasBits & 0x00000100) != 0)
			return true;
		else
			return false;
	}

	/**
	 * <pre>
	 * data2 : Second nested message field, field number 12
	 * </pre>
	 */
	private final EntryList data2 = new EntryList();

	private boolean hasData2() {
		if ((hasBits & 0x00000200) != 0)
			return true;
		else
			return false;
	}

	/**
	 * <pre>
	 * data3 : Third nested message field, field number 13
	 * </pre>
	 */
	private final EntryList data3 = new EntryList();

	private boolean hasData3() {
		if ((hasBits & 0x00000400) != 0)
			return true;
		else
			return false;
	}

	/**
	 * <pre>
	 * data4 : Fourth nested message field, field number 14
	 * </pre>
	 */
	private final EntryList data4 = new EntryList();

	private boolean hasData4() {
		if ((hasBits & 0x00000800) != 0)
			return true;
		else
			return false;
	}

	/**
	 * <pre>
	 * data5 : Fifth nested message field, field number 15
	 * </pre>
	 */
	private final EntryList data5 = new EntryList();

	private boolean hasData5() {
		if ((hasBits & 0x00001000) != 0)
			return true;
		else
			return false;
	}

	/**
	 * <pre>
	 * data6 : Sixth nested message field, field number 16
	 * </pre>
	 */
	private final EntryList data6 = new EntryList();

	private boolean hasData6() {
		if ((hasBits & 0x00002000) != 0)
			return true;
		else
			return false;
	}

	/**
	 * <pre>
	 * data7 : Seventh nested message field, field number 17
	 * </pre>
	 */
	private final EntryList data7 = new EntryList();

	private boolean hasData7() {
		if ((hasBits & 0x00004000) != 0)
			return true;
		else
			return false;
	}

	/**
	 * <pre>
	 * data8 : Eighth nested message field, field number 18
	 * </pre>
	 */
	private final EntryList data8 = new EntryList();

	private boolean hasData8() {
		if ((hasBits & 0x00008000) != 0)
			return true;
		else
			return false;
	}


	/**
	 * Makes this message a copy of other: cached size, mask, all eight floats and, through
	 * EntryList.copyFrom, all eight lists. The body is skipped only when both masks are zero,
	 * since both then count as empty; if this one has bits and other has none, the copy still runs
	 * and leaves this one empty. Floats are copied whether or not their bit is set, so values left
	 * behind by clearFields travel along.
	 */
	public final FloatDataMessage copyFrom(final FloatDataMessage other) {
		cachedSize = other.cachedSize;
		if ((hasBits | other.hasBits) != 0) {
			hasBits = other.hasBits;
			float1 = other.float1;
			float2 = other.float2;
			float3 = other.float3;
			float4 = other.float4;
			float5 = other.float5;
			float6 = other.float6;
			float7 = other.float7;
			float8 = other.float8;
			data1.copyFrom(other.data1);
			data2.copyFrom(other.data2);
			data3.copyFrom(other.data3);
			data4.copyFrom(other.data4);
			data5.copyFrom(other.data5);
			data6.copyFrom(other.data6);
			data7.copyFrom(other.data7);
			data8.copyFrom(other.data8);
		}
		return this;
	}

	/**
	 * Overlays the fields set in other onto this one: each set bit in other turns on the same bit
	 * here and replaces the value, while fields unset in other keep their current value. Example:
	 * this has float1=1 and float2=2, other has only float2=5; the result has float1=1, float2=5
	 * and both bits set. Nested lists go through copyFrom, not an entry-by-entry merge.
	 */
	public final FloatDataMessage mergeFrom(final FloatDataMessage other) {
		// An empty other changes nothing, so the cached size is left as it is.
		if (other.isEmpty())
			return this;
		// Reset before any field changes because the serialized size may differ afterwards.
		cachedSize = -1;
		if (other.hasFloat1()) {
			hasBits |= 0x00000001;
			float1 = other.float1;
		}
		if (other.hasFloat2()) {
			hasBits |= 0x00000002;
			float2 = other.float2;
		}
		if (other.hasFloat3()) {
			hasBits |= 0x00000004;
			float3 = other.float3;
		}
		if (other.hasFloat4()) {
			hasBits |= 0x00000008;
			float4 = other.float4;
		}
		if (other.hasFloat5()) {
			hasBits |= 0x00000010;
			float5 = other.float5;
		}
		if (other.hasFloat6()) {
			hasBits |= 0x00000020;
			float6 = other.float6;
		}
		if (other.hasFloat7()) {
			hasBits |= 0x00000040;
			float7 = other.float7;
		}
		if (other.hasFloat8()) {
			hasBits |= 0x00000080;
			float8 = other.float8;
		}
		if (other.hasData1()) {
			hasBits |= 0x00000100;
			data1.copyFrom(other.data1);
		}
		if (other.hasData2()) {
			hasBits |= 0x00000200;
			data2.copyFrom(other.data2);
		}
		if (other.hasData3()) {
			hasBits |= 0x00000400;
			data3.copyFrom(other.data3);
		}
		if (other.hasData4()) {
			hasBits |= 0x00000800;
			data4.copyFrom(other.data4);
		}
		if (other.hasData5()) {
			hasBits |= 0x00001000;
			data5.copyFrom(other.data5);
		}
		if (other.hasData6()) {
			hasBits |= 0x00002000;
			data6.copyFrom(other.data6);
		}
		if (other.hasData7()) {
			hasBits |= 0x00004000;
			data7.copyFrom(other.data7);
		}
		if (other.hasData8()) {
			hasBits |= 0x00008000;
			data8.copyFrom(other.data8);
		}
		return this;
	}

	/**
	 * Full reset: clears the mask, sets every float back to 0 and empties every list. It returns
	 * early when the mask alone says the message is already empty.
	 */
	public final FloatDataMessage clear() {
		if (isEmpty())
			return this;
		cachedSize = -1;
		hasBits = 0;
		float1 = 0.0F;
		float2 = 0.0F;
		float3 = 0.0F;
		float4 = 0.0F;
		float5 = 0.0F;
		float6 = 0.0F;
		float7 = 0.0F;
		float8 = 0.0F;
		data1.clear();
		data2.clear();
		data3.clear();
		data4.clear();
		data5.clear();
		data6.clear();
		data7.clear();
		data8.clear();
		return this;
	}

	/**
	 * Lighter reset than clear: drops the mask and empties the lists but leaves float1 to float8
	 * holding their old numbers. Those numbers stay out of sight because equals, both writeTo
	 * methods and getSerializedSize read a float only after testing its bit, and every path that
	 * sets a bit also writes the value.
	 */
	public final FloatDataMessage clearFields() {
		if (isEmpty())
			return this;
		cachedSize = -1;
		hasBits = 0;
		data1.clear();
		data2.clear();
		data3.clear();
		data4.clear();
		data5.clear();
		data6.clear();
		data7.clear();
		data8.clear();
		return this;
	}

	/**
	 * Equal when the masks match exactly and every field set in this one compares equal; values of
	 * unset fields are ignored, so a message reset with clearFields equals a new one. Floats are
	 * compared with Strings.isEqual and lists with EntryList.equals.
	 */
	@Override
	public final boolean equals(final Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof FloatDataMessage))
			return false;
		final FloatDataMessage other = (FloatDataMessage) obj;
		return hasBits == other.hasBits
				&& (!hasFloat1() || Strings.isEqual(float1, other.float1))
				&& (!hasFloat2() || Strings.isEqual(float2, other.float2))
				&& (!hasFloat3() || Strings.isEqual(float3, other.float3))
				&& (!hasFloat4() || Strings.isEqual(float4, other.float4))
				&& (!hasFloat5() || Strings.isEqual(float5, other.float5))
				&& (!hasFloat6() || Strings.isEqual(float6, other.float6))
				&& (!hasFloat7() || Strings.isEqual(float7, other.float7))
				&& (!hasFloat8() || Strings.isEqual(float8, other.float8))
				&& (!hasData1() || data1.equals(other.data1))
				&& (!hasData2() || data2.equals(other.data2))
				&& (!hasData3() || data3.equals(other.data3))
				&& (!hasData4() || data4.equals(other.data4))
				&& (!hasData5() || data5.equals(other.data5))
				&& (!hasData6() || data6.equals(other.data6))
				&& (!hasData7() || data7.equals(other.data7))
				&& (!hasData8() || data8.equals(other.data8));
	}

	/**
	 * Fields are written in ascending field number, which is the order the fall-through fast path
	 * in mergeFrom(CodedInput) expects.
	 */
	@Override
	public final void writeTo(final CodedOutput output) throws IOException {
		// Each float tag is one byte: field number shifted left by 3 with wire type 5 (32-bit),
		// followed by four bytes. For example, float1 gives (1 << 3) | 5 = 13 and float8 gives (8
		// << 3) | 5 = 69.
		if ((hasBits & 0x00000001) != 0) {
			output.writeRawByte((byte) 13);
			output.writeFloatNoTag(float1);
		}
		if ((hasBits & 0x00000002) != 0) {
			output.writeRawByte((byte) 21);
			output.writeFloatNoTag(float2);
		}
		if ((hasBits & 0x00000004) != 0) {
			output.writeRawByte((byte) 29);
			output.writeFloatNoTag(float3);
		}
		if ((hasBits & 0x00000008) != 0) {
			output.writeRawByte((byte) 37);
			output.writeFloatNoTag(float4);
		}
		if ((hasBits & 0x00000010) != 0) {
			output.writeRawByte((byte) 45);
			output.writeFloatNoTag(float5);
		}
		if ((hasBits & 0x00000020) != 0) {
			output.writeRawByte((byte) 53);
			output.writeFloatNoTag(float6);
		}
		if ((hasBits & 0x00000040) != 0) {
			output.writeRawByte((byte) 61);
			output.writeFloatNoTag(float7);
		}
		if ((hasBits & 0x00000080) != 0) {
			output.writeRawByte((byte) 69);
			output.writeFloatNoTag(float8);
		}
		if ((hasBits & 0x00000100) != 0) {
			// Nested messages use wire type 2 (length-delimited): data1 is (11 << 3) | 2 = 90, up
			// to data5 at (15 << 3) | 2 = 122, the last tag below 128 that fits in a single varint
			// byte.
			output.writeRawByte((byte) 90);
			output.writeMessageNoTag(data1);
		}
		if ((hasBits & 0x00000200) != 0) {
			output.writeRawByte((byte) 98);
			output.writeMessageNoTag(data2);
		}
		if ((hasBits & 0x00000400) != 0) {
			output.writeRawByte((byte) 106);
			output.writeMessageNoTag(data3);
		}
		if ((hasBits & 0x00000800) != 0) {
			output.writeRawByte((byte) 114);
			output.writeMessageNoTag(data4);
		}
		if ((hasBits & 0x00001000) != 0) {
			output.writeRawByte((byte) 122);
			output.writeMessageNoTag(data5);
		}
		// two-byte tags 130, 138 and 146 written as little-endian shorts
		if ((hasBits & 0x00002000) != 0) {
			// Tag 130 for data6 is the varint bytes 0x82 0x01; as a little-endian short the low
			// byte 0x82 goes first, giving 0x0182 = 386, and in the same way 138 gives 394 and 146
			// gives 402.
			output.writeRawLittleEndian16((short) 386);
			output.writeMessageNoTag(data6);
		}
		if ((hasBits & 0x00004000) != 0) {
			output.writeRawLittleEndian16((short) 394);
			output.writeMessageNoTag(data7);
		}
		if ((hasBits & 0x00008000) != 0) {
			output.writeRawLittleEndian16((short) 402);
			output.writeMessageNoTag(data8);
		}
	}

	@Override
	public final int getSerializedSize() {
		// Must match writeTo byte for byte. Each float adds a 1-byte tag plus 4 fixed bytes, data1
		// to data5 add a 1-byte tag, and data6 to data8 add a 2-byte tag, each on top of
		// computeMessageSizeNoTag. Example: with float1 and data6 set, the size is 5 + 2 +
		// computeMessageSizeNoTag(data6).
		int size = 0;
		if ((hasBits & 0x00000001) != 0) {
			size += 1 + 4;
		}
		if ((hasBits & 0x00000002) != 0) {
			size += 1 + 4;
		}
		if ((hasBits & 0x00000004) != 0) {
			size += 1 + 4;
		}
		if ((hasBits & 0x00000008) != 0) {
			size += 1 + 4;
		}
		if ((hasBits & 0x00000010) != 0) {
			size += 1 + 4;
		}
		if ((hasBits & 0x00000020) != 0) {
			size += 1 + 4;
		}
		if ((hasBits & 0x00000040) != 0) {
			size += 1 + 4;
		}
		if ((hasBits & 0x00000080) != 0) {
			size += 1 + 4;
		}
		if ((hasBits & 0x00000100) != 0) {
			size += 1 + CodedOutput.computeMessageSizeNoTag(data1);
		}
		if ((hasBits & 0x00000200) != 0) {
			size += 1 + CodedOutput.computeMessageSizeNoTag(data2);
		}
		if ((hasBits & 0x00000400) != 0) {
			size += 1 + CodedOutput.computeMessageSizeNoTag(data3);
		}
		if ((hasBits & 0x00000800) != 0) {
			size += 1 + CodedOutput.computeMessageSizeNoTag(data4);
		}
		if ((hasBits & 0x00001000) != 0) {
			size += 1 + CodedOutput.computeMessageSizeNoTag(data5);
		}
		if ((hasBits & 0x00002000) != 0) {
			size += 2 + CodedOutput.computeMessageSizeNoTag(data6);
		}
		if ((hasBits & 0x00004000) != 0) {
			size += 2 + CodedOutput.computeMessageSizeNoTag(data7);
		}
		if ((hasBits & 0x00008000) != 0) {
			size += 2 + CodedOutput.computeMessageSizeNoTag(data8);
		}
		return size;
	}

	@Override
	public final void writeTo(final StructWriter writer) throws IOException {
		// Emits one object with an entry per set field, in the same order as the binary form and
		// labelled by the FieldKey constants. Unset fields are left out rather than written as
		// defaults.
		writer.beginObject();
		if ((hasBits & 0x00000001) != 0) {
			writer.writeFloat(FloatDataDescriptors.float1Key, float1);
		}
		if ((hasBits & 0x00000002) != 0) {
			writer.writeFloat(FloatDataDescriptors.float2Key, float2);
		}
		if ((hasBits & 0x00000004) != 0) {
			writer.writeFloat(FloatDataDescriptors.float3Key, float3);
		}
		if ((hasBits & 0x00000008) != 0) {
			writer.writeFloat(FloatDataDescriptors.float4Key, float4);
		}
		if ((hasBits & 0x00000010) != 0) {
			writer.writeFloat(FloatDataDescriptors.float5Key, float5);
		}
		if ((hasBits & 0x00000020) != 0) {
			writer.writeFloat(FloatDataDescriptors.float6Key, float6);
		}
		if ((hasBits & 0x00000040) != 0) {
			writer.writeFloat(FloatDataDescriptors.float7Key, float7);
		}
		if ((hasBits & 0x00000080) != 0) {
			writer.writeFloat(FloatDataDescriptors.float8Key, float8);
		}
		if ((hasBits & 0x00000100) != 0) {
			writer.writeMessage(FloatDataDescriptors.data1Key, data1);
		}
		if ((hasBits & 0x00000200) != 0) {
			writer.writeMessage(FloatDataDescriptors.data2Key, data2);
		}
		if ((hasBits & 0x00000400) != 0) {
			writer.writeMessage(FloatDataDescriptors.data3Key, data3);
		}
		if ((hasBits & 0x00000800) != 0) {
			writer.writeMessage(FloatDataDescriptors.data4Key, data4);
		}
		if ((hasBits & 0x00001000) != 0) {
			writer.writeMessage(FloatDataDescriptors.data5Key, data5);
		}
		if ((hasBits & 0x00002000) != 0) {
			writer.writeMessage(FloatDataDescriptors.data6Key, data6);
		}
		if ((hasBits & 0x00004000) != 0) {
			writer.writeMessage(FloatDataDescriptors.data7Key, data7);
		}
		if ((hasBits & 0x00008000) != 0) {
			writer.writeMessage(FloatDataDescriptors.data8Key, data8);
		}
		writer.endObject();
	}

	/**
	 * Returns a new instance holding a copy of this message.
	 */
	private FloatDataMessage copyInstance() {
		return new FloatDataMessage().copyFrom(this);
	}

	public final boolean isEmpty() {
		// Decided by the mask alone; list contents and leftover float values do not count.
		return hasBits == 0;
	}

	@Override
	public final AbstractMessage cloneMessage() {
		return copyInstance();
	}

	@Override
	public final AbstractMessage mergeFrom(final JsonReader input) throws IOException {
		// Merges the fields of a JSON object into this message, writing over existing values and
		// skipping unknown names. readFieldHash selects a case, and each field lists two hash
		// values, one for each spelling in its FieldKey. isAtField then confirms the name, because
		// a hash match alone does not prove it, and a mismatch is skipped as unknown.
		final FloatDataMessage me = this;
		input.beginObject();
		while (!input.isAtEnd()) {
			switch (input.readFieldHash()) {
				case -1271649963:
				case -766441714:
					if (input.isAtField(FloatDataDescriptors.float1Key)) {
						// A JSON null leaves the field and its bit untouched instead of setting a
						// default.
						if (!input.trySkipNullValue()) {
							// Read as a double and narrowed to float, so precision beyond a float
							// is lost; 0.1, for instance, becomes the nearest float to 0.1.
							me.float1 = (float) input.readDouble();
							me.hasBits |= 0x00000001;
						}
						break;
					}
					input.skipUnknownField();
					break;
				case -1271649962:
				case -766441713:
					if (input.isAtField(FloatDataDescriptors.float2Key)) {
						if (!input.trySkipNullValue()) {
							me.float2 = (float) input.readDouble();
							me.hasBits |= 0x00000002;
						}
						break;
					}
					input.skipUnknownField();
					break;
				case -1271649961:
				case -766441712:
					if (input.isAtField(FloatDataDescriptors.float3Key)) {
						if (!input.trySkipNullValue()) {
							me.float3 = (float) input.readDouble();
							me.hasBits |= 0x00000004;
						}
						break;
					}
					input.skipUnknownField();
					break;
				case -1271649960:
				case -766441711:
					if (input.isAtField(FloatDataDescriptors.float4Key)) {
						if (!input.trySkipNullValue()) {
							me.float4 = (float) input.readDouble();
							me.hasBits |= 0x00000008;
						}
						break;
					}
					input.skipUnknownField();
					break;
				case -1271649959:
				case -766441710:
					if (input.isAtField(FloatDataDescriptors.float5Key)) {
						if (!input.trySkipNullValue()) {
							me.float5 = (float) input.readDouble();
							me.hasBits |= 0x00000010;
						}
						break;
					}
					input.skipUnknownField();
					break;
				case -1271649958:
				case -766441709:
					if (input.isAtField(FloatDataDescriptors.float6Key)) {
						if (!input.trySkipNullValue()) {
							me.float6 = (float) input.readDouble();
							me.hasBits |= 0x00000020;
						}
						break;
					}
					input.skipUnknownField();
					break;
				case -1271649957:
				case -766441708:
					if (input.isAtField(FloatDataDescriptors.float7Key)) {
						if (!input.trySkipNullValue()) {
							me.float7 = (float) input.readDouble();
							me.hasBits |= 0x00000040;
						}
						break;
					}
					input.skipUnknownField();
					break;
				case -1271649956:
				case -766441707:
					if (input.isAtField(FloatDataDescriptors.float8Key)) {
						if (!input.trySkipNullValue()) {
							me.float8 = (float) input.readDouble();
							me.hasBits |= 0x00000080;
						}
						break;
					}
					input.skipUnknownField();
					break;
				case 95356359:
				case -1338918692:
					if (input.isAtField(FloatDataDescriptors.data1Key)) {
						if (!input.trySkipNullValue()) {
							// The existing list is passed in rather than replaced, and the bit is
							// set even when the JSON object is empty.
							input.readMessage(me.data1);
							me.hasBits |= 0x00000100;
						}
						break;
					}
					input.skipUnknownField();
					break;
				case 95356360:
				case -1338918691:
					if (input.isAtField(FloatDataDescriptors.data2Key)) {
						if (!input.trySkipNullValue()) {
							input.readMessage(me.data2);
							me.hasBits |= 0x00000200;
						}
						break;
					}
					input.skipUnknownField();
					break;
				case 95356361:
				case -1338918690:
					if (input.isAtField(FloatDataDescriptors.data3Key)) {
						if (!input.trySkipNullValue()) {
							input.readMessage(me.data3);
							me.hasBits |= 0x00000400;
						}
						break;
					}
					input.skipUnknownField();
					break;
				case 95356362:
				case -1338918689:
					if (input.isAtField(FloatDataDescriptors.data4Key)) {
						if (!input.trySkipNullValue()) {
							input.readMessage(me.data4);
							me.hasBits |= 0x00000800;
						}
						break;
					}
					input.skipUnknownField();
					break;
				case 95356363:
				case -1338918688:
					if (input.isAtField(FloatDataDescriptors.data5Key)) {
						if (!input.trySkipNullValue()) {
							input.readMessage(me.data5);
							me.hasBits |= 0x00001000;
						}
						break;
					}
					input.skipUnknownField();
					break;
				case 95356364:
				case -1338918687:
					if (input.isAtField(FloatDataDescriptors.data6Key)) {
						if (!input.trySkipNullValue()) {
							input.readMessage(me.data6);
							me.hasBits |= 0x00002000;
						}
						break;
					}
					input.skipUnknownField();
					break;
				case 95356365:
				case -1338918686:
					if (input.isAtField(FloatDataDescriptors.data7Key)) {
						if (!input.trySkipNullValue()) {
							input.readMessage(me.data7);
							me.hasBits |= 0x00004000;
						}
						break;
					}
					input.skipUnknownField();
					break;
				case 95356366:
				case -1338918685:
					if (input.isAtField(FloatDataDescriptors.data8Key)) {
						if (!input.trySkipNullValue()) {
							input.readMessage(me.data8);
							me.hasBits |= 0x00008000;
						}
						break;
					}
					input.skipUnknownField();
					break;
				default:
					input.skipUnknownField();
					break;
			}
		}
		input.endObject();
		return me;
	}

	@Override
	public final AbstractMessage mergeFrom(final AbstractMessage message) {
		// Throws ClassCastException when message is not a FloatDataMessage; a null argument fails
		// when the typed mergeFrom calls isEmpty on it.
		return this.mergeFrom((FloatDataMessage) message);
	}

	@Override
	public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
		// Reads tag/value pairs until tag 0 or until skipField returns false. Each case reads its
		// value, sets its bit and reads the next tag. If that tag belongs to the next field,
		// control falls into the next case without passing back through the switch; otherwise
		// break returns to the loop, which dispatches the tag.
		final FloatDataMessage me = this;
		int tag = input.readTag();
		while (true) {
			// fields are expected in order, so each case falls through to the next tag
			switch (tag) {
				// Example with tags 13, 29, 0: case 13 reads float1, sees 29 rather than 21 and
				// breaks. The loop sends 29 to float3, which sees 0 rather than 37 and breaks, and
				// case 0 then returns. A repeated float tag overwrites the earlier value.
				case 13:
					me.float1 = input.readFloat();
					me.hasBits |= 0x00000001;
					tag = input.readTag();
					if (tag != 21)
						break;
				case 21:
					me.float2 = input.readFloat();
					me.hasBits |= 0x00000002;
					tag = input.readTag();
					if (tag != 29)
						break;
				case 29:
					me.float3 = input.readFloat();
					me.hasBits |= 0x00000004;
					tag = input.readTag();
					if (tag != 37)
						break;
				case 37:
					me.float4 = input.readFloat();
					me.hasBits |= 0x00000008;
					tag = input.readTag();
					if (tag != 45)
						break;
				case 45:
					me.float5 = input.readFloat();
					me.hasBits |= 0x00000010;
					tag = input.readTag();
					if (tag != 53)
						break;
				case 53:
					me.float6 = input.readFloat();
					me.hasBits |= 0x00000020;
					tag = input.readTag();
					if (tag != 61)
						break;
				case 61:
					me.float7 = input.readFloat();
					me.hasBits |= 0x00000040;
					tag = input.readTag();
					if (tag != 69)
						break;
				case 69:
					me.float8 = input.readFloat();
					me.hasBits |= 0x00000080;
					tag = input.readTag();
					if (tag != 90)
						break;
				case 90:
					input.readMessage(me.data1);
					me.hasBits |= 0x00000100;
					tag = input.readTag();
					if (tag != 98)
						break;
				case 98:
					input.readMessage(me.data2);
					me.hasBits |= 0x00000200;
					tag = input.readTag();
					if (tag != 106)
						break;
				case 106:
					input.readMessage(me.data3);
					me.hasBits |= 0x00000400;
					tag = input.readTag();
					if (tag != 114)
						break;
				case 114:
					input.readMessage(me.data4);
					me.hasBits |= 0x00000800;
					tag = input.readTag();
					if (tag != 122)
						break;
				case 122:
					input.readMessage(me.data5);
					me.hasBits |= 0x00001000;
					tag = input.readTag();
					if (tag != 130)
						break;
				// 130 is data6's two-byte varint tag, the same value that writeTo stores as the
				// little-endian short 386.
				case 130:
					input.readMessage(me.data6);
					me.hasBits |= 0x00002000;
					tag = input.readTag();
					if (tag != 138)
						break;
				case 138:
					input.readMessage(me.data7);
					me.hasBits |= 0x00004000;
					tag = input.readTag();
					if (tag != 146)
						break;
				case 146:
					input.readMessage(me.data8);
					me.hasBits |= 0x00008000;
					tag = input.readTag();
					// After data8 only the end is expected, so tag 0 falls into the return below.
					if (tag != 0)
						break;
				case 0:
					return me;
				default: {
					// Unknown tags are skipped and parsing goes on; when skipField returns false,
					// parsing stops and everything read so far is kept.
					if (!input.skipField(tag)) {
						return me;
					}
					tag = input.readTag();
					break;
				}
			}
		}
	}

	@Override
	public final AbstractMessage clearQuick() {
		// Uses the lighter clearFields, so float values stay behind under a zero mask.
		return this.clearFields();
	}

	public final AbstractMessage clearInstance() {
		// Full reset through clear, which also zeroes the floats.
		return this.clear();
	}

	public final AbstractMessage mergeBaseCopy(final AbstractMessage message) {
		// The call is copyFrom rather than mergeFrom, so every field here, set or not, is replaced
		// by the argument's. An argument of another message type throws ClassCastException.
		return this.copyFrom((FloatDataMessage) message);
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		// Built through copyFrom on a new instance rather than Object.clone, so the copy owns its
		// own EntryList objects instead of sharing this message's lists.
		return copyInstance();
	}
}
