package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Optional flag and two strings; bits in eN: authenticated=1, displayName=2, domain=4.
 */
public final class AuthRecord extends AbstractMessage implements Cloneable {
	private int eN;
	// fields
	public boolean authenticated;
	private final EntryList displayName = new EntryList();
	private final EntryList domain = new EntryList();

	// constructors
	private AuthRecord() {}

	public static AuthRecord newInstance() {
		return new AuthRecord();
	}

	// copy/merge functionality
	private AuthRecord mergeOther(AuthRecord other) {
		// cachedSize follows other; values are copied only if either record has a field set.
		cachedSize = other.cachedSize;
		if ((eN | other.eN) != 0) {
			eN = other.eN;
			authenticated = other.authenticated;
			displayName.copyFrom(other.displayName);
			domain.copyFrom(other.domain);
		}
		return this;
	}

	// interface: object
	@Override
	public final boolean equals(final Object object) {
		if(object == this) return true;
		if(!(object instanceof AuthRecord)) return false;
		AuthRecord other = (AuthRecord) object;
		if (eN != other.eN) return false;
		// The flag is compared only while bit 1 is set, so an absent flag never decides equality.
		if (((eN & 1) != 0) && authenticated != other.authenticated) return false;
		if (((eN & 2) != 0) && !displayName.equals(other.displayName)) return false;
		if (((eN & 4) != 0) && !domain.equals(other.domain)) return false;
		return true;
	}

	// serialization
	@Override
	public final void writeTo(final CodedOutput output) throws IOException {
		if ((eN & 1) != 0) {
			// Tag 0x08 is field 1, varint type.
			output.writeRawByte((byte) 0x8); // field #1, type 0
			output.writeBoolNoTag(authenticated);
		}
		if ((eN & 2) != 0) {
			output.writeRawByte((byte) 0x12); // field #2, type 2
			output.writeStringNoTag(displayName);
		}
		if ((eN & 4) != 0) {
			output.writeRawByte((byte) 0x1A); // field #3, type 2
			output.writeStringNoTag(domain);
		}
	}

	@Override
	public final int getSerializedSize() {
		int size = 0;
		if ((eN & 1) != 0) {
			// A boolean always encodes as a one-byte varint, so this entry is always 2 bytes.
			size += 1 + 1; // 1 byte tag / 1 byte varint
		}
		if ((eN & 2) != 0) {
			size += 1 + CodedOutput.computeStringSizeNoTag(displayName);
		}
		if ((eN & 4) != 0) {
			size += 1 + CodedOutput.computeStringSizeNoTag(domain);
		}
		return size;
	}

	@Override
	public final void writeTo(final StructWriter writer) throws IOException {
		writer.beginObject();
		if ((eN & 1) != 0) {
			writer.writeBool(AuthRecordFields.authenticatedKey, authenticated);
		}
		if ((eN & 2) != 0) {
			writer.writeString(AuthRecordFields.displayNameKey, displayName);
		}
		if ((eN & 4) != 0) {
			writer.writeString(AuthRecordFields.domainKey, domain);
		}
		writer.endObject();
	}

	private AuthRecord copy() {
		return new AuthRecord().mergeOther(this);
	}

	private boolean isEmpty() {
		if(eN != 0) return false;
		return true;
	}

	// factory
	public static MessageFactory<AuthRecord> parser() {
		return AuthRecordFactory.INSTANCE;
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
		return mergeOther((AuthRecord) other);
	}

	@Override
	public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
		if (!reader.beginObject()) {
			return this;
		}
		while (!reader.isAtEnd()) {
			switch (reader.readFieldHash()) {
				case 1815000111: // authenticated
					if (reader.isAtField(AuthRecordFields.authenticatedKey)) {
						authenticated = reader.readBool();
						eN |= 1;  // authenticated
					} else {
						reader.skipUnknownField();
					}
					break;
				// Two hashes for displayName and display_name share this branch.
				case 1615086568: // displayName, display_name
				case 1714148973:
					if (reader.isAtField(AuthRecordFields.displayNameKey)) {
						reader.readString(displayName);
						eN |= 2;  // displayName
					} else {
						reader.skipUnknownField();
					}
					break;
				case -1326197564: // domain
					if (reader.isAtField(AuthRecordFields.domainKey)) {
						reader.readString(domain);
						eN |= 4;  // domain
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
				// Fields arriving in number order fall through straight into the next case.
				case 8: { // field #1, type 0
					authenticated = input.readBool(); // authenticated
					eN |= 1;
					tag = input.readTag();
					if (tag != 18) // field #2, type 2
						break;
				}
				case 18: { // field #2, type 2
					input.readString(displayName); // displayName
					eN |= 2;
					tag = input.readTag();
					if (tag != 26) // field #3, type 2
						break;
				}
				case 26: { // field #3, type 2
					input.readString(domain); // domain
					eN |= 4;
					tag = input.readTag();
					if (tag != 0)
						break;
					return this;
				}
				default:
					// Skips unknown tags; stops with what has been read if o() returns false.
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
		// Leaves authenticated holding its last value; only its presence bit is cleared.
		cachedSize = -1;
		eN = 0;
		displayName.clear();
		domain.clear();
		return this;
	}

	@Override
	public final AbstractMessage clear() {
		if(isEmpty()) return this;
		cachedSize = -1;
		eN = 0;
		// a() also resets the flag to false, unlike c().
		authenticated = false;
		displayName.clear();
		domain.clear();
		return this;
	}

}
