/*
 * Holds one block record with six optional fields (offset, length, partition, status, data and
 * debug) and converts it to and from a tagged binary stream and a named-field object form. Each
 * field has a bit in bitField0_ that marks it present. Setters and the three mergeFrom variants
 * set these bits, and writeTo, getSerializedSize and equals look only at fields whose bit is on.
 * partition and status hold numbers of Tier and Result2 constants, and the parsers keep only
 * numbers those enums know. mergeFrom(Block) copies state and backs clone and cloneMessage.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Block extends AbstractMessage implements Cloneable {
    /**
     * Presence bits: 0x01 offset, 0x02 length, 0x04 partition, 0x08 status, 0x10 data, 0x20 debug;
     * a field counts as set only when its bit is on, whatever value it stores.
     */
    private int bitField0_;

	Block() {
	}

	/**
	 * Assigning offset or length directly does not set a bit, so the value is neither written nor
	 * compared; setOffset and setLength set the bit as well.
	 */
	public int offset;

	public final Block setOffset(int value) {
		bitField0_ |= 0x01;
		this.offset = value;
		return this;
	}

	public int length;

	public final Block setLength(int value) {
		bitField0_ |= 0x02;
		this.length = value;
		return this;
	}

	/**
	 * Number of a {@link Tier}
	 */
	private int partition;

	/**
	 * Stores the constant's number, not the constant; a null value throws NullPointerException
	 * when its number is read.
	 */
	public final Block setPartition(Tier value) {
		bitField0_ |= 0x04;
		this.partition = value.number;
		return this;
	}

	/**
	 * Number of a {@link Result2}
	 */
	public int status;

	public final boolean hasStatus() {
		return (bitField0_ & 0x08) != 0;
	}

	/**
	 * Block data
	 */
	public final EntryList data = new EntryList();

	/**
	 * data and debug have no setter, and status has none either; their bits are turned on only by
	 * a parser or by mergeFrom(Block) copying bits, so filling a list directly leaves it out of
	 * writeTo and equals unless its bit is already set.
	 */
	public final EntryList debug = new EntryList();

	public final boolean hasDebug() {
		return (bitField0_ & 0x20) != 0;
	}

	@Override
	public final AbstractMessage clear() {
		return clearAll();
	}

	/**
	 * Returns at once when no bit is set, so values placed in public fields without a bit survive;
	 * otherwise zeroes every scalar, empties both lists, clears all bits and sets cachedSize to
	 * -1.
	 */
	public final Block clearAll() {
		if (isEmpty())
			return this;
		cachedSize = -1;
		bitField0_ = 0;
		offset = 0;
		length = 0;
		partition = 0;
		status = 0;
		data.clear();
		debug.clear();

		return this;
	}

	/**
	 * Overwrites rather than merges: when either side has any bit set, every value and the whole
	 * bit set are taken from other, so a field this had but other lacks becomes absent; e.g. this
	 * with offset set (bits 0x01) and an empty other ends with bits 0. When both are empty only
	 * cachedSize is copied.
	 */
	public final Block mergeFrom(Block other) {
		this.cachedSize = other.cachedSize;
		if ((bitField0_ | other.bitField0_) != 0) {
			bitField0_ = other.bitField0_;
			offset = other.offset;
			length = other.length;
			partition = other.partition;
			status = other.status;
			data.copyFrom(other.data);
			debug.copyFrom(other.debug);
		}
		return this;
	}

	@Override
	public final Block clearQuick() {
		if (isEmpty())
			return this;
		cachedSize = -1;
		bitField0_ = 0;
		data.clear();
		debug.clear();

		return this;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof Block))
			return false;
		// Bit sets must match exactly, so a field set to zero differs from an absent one:
		// setOffset(0) on one Block and nothing on another gives bits 0x01 against 0, and the
		// result is false.
		final Block other = (Block) obj;
		// Fields whose presence bit is unset are ignored, so leftover values after clearQuick() do not
		// affect equality.
		if ((bitField0_ != other.bitField0_)
			|| (((bitField0_ & 0x01) != 0) && (offset != other.offset))
			|| (((bitField0_ & 0x02) != 0) && (length != other.length))
			|| (((bitField0_ & 0x04) != 0) && (partition != other.partition))
			|| (hasStatus() && status != other.status)
			|| (((bitField0_ & 0x10) != 0) && (!data.equals(other.data)))
			|| (hasDebug() && !debug.equals(other.debug)))
			return false;
		return true;
	}

	/**
	 * Writes each present field as one raw tag byte followed by its value; each tag byte here must
	 * equal the case label mergeFrom(CodedInput) uses for that field.
	 */
	@Override
	public final void writeTo(CodedOutput out) throws IOException {
		if ((bitField0_ & 0x01) != 0) {
			out.writeRawByte((byte) 16);
			out.writeInt32(offset);
		}
		if ((bitField0_ & 0x02) != 0) {
			out.writeRawByte((byte) 24);
			out.writeInt32(length);
		}
		if ((bitField0_ & 0x04) != 0) {
			out.writeRawByte((byte) 8);
			// Enum fields are written as their plain stored number, so an unknown constant cannot
			// appear here.
			final int number = partition;
			out.writeInt32(number);
		}
		if ((bitField0_ & 0x08) != 0) {
			out.writeRawByte((byte) 80);
			final int number = status;
			out.writeInt32(number);
		}
		if ((bitField0_ & 0x10) != 0) {
			out.writeRawByte((byte) 66);
			out.writeBytes(data);
		}
		if ((bitField0_ & 0x20) != 0) {
			out.writeRawByte((byte) 90);
			out.writeList(debug);
		}
	}

	/**
	 * Mirrors writeTo field by field: each present field adds 1 for its single tag byte plus the
	 * size CodedOutput computes for its value, so any change to writeTo must be repeated here.
	 */
	@Override
	public final int getSerializedSize() {
		int size = 0;
		if ((bitField0_ & 0x01) != 0) {
			size += 1 + CodedOutput.computeInt32Size(offset);
		}
		if ((bitField0_ & 0x02) != 0) {
			size += 1 + CodedOutput.computeInt32Size(length);
		}
		if ((bitField0_ & 0x04) != 0) {
			size += 1 + CodedOutput.computeInt32Size(partition);
		}
		if ((bitField0_ & 0x08) != 0) {
			size += 1 + CodedOutput.computeInt32Size(status);
		}
		if ((bitField0_ & 0x10) != 0) {
			size += 1 + CodedOutput.computeBytesSize(data);
		}
		if ((bitField0_ & 0x20) != 0) {
			size += 1 + CodedOutput.computeListSize(debug);
		}
		return size;
	}

	@Override
	public final AbstractMessage mergeFrom(CodedInput in) throws IOException {
		int tag = in.readTag();
		// Cases are chained 8, 16, 24, 66, 80, 90: after a field, the next tag is read and, if it
		// is the one expected next, control falls into that case; any other tag re-enters the
		// switch. Output of writeTo (16, 24, 8, 80, 66, 90) reads as: 16 falls into 24, then 8,
		// 80, 66 and 90 each re-enter the switch, and the final 0 breaks out.
		read : while (true) {
			switch (tag) {
				case 0: // Done reading
					break read;
				case 8: {
					final int number = in.readInt32();
					// A number Tier does not know is consumed but dropped, leaving partition and
					// its bit as they were.
					if (Tier.forNumber(number) != null) {
						partition = number;
						bitField0_ |= 0x04;
					}
					tag = in.readTag();
					if (tag != 16) {
						continue read; // switch
					}
				}
				case 16: {
					offset = in.readInt32();
					bitField0_ |= 0x01;
					tag = in.readTag();
					if (tag != 24) {
						continue read; // switch
					}
				}
				case 24: {
					length = in.readInt32();
					bitField0_ |= 0x02;
					tag = in.readTag();
					if (tag != 66) {
						continue read; // switch
					}
				}
				case 66: {
					in.readBytes(data);
					bitField0_ |= 0x10;
					tag = in.readTag();
					if (tag != 80) {
						continue read; // switch
					}
				}
				case 80: {
					final int number = in.readInt32();
					if (Result2.forNumber(number) != null) {
						status = number;
						bitField0_ |= 0x08;
					}
					tag = in.readTag();
					if (tag != 90) {
						continue read; // switch
					}
				}
				case 90: {
					in.readList(debug);
					bitField0_ |= 0x20;
					tag = in.readTag();
					if (tag == 0) {
						break read;
					}
					continue read; // switch
				}
				default: // Handle unknown values
					// When skipField reports false, reading stops and keeps whatever fields were
					// read before it.
					if (in.skipField(tag)) {
						tag = in.readTag();
						continue read; // done with switch
					} else {
						break read; // found end tag
					}
			}
		}
		return this;
	}

	/**
	 * Writes present fields under the names in BlockFields, passing enum numbers along with their
	 * lookup.
	 */
	@Override
	public final void writeTo(StructWriter out) throws IOException {
		out.startObject();
		if ((bitField0_ & 0x01) != 0) {
			out.writeInt32(BlockFields.offsetField, offset);
		}
		if ((bitField0_ & 0x02) != 0) {
			out.writeInt32(BlockFields.lengthField, length);
		}
		if ((bitField0_ & 0x04) != 0) {
			out.writeEnum(BlockFields.partitionField, partition, Tier.getLookup());
		}
		if ((bitField0_ & 0x08) != 0) {
			out.writeEnum(BlockFields.statusField, status, Result2.getLookup());
		}
		if ((bitField0_ & 0x10) != 0) {
			out.writeBytes(BlockFields.dataField, data);
		}
		if ((bitField0_ & 0x20) != 0) {
			out.writeList(BlockFields.debugField, debug);
		}
		out.endObject();
	}

	/**
	 * A false beginObject returns this unchanged. Each name is switched on by hash, then isAtField
	 * checks the exact name, so a different name with the same hash is skipped instead of stored.
	 * An unknown enum name is skipped and leaves the old value and bit.
	 */
	@Override
	public final AbstractMessage mergeFrom(JsonReader in) throws IOException {
		if (!in.beginObject())
			return this;
		while (!in.isAtEnd()) // next field
		{
			switch (in.readFieldHash()) {
				case -1019779949: { // offsetField
					if (in.isAtField(BlockFields.offsetField)) {
						offset = in.readInt32();
						bitField0_ |= 0x01;
						break;
					}
					in.skipUnknownField();
					break;
				}
				case -1106363674: { // lengthField
					if (in.isAtField(BlockFields.lengthField)) {
						length = in.readInt32();
						bitField0_ |= 0x02;
						break;
					}
					in.skipUnknownField();
					break;
				}
				case -1799810326: { // partitionField
					if (in.isAtField(BlockFields.partitionField)) {
						final EnumValue value = in.readEnum(Tier.getLookup());
						if (value != null) {
							partition = value.getNumber();
							bitField0_ |= 0x04;
						} else
							in.skipUnknownEnumValue();
						break;
					}
					in.skipUnknownField();
					break;
				}
				case -892481550: { // statusField
					if (in.isAtField(BlockFields.statusField)) {
						final EnumValue value = in.readEnum(Result2.getLookup());
						if (value != null) {
							status = value.getNumber();
							bitField0_ |= 0x08;
						} else
							in.skipUnknownEnumValue();
						break;
					}
					in.skipUnknownField();
					break;
				}
				case 3076010: { // dataField
					if (in.isAtField(BlockFields.dataField)) {
						in.readBytes(data);
						bitField0_ |= 0x10;
						break;
					}
					in.skipUnknownField();
					break;
				}
				case 95458899: { // debugField
					if (in.isAtField(BlockFields.debugField)) {
						in.readList(debug);
						bitField0_ |= 0x20;
						break;
					}
					in.skipUnknownField();
					break;
				}
				default: {
					in.skipUnknownField(); // eat unknown field
				}
			}
		}
		in.endObject();
		return this;
	}

	/**
	 * Copies onto a fresh empty instance, so an empty source yields an empty copy.
	 */
	private Block createCopy() {
		return new Block().mergeFrom(this);
	}

	private boolean isEmpty() {
		return bitField0_ == 0;
	}

	@Override
	public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
		return createCopy();
	}

	/**
	 * Neither clone method calls super.clone, so no CloneNotSupportedException arises from this
	 * class itself.
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException {
		return createCopy();
	}

	/**
	 * Throws ClassCastException unless other is a Block.
	 */
	@Override
	public final AbstractMessage mergeFrom(AbstractMessage other) {
		return mergeFrom((Block) other);
	}

}
