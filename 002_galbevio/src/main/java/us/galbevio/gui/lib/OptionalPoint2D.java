/*
 * Holds an optional 2D point of two floats whose presence is tracked in a bit mask, with bit 1 for
 * x and bit 2 for y. The point moves between a structured writer, a JSON reader and a tagged
 * binary stream. The writers, the size count and equals look only at fields whose bit is set, so a
 * value left in a field without its bit is ignored. The setters and the readers set bits; clear
 * resets bits and values, while clearQuick drops only the bits. Cloning builds a fresh instance
 * and copies this one into it with mergeFrom.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final public class OptionalPoint2D extends AbstractMessage implements Cloneable {
    /**
     * Bit 1 marks x as present and bit 2 marks y; zero means nothing is set.
     */
    private int presenceBits;

	public OptionalPoint2D setX(float value) {
		x = value;
		presenceBits |= 1;
		return this;
	}

	public OptionalPoint2D setY(float value) {
		y = value;
		presenceBits |= 2;
		return this;
	}

	private boolean isEmpty() {
		if (presenceBits == 0)
			return true;
		return false;
	}

	public OptionalPoint2D clear() {
		// Returns early when no bit is set, so values left behind by clearPresenceBits are not
		// reset to NaN by a later clear.
		if (isEmpty())
			return this;
		// The inherited cachedSize is set to -1 together with dropping the bits, so a size taken
		// from the old content is not kept.
		cachedSize = -1;
		presenceBits = 0;
		this.x = Float.NaN;
		this.y = Float.NaN;
		return this;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return createClone();
	}

	private OptionalPoint2D createClone() {
		return new OptionalPoint2D().mergeFrom(this);
	}

	@Override
	public AbstractMessage cloneMessage() throws CloneNotSupportedException {
		return createClone();
	}

	@Override
	public AbstractMessage mergeFrom(AbstractMessage other) {
		return mergeFrom((OptionalPoint2D) other);
	}

	/** Overwrites existing field values even when not present */
	public OptionalPoint2D mergeFrom(OptionalPoint2D other) {
		// cachedSize is copied in every case, but fields and bits are copied only when either side
		// has a bit set. Merging an empty point into an empty point therefore changes nothing
		// else.
		this.cachedSize = other.cachedSize;
		if (((this.presenceBits | other.presenceBits) != 0)) {
			this.presenceBits = other.presenceBits;
			this.x = other.x;
			this.y = other.y;
		}
		return this;
	}

	@Override
	public void writeTo(StructWriter writer) throws IOException {
		writer.beginObject();
		if ((presenceBits & 1) != 0) {
			writer.writeFloat(Point2DFields.xField, x);
		}
		if ((presenceBits & 2) != 0) {
			writer.writeFloat(Point2DFields.yField, y);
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
				case 120:
					// The hash only narrows the choice and isAtField confirms the name, so another
					// name that also hashes to 120 is skipped rather than read as x.
					if (stream.isAtField(Point2DFields.xField)) {
						x = (float) stream.readDouble();
						presenceBits |= 1;
					} else
						stream.skipUnknownField();
					break;
				case 121:
					if (stream.isAtField(Point2DFields.yField)) {
						y = (float) stream.readDouble();
						presenceBits |= 2;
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
		// Counts five per present coordinate: one raw tag byte written by writeTo(CodedOutput)
		// plus the float. This count must change whenever that method changes.
		if ((presenceBits & 0x1) != 0)
			size += 5;
		if ((presenceBits & 0x2) != 0)
			size += 5;
		return size;
	}

	@Override
	public void writeTo(CodedOutput output) throws IOException {
		if ((presenceBits & 0x1) != 0) {
			output.writeRawByte((byte) 21);
			output.writeFloat(x);
		}
		if ((presenceBits & 0x2) != 0) {
			output.writeRawByte((byte) 29);
			output.writeFloat(y);
		}
	}

	@Override
	public AbstractMessage mergeFrom(CodedInput input) throws IOException {
		int tag = input.readTag();
		while (true) {
			switch (tag) {
				default:
					// Unknown tags are skipped; when skipField returns false, reading stops and
					// the fields read so far are kept.
					if (!input.skipField(tag)) return this;
					break;
				case 21: {
					x = input.readFloat();
					presenceBits |= 1;
					break;
				}
				case 29: {
					y = input.readFloat();
					presenceBits |= 2;
					break;
				}
				case 0: {
					return this;
				}
			}
			tag = input.readTag();
		}
	}

	public AbstractMessage clearFields() {
		return clear();
	}

	@Override
	public AbstractMessage clearQuick() {
		return clearPresenceBits();
	}

	public OptionalPoint2D clearPresenceBits() {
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
		if (!(obj instanceof OptionalPoint2D))
			return false;
		OptionalPoint2D other = (OptionalPoint2D) obj;
		if (this.presenceBits != other.presenceBits) return false;
		if (((presenceBits & 0x1) != 0) && (!Strings.isEqual(x, other.x))) return false;
		if (((presenceBits & 0x2) != 0) && (!Strings.isEqual(y, other.y))) return false;
		return true;
	}

	private float x = Float.NaN;
	private float y = Float.NaN;

	OptionalPoint2D() {
	}
}
