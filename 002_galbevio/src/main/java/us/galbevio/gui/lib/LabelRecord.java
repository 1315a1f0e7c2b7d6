package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Three optional string fields; bits in presenceBits: label=1, uploadDate=2, hash=4.
 */
public final class LabelRecord extends AbstractMessage implements Cloneable {
	private int presenceBits;
	// fields
	private final EntryList label = new EntryList();
	public final EntryList uploadDate = new EntryList();
	public final EntryList hash = new EntryList();

	// constructors
	private LabelRecord() {}

	public static LabelRecord newInstance() {
		return new LabelRecord();
	}

	// properties
	public final String getLabel() {
		// Reads the stored label even when bit 1 is clear, so an absent label gives whatever the
		// buffer holds after clearing.
		return label.toString();
	}

	// copy/merge functionality
	private LabelRecord mergeOther(LabelRecord other) {
		cachedSize = other.cachedSize;
		// Only the presence bits from other are kept, so fields absent on other count as absent
		// here.
		if ((presenceBits | other.presenceBits) != 0) {
			presenceBits = other.presenceBits;
			label.copyFrom(other.label);
			uploadDate.copyFrom(other.uploadDate);
			hash.copyFrom(other.hash);
		}
		return this;
	}

	// interface: object
	@Override
	public final boolean equals(final Object object) {
		if(object == this) return true;
		if(!(object instanceof LabelRecord)) return false;
		LabelRecord other = (LabelRecord) object;
		// Presence bits must match before any value is compared.
		if (presenceBits != other.presenceBits) return false;
		if (((presenceBits & 1) != 0) && !label.equals(other.label)) return false;
		if (((presenceBits & 2) != 0) && !uploadDate.equals(other.uploadDate)) return false;
		if (((presenceBits & 4) != 0) && !hash.equals(other.hash)) return false;
		return true;
	}

	// serialization
	@Override
	public final void writeTo(final CodedOutput output) throws IOException {
		if ((presenceBits & 1) != 0) {
			// Tags 0x0A, 0x12, 0x1A are fields 1 to 3 with wire type 2, each one byte.
			output.writeRawByte((byte) 0xA); // field #1, type 2
			output.writeStringNoTag(label);
		}
		if ((presenceBits & 2) != 0) {
			output.writeRawByte((byte) 0x12); // field #2, type 2
			output.writeStringNoTag(uploadDate);
		}
		if ((presenceBits & 4) != 0) {
			output.writeRawByte((byte) 0x1A); // field #3, type 2
			output.writeStringNoTag(hash);
		}
	}

	@Override
	public final int getSerializedSize() {
		int size = 0;
		if ((presenceBits & 1) != 0) {
			size += 1 + CodedOutput.computeStringSizeNoTag(label);
		}
		if ((presenceBits & 2) != 0) {
			size += 1 + CodedOutput.computeStringSizeNoTag(uploadDate);
		}
		if ((presenceBits & 4) != 0) {
			size += 1 + CodedOutput.computeStringSizeNoTag(hash);
		}
		return size;
	}

	@Override
	public final void writeTo(final StructWriter writer) throws IOException {
		writer.beginObject();
		if ((presenceBits & 1) != 0) {
			writer.writeString(LabelRecordFields.labelKey, label);
		}
		if ((presenceBits & 2) != 0) {
			writer.writeString(LabelRecordFields.uploadDateKey, uploadDate);
		}
		if ((presenceBits & 4) != 0) {
			writer.writeString(LabelRecordFields.hashKey, hash);
		}
		writer.endObject();
	}

	private LabelRecord copy() {
		return new LabelRecord().mergeOther(this);
	}

	private boolean isEmpty() {
		if(presenceBits != 0) return false;
		return true;
	}

	// factory
	public static MessageFactory<LabelRecord> parser() {
		return LabelRecordFactory.INSTANCE;
	}

	// interface: cloneable
	@Override
	public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
		return copy();
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return copy();
	}

	// copy from a message of the same type
	@Override
	public final AbstractMessage mergeFrom(final AbstractMessage other) {
		return mergeOther((LabelRecord) other);
	}

	@Override
	public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
		if (!reader.beginObject()) {
			return this;
		}
		while (!reader.isAtEnd()) {
			switch (reader.readFieldHash()) {
				case 102727412: // label
					if (reader.isAtField(LabelRecordFields.labelKey)) {
						reader.readString(label);
						presenceBits |= 1;  // label
					} else {
						reader.skipUnknownField();
					}
					break;
				// Both names of uploadDate land here through their two hashes.
				case -243562161: // uploadDate, upload_date
				case 1064514348:
					if (reader.isAtField(LabelRecordFields.uploadDateKey)) {
						reader.readString(uploadDate);
						presenceBits |= 2;  // uploadDate
					} else {
						reader.skipUnknownField();
					}
					break;
				case 3195150: // hash
					if (reader.isAtField(LabelRecordFields.hashKey)) {
						reader.readString(hash);
						presenceBits |= 4;  // hash
					} else {
						reader.skipUnknownField();
					}
					break;
				default:
					reader.skipUnknownField();
					break;
			}
		}
		reader.endObject();
		return this;
	}

	@Override
	public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
		int tag = input.readTag();
		while (true) {
			switch (tag) {
				case 0:
					return this;
				// Fields read in number order fall through without going back to the switch.
				case 10: { // field #1, type 2
					input.readString(label); // label
					presenceBits |= 1;
					tag = input.readTag();
					if (tag != 18) // field #2, type 2
						break;
				}
				case 18: { // field #2, type 2
					input.readString(uploadDate); // uploadDate
					presenceBits |= 2;
					tag = input.readTag();
					if (tag != 26) // field #3, type 2
						break;
				}
				case 26: { // field #3, type 2
					input.readString(hash); // hash
					presenceBits |= 4;
					tag = input.readTag();
					if (tag != 0)
						break;
					return this;
				}
				// Unknown tags are skipped; a false result from skipField() ends the parse.
				default:
					if (!input.skipField(tag)) {
						return this;
					}
					tag = input.readTag();
			}
		}
	}

	// message clearing
	@Override
	public final AbstractMessage clearQuick() {
		if(isEmpty()) return this;
		cachedSize = -1;
		presenceBits = 0;
		label.clear();
		uploadDate.clear();
		hash.clear();
		return this;
	}

	@Override
	public final AbstractMessage clear() {
		// Same as clearQuick() here, since there is no scalar field to reset.
		if(isEmpty()) return this;
		cachedSize = -1;
		presenceBits = 0;
		label.clear();
		uploadDate.clear();
		hash.clear();
		return this;
	}

}
