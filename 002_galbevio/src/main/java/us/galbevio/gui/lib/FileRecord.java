package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Generated-style message with six optional fields; bit n of presenceBits marks which field is present:
 * id=1, file=2, label=4, uploadDate=8, hash=16, macAddress=32.
 */
public final class FileRecord extends AbstractMessage implements Cloneable {
	private int presenceBits;
	// fields
	public int id;
	public final EntryList file = new EntryList();
	public final EntryList label = new EntryList();
	public final EntryList uploadDate = new EntryList();
	public final EntryList hash = new EntryList();
	private final EntryList macAddress = new EntryList();

	// constructors
	private FileRecord() {}

	public static FileRecord newInstance() {
		return new FileRecord();
	}

	// copy/merge functionality
	private FileRecord mergeOther(FileRecord other) {
		// cachedSize is copied whatever the bits say; the fields are only touched when either side has any
		// field set.
		cachedSize = other.cachedSize;
		if ((presenceBits | other.presenceBits) != 0) {
			// Bits are replaced, not OR-ed, so after the copy exactly the fields set on other
			// count as present.
			presenceBits = other.presenceBits;
			id = other.id;
			file.copyFrom(other.file);
			label.copyFrom(other.label);
			uploadDate.copyFrom(other.uploadDate);
			hash.copyFrom(other.hash);
			macAddress.copyFrom(other.macAddress);
		}
		return this;
	}

	// interface: object
	@Override
	public final boolean equals(final Object object) {
		if(object == this) return true;
		if(!(object instanceof FileRecord)) return false;
		FileRecord other = (FileRecord) object;
		// Records with different presence bits are unequal even when the stored values match;
		// values of absent fields are never compared.
		if (presenceBits != other.presenceBits) return false;
		if (((presenceBits & 1) != 0) && id != other.id) return false;
		if (((presenceBits & 2) != 0) && !file.equals(other.file)) return false;
		if (((presenceBits & 4) != 0) && !label.equals(other.label)) return false;
		if (((presenceBits & 8) != 0) && !uploadDate.equals(other.uploadDate)) return false;
		if (((presenceBits & 16) != 0) && !hash.equals(other.hash)) return false;
		if (((presenceBits & 32) != 0) && !macAddress.equals(other.macAddress)) return false;
		return true;
	}

	// serialization
	@Override
	public final void writeTo(final CodedOutput output) throws IOException {
		if ((presenceBits & 1) != 0) {
			// Each tag byte is (field number << 3) | wire type, e.g. field 4 varint gives 4*8+0 =
			// 0x20. Fields are written in bit order, not field-number order.
			output.writeRawByte((byte) 0x20); // field #4, type 0
			output.writeUInt32NoTag(id);
		}
		if ((presenceBits & 2) != 0) {
			output.writeRawByte((byte) 0x2A); // field #5, type 2
			output.writeBytesNoTag(file);
		}
		if ((presenceBits & 4) != 0) {
			output.writeRawByte((byte) 0xA); // field #1, type 2
			output.writeStringNoTag(label);
		}
		if ((presenceBits & 8) != 0) {
			output.writeRawByte((byte) 0x12); // field #2, type 2
			output.writeStringNoTag(uploadDate);
		}
		if ((presenceBits & 16) != 0) {
			output.writeRawByte((byte) 0x1A); // field #3, type 2
			output.writeStringNoTag(hash);
		}
		if ((presenceBits & 32) != 0) {
			output.writeRawByte((byte) 0x32); // field #6, type 2
			output.writeStringNoTag(macAddress);
		}
	}

	@Override
	public final int getSerializedSize() {
		int size = 0;
		if ((presenceBits & 1) != 0) {
			// Every field number here is below 16, so each tag costs one byte, hence the leading
			// 1.
			size += 1 + CodedOutput.computeUInt32SizeNoTag(id);
		}
		if ((presenceBits & 2) != 0) {
			size += 1 + CodedOutput.computeBytesSizeNoTag(file);
		}
		if ((presenceBits & 4) != 0) {
			size += 1 + CodedOutput.computeStringSizeNoTag(label);
		}
		if ((presenceBits & 8) != 0) {
			size += 1 + CodedOutput.computeStringSizeNoTag(uploadDate);
		}
		if ((presenceBits & 16) != 0) {
			size += 1 + CodedOutput.computeStringSizeNoTag(hash);
		}
		if ((presenceBits & 32) != 0) {
			size += 1 + CodedOutput.computeStringSizeNoTag(macAddress);
		}
		return size;
	}

	@Override
	public final void writeTo(final StructWriter writer) throws IOException {
		// Fields go out between beginObject() and endObject() under the names held in FileRecordFields.
		writer.beginObject();
		if ((presenceBits & 1) != 0) {
			writer.writeUInt32(FileRecordFields.idKey, id);
		}
		if ((presenceBits & 2) != 0) {
			writer.writeBytes(FileRecordFields.fileKey, file);
		}
		if ((presenceBits & 4) != 0) {
			writer.writeString(FileRecordFields.labelKey, label);
		}
		if ((presenceBits & 8) != 0) {
			writer.writeString(FileRecordFields.uploadDateKey, uploadDate);
		}
		if ((presenceBits & 16) != 0) {
			writer.writeString(FileRecordFields.hashKey, hash);
		}
		if ((presenceBits & 32) != 0) {
			writer.writeString(FileRecordFields.macAddressKey, macAddress);
		}
		writer.endObject();
	}

	private FileRecord copy() {
		return new FileRecord().mergeOther(this);
	}

	private boolean isEmpty() {
		if(presenceBits != 0) return false;
		return true;
	}

	// factory
	public static MessageFactory<FileRecord> parser() {
		return FileRecordFactory.INSTANCE;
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
		return mergeOther((FileRecord) other);
	}

	@Override
	public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
		if (!reader.beginObject()) {
			return this;
		}
		// A matching hash is checked against the key's names before reading, so an unrelated name
		// with the same hash is skipped rather than stored.
		while (!reader.isAtEnd()) {
			switch (reader.readFieldHash()) {
				case 3355: // id
					if (reader.isAtField(FileRecordFields.idKey)) {
						id = reader.readUInt32();
						presenceBits |= 1;  // id
					} else {
						reader.skipUnknownField();
					}
					break;
				// Two hashes share this branch because the key accepts two names; the same holds
				// for uploadDate and macAddress.
				case 3143036: // file, bytes
				case 94224491:
					if (reader.isAtField(FileRecordFields.fileKey)) {
						reader.readBytes(file);
						presenceBits |= 2;  // file
					} else {
						reader.skipUnknownField();
					}
					break;
				case 102727412: // label
					if (reader.isAtField(FileRecordFields.labelKey)) {
						reader.readString(label);
						presenceBits |= 4;  // label
					} else {
						reader.skipUnknownField();
					}
					break;
				case -243562161: // uploadDate, upload_date
				case 1064514348:
					if (reader.isAtField(FileRecordFields.uploadDateKey)) {
						reader.readString(uploadDate);
						presenceBits |= 8;  // uploadDate
					} else {
						reader.skipUnknownField();
					}
					break;
				case 3195150: // hash
					if (reader.isAtField(FileRecordFields.hashKey)) {
						reader.readString(hash);
						presenceBits |= 16;  // hash
					} else {
						reader.skipUnknownField();
					}
					break;
				case -1814943484: // macAddress, mac_address
				case 2081933221:
					if (reader.isAtField(FileRecordFields.macAddressKey)) {
						reader.readString(macAddress);
						presenceBits |= 32;  // macAddress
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
		// Cases fall through in field-number order so a message written in that order is read
		// without going back to the switch. A tag of 0 ends input.
		int tag = input.readTag();
		while (true) {
			switch (tag) {
				case 0:
					return this;
				case 10: { // field #1, type 2
					input.readString(label); // label
					presenceBits |= 4;
					tag = input.readTag();
					// Any other tag breaks out and is dispatched on the next loop pass.
					if (tag != 18) // field #2, type 2
						break;
				}
				case 18: { // field #2, type 2
					input.readString(uploadDate); // uploadDate
					presenceBits |= 8;
					tag = input.readTag();
					if (tag != 26) // field #3, type 2
						break;
				}
				case 26: { // field #3, type 2
					input.readString(hash); // hash
					presenceBits |= 16;
					tag = input.readTag();
					if (tag != 32) // field #4, type 0
						break;
				}
				case 32: { // field #4, type 0
					id = input.readRawVarint32(); // id
					presenceBits |= 1;
					tag = input.readTag();
					if (tag != 42) // field #5, type 2
						break;
				}
				case 42: { // field #5, type 2
					input.readBytes(file); // file
					presenceBits |= 2;
					tag = input.readTag();
					if (tag != 50) // field #6, type 2
						break;
				}
				case 50: { // field #6, type 2
					input.readString(macAddress); // macAddress
					presenceBits |= 32;
					tag = input.readTag();
					if (tag != 0)
						break;
					return this;
				}
				default:
					// Unknown tags are skipped; a false result stops parsing with the fields read
					// so far kept.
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
		// Skips the work when no field is present.
		if(isEmpty()) return this;
		// Unlike clear(), this leaves id as it was; only the presence bit is cleared, so equals and
		// output treat it as absent.
		cachedSize = -1;
		presenceBits = 0;
		file.clear();
		label.clear();
		uploadDate.clear();
		hash.clear();
		macAddress.clear();
		return this;
	}

	@Override
	public final AbstractMessage clear() {
		if(isEmpty()) return this;
		cachedSize = -1;
		presenceBits = 0;
		id = 0;
		file.clear();
		label.clear();
		uploadDate.clear();
		hash.clear();
		macAddress.clear();
		return this;
	}

}
