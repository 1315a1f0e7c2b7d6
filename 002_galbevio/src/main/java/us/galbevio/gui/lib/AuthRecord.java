package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Optional flag and two strings; bits in eN: authenticated=1, displayName=2, domain=4.
 */
public final class AuthRecord extends bkz implements Cloneable {
	// fields
	public boolean authenticated;
	private final blx displayName = new blx();
	private final blx domain = new blx();

	// constructors
	private AuthRecord() {}

	public static AuthRecord newInstance() {
		return new AuthRecord();
	}

	// copy/merge functionality
	private AuthRecord mergeOther(AuthRecord other) {
		// eM follows other; values are copied only if either record has a field set.
		eM = other.eM;
		if ((eN | other.eN) != 0) {
			eN = other.eN;
			authenticated = other.authenticated;
			displayName.a(other.displayName);
			domain.a(other.domain);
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
	public final void a(final bla output) throws IOException {
		if ((eN & 1) != 0) {
			// Tag 0x08 is field 1, varint type.
			output.b((byte) 0x8); // field #1, type 0
			output.l(authenticated);
		}
		if ((eN & 2) != 0) {
			output.b((byte) 0x12); // field #2, type 2
			output.c(displayName);
		}
		if ((eN & 4) != 0) {
			output.b((byte) 0x1A); // field #3, type 2
			output.c(domain);
		}
	}

	@Override
	public final int Y() {
		int size = 0;
		if ((eN & 1) != 0) {
			// A boolean always encodes as a one-byte varint, so this entry is always 2 bytes.
			size += 1 + 1; // 1 byte tag / 1 byte varint
		}
		if ((eN & 2) != 0) {
			size += 1 + bla.a(displayName);
		}
		if ((eN & 4) != 0) {
			size += 1 + bla.a(domain);
		}
		return size;
	}

	@Override
	public final void a(final bkp writer) throws IOException {
		writer.c();
		if ((eN & 1) != 0) {
			writer.a(AuthRecordFields.authenticatedKey, authenticated);
		}
		if ((eN & 2) != 0) {
			writer.a(AuthRecordFields.displayNameKey, displayName);
		}
		if ((eN & 4) != 0) {
			writer.a(AuthRecordFields.domainKey, domain);
		}
		writer.d();
	}

	private AuthRecord copy() {
		return new AuthRecord().mergeOther(this);
	}

	private boolean isEmpty() {
		if(eN != 0) return false;
		return true;
	}

	// factory
	public static bkw<AuthRecord> parser() {
		return AuthRecordFactory.INSTANCE;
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
		return mergeOther((AuthRecord) other);
	}

	@Override
	public final bkz a(final bkr reader) throws IOException {
		if (!reader.cF()) {
			return this;
		}
		while (!reader.cC()) {
			switch (reader.ai()) {
				case 1815000111: // authenticated
					if (reader.a(AuthRecordFields.authenticatedKey)) {
						authenticated = reader.cD();
						eN |= 1;  // authenticated
					} else {
						reader.bD();
					}
					break;
				// Two hashes for displayName and display_name share this branch.
				case 1615086568: // displayName, display_name
				case 1714148973:
					if (reader.a(AuthRecordFields.displayNameKey)) {
						reader.b(displayName);
						eN |= 2;  // displayName
					} else {
						reader.bD();
					}
					break;
				case -1326197564: // domain
					if (reader.a(AuthRecordFields.domainKey)) {
						reader.b(domain);
						eN |= 4;  // domain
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
				// Fields arriving in number order fall through straight into the next case.
				case 8: { // field #1, type 0
					authenticated = input.cD(); // authenticated
					eN |= 1;
					tag = input.am();
					if (tag != 18) // field #2, type 2
						break;
				}
				case 18: { // field #2, type 2
					input.b(displayName); // displayName
					eN |= 2;
					tag = input.am();
					if (tag != 26) // field #3, type 2
						break;
				}
				case 26: { // field #3, type 2
					input.b(domain); // domain
					eN |= 4;
					tag = input.am();
					if (tag != 0)
						break;
					return this;
				}
				default:
					// Skips unknown tags; stops with what has been read if o() returns false.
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
		// Leaves authenticated holding its last value; only its presence bit is cleared.
		eM = -1;
		eN = 0;
		displayName.clear();
		domain.clear();
		return this;
	}

	@Override
	public final bkz a() {
		if(isEmpty()) return this;
		eM = -1;
		eN = 0;
		// a() also resets the flag to false, unlike c().
		authenticated = false;
		displayName.clear();
		domain.clear();
		return this;
	}

}
