/*
 * Holds one of three fitting kinds, a generic fitting, a four-point elbow or a weld, and converts
 * it to and from a binary tag stream and JSON. Bits 0x1, 0x2 and 0x4 of presenceBits mark which
 * sub-message is set, and the writers, the size calculation and equals consult only those bits.
 * Both readers clear the other two sub-messages before filling one, so input that names several
 * kinds keeps only the last one read. Clearing comes in a full form and a quick form, which each
 * sub-message also offers.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * These are the fittings for Generic, FourPointElbow, and Weld.  It defines the Generic fitting, the four-point elbow fitting, and the weld fitting.
 * 
 */
public final class Fitting extends AbstractMessage implements Cloneable {
	/**
	 * Bit 0x1 is generic, 0x2 is the four-point elbow and 0x4 is the weld; zero means no fitting
	 * is set.
	 */
	private int presenceBits;
	Fitting() {
	}

	public static Fitting create() {
		return new Fitting();
	}

	public final boolean hasFields() {
		// 0x7 covers all three bits, so any set fitting counts.
		return (this.presenceBits & 0x7) != 0;
	}

	/**
	 * The generic fitting.
	 */
	public final Generic generic = new Generic();
	/**
	 * The four-point elbow fitting.
	 */
	public final FourPointElbow fourPointElbow = new FourPointElbow();
	/**
	 * The weld fitting.
	 */
	public final RegistrationPointsMessage weld = new RegistrationPointsMessage();

	/**
	 * Whether the generic fitting is set.
	 */
	public final boolean hasGeneric() {
		return (this.presenceBits & 0x1) != 0;
	}

	/**
	 * Clears the generic fitting.
	 */
	private Fitting clearGeneric() {
		this.presenceBits &= ~0x1;
		this.generic.clear();
		return this;
	}

	/**
	 * Whether the four-point elbow fitting is set.
	 */
	public final boolean hasFourPointElbow() {
		return (this.presenceBits & 0x2) != 0;
	}

	/**
	 * Clears the four-point elbow fitting.
	 */
	private Fitting clearFourPointElbow() {
		this.presenceBits &= ~0x2;
		this.fourPointElbow.clear();
		return this;
	}

	/**
	 * Whether the weld fitting is set.
	 */
	public final boolean hasWeld() {
		return (this.presenceBits & 0x4) != 0;
	}

	/**
	 * Clears the weld fitting.
	 */
	private Fitting clearWeld() {
		this.presenceBits &= ~0x4;
		this.weld.clear();
		return this;
	}

	public final Fitting mergeFrom(Fitting other) {
		// cachedSize is copied even when both sides are empty and the method returns early.
		this.cachedSize = other.cachedSize;
		if ((this.presenceBits | other.presenceBits) == 0)
			return this;
		// The bits are replaced, not combined, and all three sub-messages are merged whatever bits
		// other holds, so the result carries other's presence exactly.
		this.presenceBits = other.presenceBits;
		this.generic.mergeFrom(other.generic);
		this.fourPointElbow.mergeFrom(other.fourPointElbow);
		this.weld.mergeFrom(other.weld);
		return this;
	}

	public final Fitting clearAll() {
		if (this.isEmpty())
			return this;
		// Resets cachedSize to -1, the value every clear in these classes uses.
		this.cachedSize = -1;
		this.presenceBits = 0;
		this.generic.clear();
		this.fourPointElbow.clear();
		this.weld.clear();
		return this;
	}

	public final Fitting clearFieldsQuick() {
		if (this.isEmpty())
			return this;
		this.cachedSize = -1;
		this.presenceBits = 0;
		this.generic.clearFieldsQuick();
		this.fourPointElbow.clearFieldsQuick();
		this.weld.clearFields();
		return this;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof Fitting))
			return false;
		Fitting other = (Fitting) o;
		// Presence must match first; after that only the set sub-messages are compared, so data
		// left in an unset one does not affect equality.
		return this.presenceBits == other.presenceBits
				&& (!this.hasGeneric() || this.generic.equals(other.generic))
				&& (!this.hasFourPointElbow() || this.fourPointElbow.equals(other.fourPointElbow))
				&& (!this.hasWeld() || this.weld.equals(other.weld))
		;
	}

	@Override
	public final void writeTo(CodedOutput output) throws IOException {
		if ((this.presenceBits & 0x1) != 0) {
			// Each branch writes a one-byte tag and then the sub-message; 0x12, 0x1a and 0x22 are
			// the 18, 26 and 34 that mergeFrom(CodedInput) switches on, and they are written in
			// that order.
			output.writeRawByte((byte)0x12);
			output.writeMessageNoTag(this.generic);
		}
		if ((this.presenceBits & 0x2) != 0) {
			output.writeRawByte((byte)0x1a);
			output.writeMessageNoTag(this.fourPointElbow);
		}
		if ((this.presenceBits & 0x4) != 0) {
			output.writeRawByte((byte)0x22);
			output.writeMessageNoTag(this.weld);
		}
	}

	@Override
    public final int getSerializedSize() {
		int i = 0;
		if ((this.presenceBits & 0x1) != 0) {
			// One byte for the tag plus the sub-message size that CodedOutput reports; for a
			// generic fitting whose reported size is 5, this adds 6.
			i += 1 + CodedOutput.computeMessageSizeNoTag(this.generic);
		}
		if ((this.presenceBits & 0x2) != 0) {
			i += 1 + CodedOutput.computeMessageSizeNoTag(this.fourPointElbow);
		}
		if ((this.presenceBits & 0x4) != 0) {
			i += 1 + CodedOutput.computeMessageSizeNoTag(this.weld);
		}
		return i;
	}

	@Override
	public final void writeTo(StructWriter out) throws IOException {
		out.beginObject();
		if ((this.presenceBits & 0x1) != 0)
			out.writeMessage(FittingKeys.genericKey, this.generic);
		if ((this.presenceBits & 0x2) != 0)
			out.writeMessage(FittingKeys.fourPointElbowKey, this.fourPointElbow);
		if ((this.presenceBits & 0x4) != 0)
			out.writeMessage(FittingKeys.weldKey, this.weld);
		out.endObject();
	}

	/**
	 * Merging into a fresh instance copies the presence bits and every sub-message; both clone and
	 * cloneMessage return this copy.
	 */
	private final Fitting duplicate() {
		return Fitting.create().mergeFrom(this);
	}

	private final boolean isEmpty() {
		return this.presenceBits == 0;
	}

	@Override
	public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
		return this.duplicate();
	}

	@Override
	public final AbstractMessage mergeFrom(JsonReader in) throws IOException {
		if (!in.beginObject())
			return this;
		while (!in.isAtEnd()) {
			// Cases are matched by field-name hash, and isAtField then confirms the key; a hash
			// that matches no case, or a failed confirmation, skips the field.
			switch (in.readFieldHash()) {
				case 1154353851 :
				case -66076199 :
					if (in.isAtField(FittingKeys.fourPointElbowKey)) {
						// Clears the generic and weld sub-messages before the elbow is filled, so
						// only one fitting stays set.
						clearGenericAndWeld();
						this.fourPointElbow.mergeFrom(in);
						this.presenceBits |= 0x2;
					} else {
						in.skipUnknownField();
					}
					break;
				case 3645638 :
					if (in.isAtField(FittingKeys.weldKey)) {
						clearGenericAndElbow();
						this.weld.mergeFrom(in);
						this.presenceBits |= 0x4;
					} else {
						in.skipUnknownField();
					}
					break;
				case -80148009 :
					if (in.isAtField(FittingKeys.genericKey)) {
						clearElbowAndWeld();
						this.generic.mergeFrom(in);
						this.presenceBits |= 0x1;
					} else {
						in.skipUnknownField();
					}
					break;
				default:
					in.skipUnknownField();
			}
		}
		in.endObject();
		return this;
	}

	@Override
	public final AbstractMessage mergeFrom(CodedInput input) throws IOException {
		// Parses one tag at a time until tag 0, or until a field that skipField cannot skip. Each
		// known case reads its sub-message, reads the next tag and falls straight into the
		// following case when that tag is the next one writeTo emits; otherwise it breaks back to
		// the switch.
		int tag = input.readTag();
		for (;;) {
			switch (tag) {
				case 0 :
					return this;
				default: {
					if (!input.skipField(tag))
						return this;
					tag = input.readTag();
					break;
				}
				case 18: {
					clearElbowAndWeld();
					input.readMessage(this.generic);
					this.presenceBits |= 0x1;
					tag = input.readTag();
					// Only tag 26 falls through into the elbow case; any other tag, including 0,
					// goes back to the switch.
					if (tag != 26)
						break;
				}

				case 26: {
					clearGenericAndWeld();
					input.readMessage(this.fourPointElbow);
					this.presenceBits |= 0x2;
					tag = input.readTag();
					if (tag != 34)
						break;
				}

				case 34: {
					clearGenericAndElbow();
					input.readMessage(this.weld);
					this.presenceBits |= 0x4;
					tag = input.readTag();
					// After the weld, a zero tag ends parsing here; any other tag goes back to the
					// switch.
					if (tag == 0)
						return this;
				}

			}
		}
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return this.duplicate();
	}

	// Only one fitting is set at a time; setting one clears the others.
	private void clearElbowAndWeld() {
		// 0x6 covers the elbow and weld bits; nothing is cleared when neither is set.
		if ((this.presenceBits & 0x6) != 0) {
			clearFourPointElbow();
			clearWeld();
		}
	}

	private void clearGenericAndWeld() {
		// 0x5 covers the generic and weld bits.
		if ((this.presenceBits & 0x5) != 0) {
			clearGeneric();
			clearWeld();
		}
	}

	private void clearGenericAndElbow() {
		// 0x3 covers the generic and elbow bits.
		if ((this.presenceBits & 0x3) != 0) {
			clearGeneric();
			clearFourPointElbow();
		}
	}

	@Override
	public final AbstractMessage clearQuick() {
		return this.clearFieldsQuick();
	}

	@Override
	public final AbstractMessage clear() {
		return this.clearAll();
	}

	@Override
	public final AbstractMessage mergeFrom(AbstractMessage other) {
		// Throws ClassCastException when other is not a Fitting.
		return this.mergeFrom((Fitting) other);
	}

}
