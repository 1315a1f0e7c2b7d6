/*
 * Message with two optional fields: a timestamp (field 2, varint) and a float value (field 3,
 * fixed 32 bits), each flagged by its own bit in presenceBits. writeTo, computeSerializedSize and
 * mergeFrom must agree on these field numbers and bits, and clear resets both values and flags.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Cell extends MessageBase {
	public int presenceBits;
	public long timestamp;
	public float value;

	public Cell() {
		clear();
	}

	public final Cell clear() {
		presenceBits = 0;
		timestamp = 0L;
		value = 0.0F;
		cachedSize = -1;
		return this;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof Cell)) {
			return false;
		}
		Cell other = (Cell) obj;
		// Presence is compared as well as value, so a set field holding 0 differs from an unset
		// one, even though clear leaves both at 0.
		if ((presenceBits & 1) != (other.presenceBits & 1)) {
			return false;
		}
		if (timestamp != other.timestamp) {
			return false;
		}
		if ((presenceBits & 2) != (other.presenceBits & 2)) {
			return false;
		}
		// Comparing raw bits makes NaN equal to NaN but 0.0F unequal to -0.0F.
		if (Float.floatToIntBits(value) != Float.floatToIntBits(other.value)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int hash = 527 + getClass().getName().hashCode();
		hash = hash * 31 + (int) (timestamp ^ (timestamp >>> 32));
		hash = hash * 31 + Float.floatToIntBits(value);
		return hash;
	}

	@Override
	public final void writeTo(CodedOutput output) throws IOException {
		if ((presenceBits & 1) != 0) {
			output.writeUInt64(2, timestamp);
		}
		if ((presenceBits & 2) != 0) {
			output.writeFloat(3, value);
		}
		super.writeTo(output);
	}

	@Override
	protected final int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if ((presenceBits & 1) != 0) {
			size += CodedOutput.computeUInt64Size(2, timestamp);
		}
		if ((presenceBits & 2) != 0) {
			size += CodedOutput.computeTagSize(3) + 4;
		}
		return size;
	}

	@Override
	public final MessageBase mergeFrom(CodedInput input) throws IOException {
		Cell message = this;
		while (true) {
			int tag;
			switch (tag = input.readTag()) {
				default:
					// When skipField returns false, control falls through to case 0 and the
					// message is returned as merged so far; tag 0 itself ends the input.
					if (UnknownFields.skipField(input, tag)) {
						continue;
					}
				case 0:
					return message;
				// A tag is the field number shifted left 3, or'ed with the wire type: 16 is field
				// 2 as a varint, and 29 is field 3 as fixed32.
				case 16:
					message.timestamp = input.readUInt64();
					message.presenceBits |= 1;
					break;
				case 29:
					message.value = Float.intBitsToFloat(input.readFixed32());
					message.presenceBits |= 2;
					break;
			}
		}
	}
}
