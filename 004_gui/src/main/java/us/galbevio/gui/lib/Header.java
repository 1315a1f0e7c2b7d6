/*
 * Message with two 64-bit timestamps (fields 1 and 2) and a byte payload at field 100, flagged by
 * presence bits 1, 2 and 4. Serialising writes only the flagged fields and then the base class's
 * output, while mergeFrom overwrites each field it meets and sets its bit.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.util.Arrays;

public final class Header extends MessageBase {
	public long createdAt;
	public long updatedAt;
	private byte[] payload;
	public int presenceBits;

	public Header() {
		clear();
	}

	public final Header clear() {
		presenceBits = 0;
		createdAt = 0L;
		updatedAt = 0L;
		// The payload starts as the shared UnknownFields.EMPTY_BYTES array, so an unread header
		// has an empty payload rather than a null one.
		payload = UnknownFields.EMPTY_BYTES;
		cachedSize = -1;
		return this;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof Header)) {
			return false;
		}
		Header other = (Header) obj;
		if ((presenceBits & 1) != (other.presenceBits & 1)) {
			return false;
		}
		if (createdAt != other.createdAt) {
			return false;
		}
		if ((presenceBits & 2) != (other.presenceBits & 2)) {
			return false;
		}
		if (updatedAt != other.updatedAt) {
			return false;
		}
		if ((presenceBits & 4) != (other.presenceBits & 4)) {
			return false;
		}
		// Arrays.equals compares contents, so two headers whose payloads hold equal bytes in
		// different arrays are equal.
		if (!Arrays.equals(payload, other.payload)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int hash = 527 + getClass().getName().hashCode();
		hash = hash * 31 + (int) (createdAt ^ (createdAt >>> 32));
		hash = hash * 31 + (int) (updatedAt ^ (updatedAt >>> 32));
		hash = hash * 31 + Arrays.hashCode(payload);
		return hash;
	}

	@Override
	public final void writeTo(CodedOutput output) throws IOException {
		if ((presenceBits & 1) != 0) {
			output.writeInt64(1, createdAt);
		}
		if ((presenceBits & 2) != 0) {
			output.writeInt64(2, updatedAt);
		}
		if ((presenceBits & 4) != 0) {
			// Field 100 needs the tag 100 << 3 | 2 = 802, which takes two bytes as a varint and
			// matches case 802 in mergeFrom.
			output.writeBytes(100, payload);
		}
		super.writeTo(output);
	}

	@Override
	protected final int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if ((presenceBits & 1) != 0) {
			size += CodedOutput.computeInt64Size(1, createdAt);
		}
		if ((presenceBits & 2) != 0) {
			size += CodedOutput.computeInt64Size(2, updatedAt);
		}
		if ((presenceBits & 4) != 0) {
			size += CodedOutput.computeBytesSize(100, payload);
		}
		return size;
	}

	@Override
	public final MessageBase mergeFrom(CodedInput input) throws IOException {
		Header message = this;
		while (true) {
			int tag;
			switch (tag = input.readTag()) {
				default:
					if (UnknownFields.skipField(input, tag)) {
						continue;
					}
				case 0:
					return message;
				case 8:
					message.createdAt = input.readInt64();
					message.presenceBits |= 1;
					break;
				case 16:
					message.updatedAt = input.readInt64();
					message.presenceBits |= 2;
					break;
				case 802:
					// Each read replaces the payload reference; repeated occurrences of field 100
					// are not appended.
					message.payload = input.readBytes();
					message.presenceBits |= 4;
					break;
			}
		}
	}
}
