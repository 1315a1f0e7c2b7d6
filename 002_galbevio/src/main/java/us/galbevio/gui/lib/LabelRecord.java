package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Three optional string fields; bits in eN: label=1, uploadDate=2, hash=4.
 */
public final class LabelRecord extends bkz implements Cloneable {
	// fields
	private final blx label = new blx();
	public final blx uploadDate = new blx();
	public final blx hash = new blx();

	// constructors
	private LabelRecord() {}

	public static LabelRecord newInstance() {
		return new LabelRecord();
	}

	// properties
	public final String getLabel() {
		// Reads the stored label even when bit 1 is clear, so an absent label gives whatever the
		// buffer holds after clearing.
		return label.a(bld.b);
	}

	// copy/merge functionality
	private LabelRecord mergeOther(LabelRecord other) {
		eM = other.eM;
		// Only the presence bits from other are kept, so fields absent on other count as absent
		// here.
		if ((eN | other.eN) != 0) {
			eN = other.eN;
			label.a(other.label);
			uploadDate.a(other.uploadDate);
			hash.a(other.hash);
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
		if (eN != other.eN) return false;
		if (((eN & 1) != 0) && !label.equals(other.label)) return false;
		if (((eN & 2) != 0) && !uploadDate.equals(other.uploadDate)) return false;
		if (((eN & 4) != 0) && !hash.equals(other.hash)) return false;
		return true;
	}

	// serialization
	@Override
	public final void a(final bla output) throws IOException {
		if ((eN & 1) != 0) {
			// Tags 0x0A, 0x12, 0x1A are fields 1 to 3 with wire type 2, each one byte.
			output.b((byte) 0xA); // field #1, type 2
			output.c(label);
		}
		if ((eN & 2) != 0) {
			output.b((byte) 0x12); // field #2, type 2
			output.c(uploadDate);
		}
		if ((eN & 4) != 0) {
			output.b((byte) 0x1A); // field #3, type 2
			output.c(hash);
		}
	}

	@Override
	public final int Y() {
		int size = 0;
		if ((eN & 1) != 0) {
			size += 1 + bla.a(label);
		}
		if ((eN & 2) != 0) {
			size += 1 + bla.a(uploadDate);
		}
		if ((eN & 4) != 0) {
			size += 1 + bla.a(hash);
		}
		return size;
	}

	@Override
	public final void a(final bkp writer) throws IOException {
		writer.c();
		if ((eN & 1) != 0) {
			writer.a(LabelRecordFields.labelKey, label);
		}
		if ((eN & 2) != 0) {
			writer.a(LabelRecordFields.uploadDateKey, uploadDate);
		}
		if ((eN & 4) != 0) {
			writer.a(LabelRecordFields.hashKey, hash);
		}
		writer.d();
	}

	private LabelRecord copy() {
		return new LabelRecord().mergeOther(this);
	}

	private boolean isEmpty() {
		if(eN != 0) return false;
		return true;
	}

	// factory
	public static bkw<LabelRecord> parser() {
		return LabelRecordFactory.INSTANCE;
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
		return mergeOther((LabelRecord) other);
	}

	@Override
	public final bkz a(final bkr reader) throws IOException {
		if (!reader.cF()) {
			return this;
		}
		while (!reader.cC()) {
			switch (reader.ai()) {
				case 102727412: // label
					if (reader.a(LabelRecordFields.labelKey)) {
						reader.b(label);
						eN |= 1;  // label
					} else {
						reader.bD();
					}
					break;
				// Both names of uploadDate land here through their two hashes.
				case -243562161: // uploadDate, upload_date
				case 1064514348:
					if (reader.a(LabelRecordFields.uploadDateKey)) {
						reader.b(uploadDate);
						eN |= 2;  // uploadDate
					} else {
						reader.bD();
					}
					break;
				case 3195150: // hash
					if (reader.a(LabelRecordFields.hashKey)) {
						reader.b(hash);
						eN |= 4;  // hash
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
		int tag = input.am();
		while (true) {
			switch (tag) {
				case 0:
					return this;
				// Fields read in number order fall through without going back to the switch.
				case 10: { // field #1, type 2
					input.b(label); // label
					eN |= 1;
					tag = input.am();
					if (tag != 18) // field #2, type 2
						break;
				}
				case 18: { // field #2, type 2
					input.b(uploadDate); // uploadDate
					eN |= 2;
					tag = input.am();
					if (tag != 26) // field #3, type 2
						break;
				}
				case 26: { // field #3, type 2
					input.b(hash); // hash
					eN |= 4;
					tag = input.am();
					if (tag != 0)
						break;
					return this;
				}
				// Unknown tags are skipped; a false result from o() ends the parse.
				default:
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
		if(isEmpty()) return this;
		eM = -1;
		eN = 0;
		label.clear();
		uploadDate.clear();
		hash.clear();
		return this;
	}

	@Override
	public final bkz a() {
		// Same as c() here, since there is no scalar field to reset.
		if(isEmpty()) return this;
		eM = -1;
		eN = 0;
		label.clear();
		uploadDate.clear();
		hash.clear();
		return this;
	}

}
