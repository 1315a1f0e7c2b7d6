/*
 * Message of five optional fields at field numbers 1 to 5: width, height, scale, enabled and
 * visible, flagged by presence bits 1, 2, 4, 8 and 16. clear zeroes them all and drops every bit,
 * and mergeFrom reads tagged values and sets the matching bits. writeTo and computeSerializedSize
 * emit only the flagged fields, in field-number order, followed by the base class's part.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class DatabaseEntry extends MessageBase {
	public int presenceBits;
	public int width;
	public int height;
	public float scale;
	private boolean enabled;
	private boolean visible;

	public DatabaseEntry() {
		clear();
	}

	public final DatabaseEntry clear() {
		presenceBits = 0;
		width = 0;
		height = 0;
		scale = 0.0F;
		enabled = false;
		visible = false;
		// Setting cachedSize back to -1 stops a size computed before the reset from being reused.
		cachedSize = -1;
		return this;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof DatabaseEntry)) {
			return false;
		}
		DatabaseEntry other = (DatabaseEntry) obj;
		// A field matches only if both sides agree on its presence bit and on its stored value;
		// absent fields still compare their values, which clear has zeroed.
		if ((presenceBits & 1) != (other.presenceBits & 1)) {
			return false;
		}
		if (width != other.width) {
			return false;
		}
		if ((presenceBits & 2) != (other.presenceBits & 2)) {
			return false;
		}
		if (height != other.height) {
			return false;
		}
		if ((presenceBits & 4) != (other.presenceBits & 4)) {
			return false;
		}
		if (Float.floatToIntBits(scale) != Float.floatToIntBits(other.scale)) {
			return false;
		}
		if ((presenceBits & 8) != (other.presenceBits & 8)) {
			return false;
		}
		if (enabled != other.enabled) {
			return false;
		}
		if ((presenceBits & 16) != (other.presenceBits & 16)) {
			return false;
		}
		if (visible != other.visible) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int hash = 527 + getClass().getName().hashCode();
		hash = hash * 31 + width;
		hash = hash * 31 + height;
		hash = hash * 31 + Float.floatToIntBits(scale);
		// Booleans contribute 1231 or 1237, the same constants Boolean.hashCode uses; presenceBits
		// plays no part in the hash.
		hash = hash * 31 + (enabled ? 1231 : 1237);
		hash = hash * 31 + (visible ? 1231 : 1237);
		return hash;
	}

	@Override
	public final void writeTo(CodedOutput output) throws IOException {
		if ((presenceBits & 1) != 0) {
			output.writeUInt32(1, width);
		}
		if ((presenceBits & 2) != 0) {
			output.writeInt32(2, height);
		}
		if ((presenceBits & 4) != 0) {
			output.writeFloat(3, scale);
		}
		if ((presenceBits & 8) != 0) {
			output.writeBool(4, enabled);
		}
		if ((presenceBits & 16) != 0) {
			output.writeBool(5, visible);
		}
		super.writeTo(output);
	}

	@Override
	protected final int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if ((presenceBits & 1) != 0) {
			size += CodedOutput.computeUInt32Size(1, width);
		}
		if ((presenceBits & 2) != 0) {
			size += CodedOutput.computeInt32Size(2, height);
		}
		if ((presenceBits & 4) != 0) {
			// A float is always 4 bytes on the wire and a bool is 1, so only the tag size varies;
			// for fields 3 to 5 the tag is one byte, giving 5 and 2 bytes.
			size += CodedOutput.computeTagSize(3) + 4;
		}
		if ((presenceBits & 8) != 0) {
			size += CodedOutput.computeTagSize(4) + 1;
		}
		if ((presenceBits & 16) != 0) {
			size += CodedOutput.computeTagSize(5) + 1;
		}
		return size;
	}

	@Override
	public final MessageBase mergeFrom(CodedInput input) throws IOException {
		DatabaseEntry message = this;
		while (true) {
			int tag;
			switch (tag = input.readTag()) {
				default:
					// Unknown tags are skipped; if skipField returns false, control falls through
					// to case 0 and the message is returned as read so far.
					if (UnknownFields.skipField(input, tag)) {
						continue;
					}
				case 0:
					return message;
				case 8:
					message.width = input.readInt32();
					message.presenceBits |= 1;
					break;
				case 16:
					message.height = input.readInt32();
					message.presenceBits |= 2;
					break;
				case 29:
					message.scale = Float.intBitsToFloat(input.readFixed32());
					message.presenceBits |= 4;
					break;
				case 32:
					message.enabled = input.readBool();
					message.presenceBits |= 8;
					break;
				case 40:
					message.visible = input.readBool();
					message.presenceBits |= 16;
					break;
			}
		}
	}
}
