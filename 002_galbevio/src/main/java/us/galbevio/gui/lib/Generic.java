/*
 * Wraps a generic fitting's registration points, a single Image2 field marked by bit 0x1 of
 * presenceBits, and converts it to and from a binary tag stream and JSON. mergeFrom copies the bit
 * and merges the points. clear and clearFieldsQuick reset the bit and clear the points, fully or
 * quickly. The writers, the size calculation and equals act on the points only when the bit is
 * set.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * The registration points of the generic fitting.
 * 
 */
public final class Generic extends AbstractMessage implements Cloneable {
	private int presenceBits;
	Generic() {
	}

	/**
	 * The registration points of the generic fitting.
	 */
	public final Image2 registrationPoints = new Image2();

	public final Generic mergeFrom(Generic other) {
		this.cachedSize = other.cachedSize;
		// Returns early only when both sides are empty; otherwise other's bit replaces this one's
		// and the points are merged.
		if ((this.presenceBits | other.presenceBits) == 0)
			return this;
		this.presenceBits = other.presenceBits;
		this.registrationPoints.mergeFrom(other.registrationPoints);
		return this;
	}

	@Override
	public final Generic clear() {
		if (this.isEmpty())
			return this;
		this.cachedSize = -1;
		this.presenceBits = 0;
		this.registrationPoints.clear();
		return this;
	}

	public final Generic clearFieldsQuick() {
		if (this.isEmpty())
			return this;
		this.cachedSize = -1;
		this.presenceBits = 0;
		this.registrationPoints.clearQuick();
		return this;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof Generic))
			return false;
		Generic other = (Generic) o;
		// With the bit unset, leftover point data that differs still compares equal.
		return this.presenceBits == other.presenceBits
				&& ((this.presenceBits & 0x1) == 0 || this.registrationPoints.equals(other.registrationPoints))
		;
	}

	@Override
	public final void writeTo(CodedOutput output) throws IOException {
		if ((this.presenceBits & 0x1) != 0) {
			// 0xa is the tag 10 that mergeFrom(CodedInput) reads.
			output.writeRawByte((byte)0xa);
			output.writeMessageNoTag(this.registrationPoints);
		}
	}

	@Override
    public final int getSerializedSize() {
		int i = 0;
		if ((this.presenceBits & 0x1) != 0) {
			// An unset generic fitting has size 0; a set one costs one tag byte plus the size of
			// the points.
			i += 1 + CodedOutput.computeMessageSizeNoTag(this.registrationPoints);
		}
		return i;
	}

	@Override
	public final void writeTo(StructWriter out) throws IOException {
		out.beginObject();
		if ((this.presenceBits & 0x1) != 0)
			out.writeMessage(GenericKeys.registrationPointsKey, this.registrationPoints);
		out.endObject();
	}

	private final Generic copy() {
		return new Generic().mergeFrom(this);
	}

	private final boolean isEmpty() {
		return this.presenceBits == 0;
	}

	@Override
	public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
		return this.copy();
	}

	@Override
	public final AbstractMessage mergeFrom(JsonReader in) throws IOException {
		if (!in.beginObject())
			return this;
		while (!in.isAtEnd()) {
			switch (in.readFieldHash()) {
				// Either hash case must still pass isAtField; anything else is skipped.
				case 807928572 :
				case -262349015 :
					if (in.isAtField(GenericKeys.registrationPointsKey)) {
						this.registrationPoints.mergeFrom(in);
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
		// Loops until tag 0, or until a field that skipField refuses; a repeated tag 10 reads into
		// the same points object again.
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
				case 10: {
					input.readMessage(this.registrationPoints);
					this.presenceBits |= 0x1;
					tag = input.readTag();
					if (tag == 0)
						return this;
				}

			}
		}
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	@Override
	public final AbstractMessage clearQuick() {
		return this.clearFieldsQuick();
	}

	@Override
	public final AbstractMessage mergeFrom(AbstractMessage other) {
		// Throws ClassCastException when other is not a Generic.
		return this.mergeFrom((Generic) other);
	}

}
