/*
 * Carries a single optional status, stored as the int number of a StatusCode, with presence bit 1.
 * It reads and writes that status as a structured object, as JSON or as a tagged binary stream.
 * Both readers drop values that StatusCode does not know and leave the bit unset. clear resets the
 * number to 0, while clearQuick keeps it and drops only the bit.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class StatusResponse extends AbstractMessage implements Cloneable {
    private int presenceBits;

	private boolean isEmpty() {
		if (presenceBits == 0)
			return true;
		return false;
	}

	@Override
	public StatusResponse clear() {
		if (isEmpty())
			return this;
		cachedSize = -1;
		presenceBits = 0;
		this.status = 0;
		return this;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return createClone();
	}

	private StatusResponse createClone() {
		return new StatusResponse().mergeFrom(this);
	}

	@Override
	public AbstractMessage cloneMessage() throws CloneNotSupportedException {
		return createClone();
	}

	@Override
	public AbstractMessage mergeFrom(AbstractMessage other) {
		return mergeFrom((StatusResponse) other);
	}

	/** Overwrites existing field values even when not present */
	public StatusResponse mergeFrom(StatusResponse other) {
		this.cachedSize = other.cachedSize;
		if (((this.presenceBits | other.presenceBits) != 0)) {
			this.presenceBits = other.presenceBits;
			this.status = other.status;
		}
		return this;
	}

	@Override
	public void writeTo(StructWriter writer) throws IOException {
		writer.beginObject();
		if ((presenceBits & 1) != 0) {
			writer.writeEnum(StatusFields.statusField, status, StatusCode.getConverter());
		}
		writer.endObject();
	}

	@Override
	public AbstractMessage mergeFrom(JsonReader stream) throws IOException {
		if (!stream.beginObject())
			return this;
		while (!stream.isAtEnd()) {
			// cases are the hash codes of the field names
			switch (stream.readFieldHash()) {
				case -892481550:
					if (stream.isAtField(StatusFields.statusField)) {
						EnumValue value = stream.readEnum(StatusCode.getConverter());
						// An unknown name gives null; its value is skipped, and the status and its
						// bit stay as they were.
						if (value != null) {
							status = value.getNumber();
							presenceBits |= 1;
						} else
							stream.skipUnknownEnumValue();
					} else
						stream.skipUnknownField();
					break;
				default:
					stream.skipUnknownField();
					break;
			}
		}
		stream.endObject();
		return this;
	}

	@Override
	public int getSerializedSize() {
		int size = 0;
		if ((presenceBits & 0x1) != 0)
			size += 1 + CodedOutput.computeEnumSize(status);
		return size;
	}

	@Override
	public void writeTo(CodedOutput output) throws IOException {
		if ((presenceBits & 0x1) != 0) {
			output.writeRawByte((byte) 8);
			output.writeEnum(status);
		}
	}

	@Override
	public AbstractMessage mergeFrom(CodedInput input) throws IOException {
		int tag = input.readTag();
		while (true) {
			switch (tag) {
				default:
					if (!input.skipField(tag)) return this;
					break;
				case 8: {
					int value = input.readEnum();
					// Numbers outside 0 to 4 are read and then dropped without error, so a 7
					// leaves the status and its bit unchanged.
					if (StatusCode.forNumber(value) != null) {
						status = value;
						presenceBits |= 1;
					}
					break;
				}
				case 0: {
					return this;
				}
			}
			tag = input.readTag();
		}
	}

	@Override
	public AbstractMessage clearQuick() {
		return clearPresenceBits();
	}

	public StatusResponse clearPresenceBits() {
		if (isEmpty())
			return this;
		cachedSize = -1;
		presenceBits = 0;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof StatusResponse))
			return false;
		StatusResponse other = (StatusResponse) obj;
		if (this.presenceBits != other.presenceBits) return false;
		// The status is compared only when bit 1 is set, since the bits were already found equal.
		if (((presenceBits & 0x1) != 0) && (status != other.status)) return false;
		return true;
	}

	/**
	 * The StatusCode number, meaningful only while bit 1 is set; 0 is Unknown's number and the
	 * value that clear restores.
	 */
	private int status;

	StatusResponse() {
	}
}
