/*
 * Holds a 3D point of three floats with presence bits 1, 2 and 4 for x, y and z. It reads and
 * writes the point as a structured object, as JSON or as a tagged binary stream, in the same way
 * as the optional 2D point. Only fields with a set bit are written, counted or compared. Unlike
 * the 2D point, its coordinates are public fields with no setters and its constructor is public.
 * Its binary reader takes a shortcut when y is followed directly by z.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final public class Point3D2 extends AbstractMessage implements Cloneable {
    private int presenceBits;

	public boolean isEmpty() {
		if (presenceBits == 0)
			return true;
		return false;
	}

	@Override
	public Point3D2 clear() {
		if (isEmpty())
			return this;
		cachedSize = -1;
		presenceBits = 0;
		this.x = Float.NaN;
		this.y = Float.NaN;
		this.z = Float.NaN;
		return this;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return createClone();
	}

	private Point3D2 createClone() {
		return new Point3D2().mergeFrom(this);
	}

	@Override
	public AbstractMessage cloneMessage() throws CloneNotSupportedException {
		return createClone();
	}

	@Override
	public AbstractMessage mergeFrom(AbstractMessage other) {
		return mergeFrom((Point3D2) other);
	}

	/** Overwrites existing field values even when not present */
	public Point3D2 mergeFrom(Point3D2 other) {
		this.cachedSize = other.cachedSize;
		// Copies the bits and all three values whenever either side has a bit set; when both are
		// empty, only cachedSize is copied.
		if (((this.presenceBits | other.presenceBits) != 0)) {
			this.presenceBits = other.presenceBits;
			this.x = other.x;
			this.y = other.y;
			this.z = other.z;
		}
		return this;
	}

	@Override
	public void writeTo(StructWriter writer) throws IOException {
		writer.beginObject();
		if ((presenceBits & 1) != 0) {
			writer.writeFloat(Point3DFields.xField, x);
		}
		if ((presenceBits & 2) != 0) {
			writer.writeFloat(Point3DFields.yField, y);
		}
		if ((presenceBits & 4) != 0) {
			writer.writeFloat(Point3DFields.zField, z);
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
					if (stream.isAtField(Point3DFields.xField)) {
						x = (float) stream.readDouble();
						presenceBits |= 1;
					} else
						stream.skipUnknownField();
					break;
				case 121:
					if (stream.isAtField(Point3DFields.yField)) {
						y = (float) stream.readDouble();
						presenceBits |= 2;
					} else
						stream.skipUnknownField();
					break;
				case 122:
					if (stream.isAtField(Point3DFields.zField)) {
						z = (float) stream.readDouble();
						presenceBits |= 4;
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
			size += 5;
		if ((presenceBits & 0x2) != 0)
			size += 5;
		// Counts 5 for each present coordinate, matching one tag byte and a float in
		// writeTo(CodedOutput), so all three present gives 15.
		if ((presenceBits & 0x4) != 0)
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
		if ((presenceBits & 0x4) != 0) {
			output.writeRawByte((byte) 37);
			output.writeFloat(z);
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
				case 21: {
					x = input.readFloat();
					presenceBits |= 1;
					break;
				}
				case 29: {
					y = input.readFloat();
					presenceBits |= 2;
					// After y, the next tag is read here. If it is 37, the case falls through to
					// read z without going back to the switch. Otherwise continue re-enters the
					// switch with that tag and skips the readTag at the loop bottom, so no tag is
					// lost. Tags 21, 29, 37, 0 thus pass through the switch three times, not four.
					if ((tag = input.readTag()) != 37) continue;
				}
				case 37: {
					z = input.readFloat();
					presenceBits |= 4;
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

	public Point3D2 clearPresenceBits() {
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
		if (!(obj instanceof Point3D2))
			return false;
		Point3D2 other = (Point3D2) obj;
		if (this.presenceBits != other.presenceBits) return false;
		if (((presenceBits & 0x1) != 0) && (!Strings.isEqual(x, other.x))) return false;
		if (((presenceBits & 0x2) != 0) && (!Strings.isEqual(y, other.y))) return false;
		if (((presenceBits & 0x4) != 0) && (!Strings.isEqual(z, other.z))) return false;
		return true;
	}

	/**
	 * Assigning a field directly leaves presenceBits unchanged, so the writers, getSerializedSize
	 * and equals ignore the value until a merge sets its bit.
	 */
	public float x = Float.NaN;
	public float y = Float.NaN;
	public float z = Float.NaN;

}
