package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Generated-style message with six optional fields; bit n of eN marks which field is present:
 * id=1, file=2, label=4, uploadDate=8, hash=16, macAddress=32.
 */
public final class FileRecord extends bkz implements Cloneable {
	// fields
	public int id;
	public final blg file = blg.d();
	public final blx label = new blx();
	public final blx uploadDate = new blx();
	public final blx hash = new blx();
	private final blx macAddress = new blx();

	// constructors
	private FileRecord() {}

	public static FileRecord newInstance() {
		return new FileRecord();
	}

	// copy/merge functionality
	private FileRecord mergeOther(FileRecord other) {
		// eM is copied whatever the bits say; the fields are only touched when either side has any
		// field set.
		eM = other.eM;
		if ((eN | other.eN) != 0) {
			// Bits are replaced, not OR-ed, so after the copy exactly the fields set on other
			// count as present.
			eN = other.eN;
			id = other.id;
			file.f(other.file);
			label.a(other.label);
			uploadDate.a(other.uploadDate);
			hash.a(other.hash);
			macAddress.a(other.macAddress);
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
		if (eN != other.eN) return false;
		if (((eN & 1) != 0) && id != other.id) return false;
		if (((eN & 2) != 0) && !file.equals(other.file)) return false;
		if (((eN & 4) != 0) && !label.equals(other.label)) return false;
		if (((eN & 8) != 0) && !uploadDate.equals(other.uploadDate)) return false;
		if (((eN & 16) != 0) && !hash.equals(other.hash)) return false;
		if (((eN & 32) != 0) && !macAddress.equals(other.macAddress)) return false;
		return true;
	}

	// serialization
	@Override
	public final void a(final bla output) throws IOException {
		if ((eN & 1) != 0) {
			// Each tag byte is (field number << 3) | wire type, e.g. field 4 varint gives 4*8+0 =
			// 0x20. Fields are written in bit order, not field-number order.
			output.b((byte) 0x20); // field #4, type 0
			output.P(id);
		}
		if ((eN & 2) != 0) {
			output.b((byte) 0x2A); // field #5, type 2
			output.e(file);
		}
		if ((eN & 4) != 0) {
			output.b((byte) 0xA); // field #1, type 2
			output.c(label);
		}
		if ((eN & 8) != 0) {
			output.b((byte) 0x12); // field #2, type 2
			output.c(uploadDate);
		}
		if ((eN & 16) != 0) {
			output.b((byte) 0x1A); // field #3, type 2
			output.c(hash);
		}
		if ((eN & 32) != 0) {
			output.b((byte) 0x32); // field #6, type 2
			output.c(macAddress);
		}
	}

	@Override
	public final int Y() {
		int size = 0;
		if ((eN & 1) != 0) {
			// Every field number here is below 16, so each tag costs one byte, hence the leading
			// 1.
			size += 1 + bla.I(id);
		}
		if ((eN & 2) != 0) {
			size += 1 + bla.a(file);
		}
		if ((eN & 4) != 0) {
			size += 1 + bla.a(label);
		}
		if ((eN & 8) != 0) {
			size += 1 + bla.a(uploadDate);
		}
		if ((eN & 16) != 0) {
			size += 1 + bla.a(hash);
		}
		if ((eN & 32) != 0) {
			size += 1 + bla.a(macAddress);
		}
		return size;
	}

	@Override
	public final void a(final bkp writer) throws IOException {
		// Fields go out between c() and d() under the names held in FileRecordFields.
		writer.c();
		if ((eN & 1) != 0) {
			writer.b(FileRecordFields.idKey, id);
		}
		if ((eN & 2) != 0) {
			writer.a(FileRecordFields.fileKey, file);
		}
		if ((eN & 4) != 0) {
			writer.a(FileRecordFields.labelKey, label);
		}
		if ((eN & 8) != 0) {
			writer.a(FileRecordFields.uploadDateKey, uploadDate);
		}
		if ((eN & 16) != 0) {
			writer.a(FileRecordFields.hashKey, hash);
		}
		if ((eN & 32) != 0) {
			writer.a(FileRecordFields.macAddressKey, macAddress);
		}
		writer.d();
	}

	private FileRecord copy() {
		return new FileRecord().mergeOther(this);
	}

	private boolean isEmpty() {
		if(eN != 0) return false;
		return true;
	}

	// factory
	public static bkw<FileRecord> parser() {
		return FileRecordFactory.INSTANCE;
	}

	// interface: cloneable
	@Override
	public final bkz b() throws CloneNotSupportedException {
		return copy();
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return copy();
	}

	// copy from a message of the same type
	@Override
	public final bkz a_2(final bkz other) {
		return mergeOther((FileRecord) other);
	}

	@Override
	public final bkz a(final bkr reader) throws IOException {
		if (!reader.cF()) {
			return this;
		}
		// A matching hash is checked against the key's names before reading, so an unrelated name
		// with the same hash is skipped rather than stored.
		while (!reader.cC()) {
			switch (reader.ai()) {
				case 3355: // id
					if (reader.a(FileRecordFields.idKey)) {
						id = reader.ah();
						eN |= 1;  // id
					} else {
						reader.bD();
					}
					break;
				// Two hashes share this branch because the key accepts two names; the same holds
				// for uploadDate and macAddress.
				case 3143036: // file, bytes
				case 94224491:
					if (reader.a(FileRecordFields.fileKey)) {
						reader.b(file);
						eN |= 2;  // file
					} else {
						reader.bD();
					}
					break;
				case 102727412: // label
					if (reader.a(FileRecordFields.labelKey)) {
						reader.b(label);
						eN |= 4;  // label
					} else {
						reader.bD();
					}
					break;
				case -243562161: // uploadDate, upload_date
				case 1064514348:
					if (reader.a(FileRecordFields.uploadDateKey)) {
						reader.b(uploadDate);
						eN |= 8;  // uploadDate
					} else {
						reader.bD();
					}
					break;
				case 3195150: // hash
					if (reader.a(FileRecordFields.hashKey)) {
						reader.b(hash);
						eN |= 16;  // hash
					} else {
						reader.bD();
					}
					break;
				case -1814943484: // macAddress, mac_address
				case 2081933221:
					if (reader.a(FileRecordFields.macAddressKey)) {
						reader.b(macAddress);
						eN |= 32;  // macAddress
					} else {
						reader.bD();
					}
					break;
				default:
					reader.bD();
					break;
			}
		}
		reader.bG();
		return this;
	}

	@Override
	public final bkz a(final blc input) throws IOException {
		// Cases fall through in field-number order so a message written in that order is read
		// without going back to the switch. A tag of 0 ends input.
		int tag = input.am();
		while (true) {
			switch (tag) {
				case 0:
					return this;
				case 10: { // field #1, type 2
					input.b(label); // label
					eN |= 4;
					tag = input.am();
					// Any other tag breaks out and is dispatched on the next loop pass.
					if (tag != 18) // field #2, type 2
						break;
				}
				case 18: { // field #2, type 2
					input.b(uploadDate); // uploadDate
					eN |= 8;
					tag = input.am();
					if (tag != 26) // field #3, type 2
						break;
				}
				case 26: { // field #3, type 2
					input.b(hash); // hash
					eN |= 16;
					tag = input.am();
					if (tag != 32) // field #4, type 0
						break;
				}
				case 32: { // field #4, type 0
					id = input.an(); // id
					eN |= 1;
					tag = input.am();
					if (tag != 42) // field #5, type 2
						break;
				}
				case 42: { // field #5, type 2
					input.b(file); // file
					eN |= 2;
					tag = input.am();
					if (tag != 50) // field #6, type 2
						break;
				}
				case 50: { // field #6, type 2
					input.b(macAddress); // macAddress
					eN |= 32;
					tag = input.am();
					if (tag != 0)
						break;
					return this;
				}
				default:
					// Unknown tags are skipped; a false result stops parsing with the fields read
					// so far kept.
					if (!input.o(tag)) {
						return this;
					}
					tag = input.am();
			}
		}
	}

	// message clearing
	@Override
	public final bkz c() {
		// Skips the work when no field is present.
		if(isEmpty()) return this;
		// Unlike a(), this leaves id as it was; only the presence bit is cleared, so equals and
		// output treat it as absent.
		eM = -1;
		eN = 0;
		file.a_2();
		label.clear();
		uploadDate.clear();
		hash.clear();
		macAddress.clear();
		return this;
	}

	@Override
	public final bkz a() {
		if(isEmpty()) return this;
		eM = -1;
		eN = 0;
		id = 0;
		file.a_2();
		label.clear();
		uploadDate.clear();
		hash.clear();
		macAddress.clear();
		return this;
	}

}
