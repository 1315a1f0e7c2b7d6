/*
 * Holds a key status record with three optional fields: a Result2 status number, a key byte list
 * and a debug list, each marked present by a bit in bitField0_. It converts to and from a tagged
 * binary stream and a named-field form, and writeTo, getSerializedSize and equals consider only
 * fields whose bit is set. getKey marks the key present. status and debug become present only
 * through parsing or mergeFrom(KeyStatus).
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Key Status
 */
public final class KeyStatus extends AbstractMessage implements Cloneable {
    /**
     * Bits: 0x01 status, 0x02 key, 0x04 debug.
     */
    private int bitField0_;

	KeyStatus() {
	}

	/**
	 * Number of a {@link Result2}
	 */
	public int status;

	public final boolean hasStatus() {
		return (bitField0_ & 0x01) != 0;
	}

	private final EntryList key = new EntryList();

	/**
	 * Marks the key as present and returns it for modification
	 */
	public final EntryList getKey() {
		// The bit is set even when the caller only reads, so an untouched empty key is then
		// written and compared as present.
		bitField0_ |= 0x02;
		return key;
	}

	/**
	 * Filling debug directly does not set bit 0x04, so it is written only after a parser or
	 * mergeFrom(KeyStatus) has turned the bit on.
	 */
	public final EntryList debug = new EntryList();

	@Override
	public final AbstractMessage clear() {
		return clearAll();
	}

	/**
	 * Returns early when no bit is set; otherwise resets status, both lists, all bits and
	 * cachedSize.
	 */
	public final KeyStatus clearAll() {
		if (isEmpty())
			return this;
		cachedSize = -1;
		bitField0_ = 0;
		status = 0;
		key.clear();
		debug.clear();

		return this;
	}

	/**
	 * Replaces this state with other's whenever either side has a bit set, so fields absent in
	 * other become absent here; with both empty only cachedSize is copied.
	 */
	public final KeyStatus mergeFrom(KeyStatus other) {
		this.cachedSize = other.cachedSize;
		if ((bitField0_ | other.bitField0_) != 0) {
			bitField0_ = other.bitField0_;
			status = other.status;
			key.copyFrom(other.key);
			debug.copyFrom(other.debug);
		}
		return this;
	}

	@Override
	public final KeyStatus clearQuick() {
		if (isEmpty())
			return this;
		cachedSize = -1;
		bitField0_ = 0;
		key.clear();
		debug.clear();

		return this;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof KeyStatus))
			return false;
		final KeyStatus other = (KeyStatus) obj;
		// Bits must match exactly: a KeyStatus whose key was fetched through getKey but left empty
		// is unequal to a fresh one.
		if ((bitField0_ != other.bitField0_)
			|| (hasStatus() && status != other.status)
			|| (((bitField0_ & 0x02) != 0) && (!key.equals(other.key)))
			|| (((bitField0_ & 0x04) != 0) && (!debug.equals(other.debug))))
			return false;
		return true;
	}

	@Override
	public final void writeTo(CodedOutput out) throws IOException {
		if ((bitField0_ & 0x01) != 0) {
			out.writeRawByte((byte) 80);
			final int number = status;
			out.writeInt32(number);
		}
		if ((bitField0_ & 0x02) != 0) {
			out.writeRawByte((byte) 10);
			out.writeBytes(key);
		}
		if ((bitField0_ & 0x04) != 0) {
			out.writeRawByte((byte) 90);
			out.writeList(debug);
		}
	}

	/**
	 * Adds one tag byte plus the value size for each present field, matching writeTo exactly.
	 */
	@Override
	public final int getSerializedSize() {
		int size = 0;
		if ((bitField0_ & 0x01) != 0) {
			size += 1 + CodedOutput.computeInt32Size(status);
		}
		if ((bitField0_ & 0x02) != 0) {
			size += 1 + CodedOutput.computeBytesSize(key);
		}
		if ((bitField0_ & 0x04) != 0) {
			size += 1 + CodedOutput.computeListSize(debug);
		}
		return size;
	}

	@Override
	public final AbstractMessage mergeFrom(CodedInput in) throws IOException {
		int tag = in.readTag();
		// Tags are chained 80, 10, 90, the order writeTo emits, so a full record reads by falling
		// through status, key and debug until tag 0 breaks out; a tag out of that order re-enters
		// the switch.
		read : while (true) {
			switch (tag) {
				case 0: // Done reading
					break read;
				case 80: {
					final int number = in.readInt32();
					// An unknown status number is read and discarded, leaving status and its bit
					// unchanged.
					if (Result2.forNumber(number) != null) {
						status = number;
						bitField0_ |= 0x01;
					}
					tag = in.readTag();
					if (tag != 10) {
						continue read; // switch
					}
				}
				case 10: {
					in.readBytes(key);
					bitField0_ |= 0x02;
					tag = in.readTag();
					if (tag != 90) {
						continue read; // switch
					}
				}
				case 90: {
					in.readList(debug);
					bitField0_ |= 0x04;
					tag = in.readTag();
					if (tag == 0) {
						break read;
					}
					continue read; // switch
				}
				default: // Handle unknown values
					// A false skipField ends reading with the fields already read kept.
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

	@Override
	public final void writeTo(StructWriter out) throws IOException {
		out.startObject();
		if ((bitField0_ & 0x01) != 0) {
			out.writeEnum(KeyStatusFields.statusField, status, Result2.getLookup());
		}
		if ((bitField0_ & 0x02) != 0) {
			out.writeBytes(KeyStatusFields.keyField, key);
		}
		if ((bitField0_ & 0x04) != 0) {
			out.writeList(KeyStatusFields.debugField, debug);
		}
		out.endObject();
	}

	/**
	 * Unknown fields, unknown status names and names matching only by hash are skipped without
	 * touching any bit.
	 */
	@Override
	public final AbstractMessage mergeFrom(JsonReader in) throws IOException {
		if (!in.beginObject())
			return this;
		while (!in.isAtEnd()) // next field
		{
			switch (in.readFieldHash()) {
				case -892481550: { // statusField
					if (in.isAtField(KeyStatusFields.statusField)) {
						final EnumValue value = in.readEnum(Result2.getLookup());
						if (value != null) {
							status = value.getNumber();
							bitField0_ |= 0x01;
						} else
							in.skipUnknownEnumValue();
						break;
					}
					in.skipUnknownField();
					break;
				}
				case 106079: { // keyField
					if (in.isAtField(KeyStatusFields.keyField)) {
						in.readBytes(key);
						bitField0_ |= 0x02;
						break;
					}
					in.skipUnknownField();
					break;
				}
				case 95458899: { // debugField
					if (in.isAtField(KeyStatusFields.debugField)) {
						in.readList(debug);
						bitField0_ |= 0x04;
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

	private KeyStatus createCopy() {
		return new KeyStatus().mergeFrom(this);
	}

	private boolean isEmpty() {
		return bitField0_ == 0;
	}

	@Override
	public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
		return createCopy();
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return createCopy();
	}

	/**
	 * Throws ClassCastException unless other is a KeyStatus.
	 */
	@Override
	public final AbstractMessage mergeFrom(AbstractMessage other) {
		return mergeFrom((KeyStatus) other);
	}

}
