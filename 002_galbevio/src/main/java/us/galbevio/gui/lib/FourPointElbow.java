/*
 * Holds a four-point elbow as three enum fields stored by number (pipe diameter, bend radius and
 * bend angle) plus an Image2 of registration points, and converts it to and from a binary tag
 * stream and JSON. Bits 0x1, 0x2, 0x4 and 0x8 of presenceBits mark those four fields in that
 * order, and writing, sizing and equality look only at set bits. Both readers accept an enum value
 * only if its lookup class knows it; an unknown value leaves the field and its bit untouched.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * The four-point elbow fitting.
 * 
 */
public final class FourPointElbow extends AbstractMessage implements Cloneable {
	/**
	 * Bit 0x1 is pipe diameter, 0x2 bend radius, 0x4 bend angle and 0x8 registration points.
	 */
	private int presenceBits;
	FourPointElbow() {
	}

	/**
	 * The pipe diameter of the Four Point Elbow.
	 */
	private int pipeDiameter;
	/**
	 * The bend radius of the Four Point Elbow
	 */
	private int bendRadius;
	/**
	 * The bend angle of the Four Point Elbow
	 */
	private int bendAngle;
	/**
	 * The registration points of the Four Point Elbow.
	 */
	public final Image2 registrationPoints = new Image2();

	public final FourPointElbow mergeFrom(FourPointElbow other) {
		this.cachedSize = other.cachedSize;
		if ((this.presenceBits | other.presenceBits) == 0)
			return this;
		this.presenceBits = other.presenceBits;
		// The numbers are copied as they are, whether or not other's bits mark them as set.
		this.pipeDiameter = other.pipeDiameter;
		this.bendRadius = other.bendRadius;
		this.bendAngle = other.bendAngle;
		this.registrationPoints.mergeFrom(other.registrationPoints);
		return this;
	}

	@Override
	public final FourPointElbow clear() {
		if (this.isEmpty())
			return this;
		this.cachedSize = -1;
		this.presenceBits = 0;
		this.pipeDiameter = 0;
		this.bendRadius = 0;
		this.bendAngle = 0;
		this.registrationPoints.clear();
		return this;
	}

	/**
	 * Unlike clear, this leaves the three numbers in place; with presenceBits at 0, neither the
	 * writers nor equals read them until a reader sets the bits again.
	 */
	public final FourPointElbow clearFieldsQuick() {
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
		if (!(o instanceof FourPointElbow))
			return false;
		FourPointElbow other = (FourPointElbow) o;
		// Only set fields are compared, so stale numbers left by clearFieldsQuick do not matter.
		return this.presenceBits == other.presenceBits
				&& ((this.presenceBits & 0x1) == 0 || this.pipeDiameter == other.pipeDiameter)
				&& ((this.presenceBits & 0x2) == 0 || this.bendRadius == other.bendRadius)
				&& ((this.presenceBits & 0x4) == 0 || this.bendAngle == other.bendAngle)
				&& ((this.presenceBits & 0x8) == 0 || this.registrationPoints.equals(other.registrationPoints))
		;
	}

	@Override
	public final void writeTo(CodedOutput output) throws IOException {
		if ((this.presenceBits & 0x1) != 0) {
			// Tags 0x10, 0x18, 0x20 and 0xa match the 16, 24, 32 and 10 that the binary reader
			// expects; the registration points go last, which is the order that reader's
			// fall-through chain follows.
			output.writeRawByte((byte)0x10);
			output.writeInt32NoTag(this.pipeDiameter);
		}
		if ((this.presenceBits & 0x2) != 0) {
			output.writeRawByte((byte)0x18);
			output.writeInt32NoTag(this.bendRadius);
		}
		if ((this.presenceBits & 0x4) != 0) {
			output.writeRawByte((byte)0x20);
			output.writeInt32NoTag(this.bendAngle);
		}
		if ((this.presenceBits & 0x8) != 0) {
			output.writeRawByte((byte)0xa);
			output.writeMessageNoTag(this.registrationPoints);
		}
	}

	@Override
    public final int getSerializedSize() {
		int i = 0;
		if ((this.presenceBits & 0x1) != 0) {
			// Each set field costs one tag byte plus the size CodedOutput reports for its value.
			i += 1 + CodedOutput.computeInt32SizeNoTag(this.pipeDiameter);
		}
		if ((this.presenceBits & 0x2) != 0) {
			i += 1 + CodedOutput.computeInt32SizeNoTag(this.bendRadius);
		}
		if ((this.presenceBits & 0x4) != 0) {
			i += 1 + CodedOutput.computeInt32SizeNoTag(this.bendAngle);
		}
		if ((this.presenceBits & 0x8) != 0) {
			i += 1 + CodedOutput.computeMessageSizeNoTag(this.registrationPoints);
		}
		return i;
	}

	@Override
	public final void writeTo(StructWriter out) throws IOException {
		out.beginObject();
		if ((this.presenceBits & 0x1) != 0)
			out.writeEnum(ElbowKeys.pipeDiameterKey, this.pipeDiameter, PipeDiameter.getHelper());
		if ((this.presenceBits & 0x2) != 0)
			out.writeEnum(ElbowKeys.bendRadiusKey, this.bendRadius, BendRadius.getHelper());
		if ((this.presenceBits & 0x4) != 0)
			out.writeEnum(ElbowKeys.bendAngleKey, this.bendAngle, BendAngle.getHelper());
		if ((this.presenceBits & 0x8) != 0)
			out.writeMessage(ElbowKeys.registrationPointsKey, this.registrationPoints);
		out.endObject();
	}

	private final FourPointElbow copy() {
		return new FourPointElbow().mergeFrom(this);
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
			// Each field's pair of hashes is confirmed with isAtField before reading; other fields
			// and mismatched hashes are skipped.
			switch (in.readFieldHash()) {
				case 325169752 :
				case -515842261 :
					if (in.isAtField(ElbowKeys.bendRadiusKey)) {
						EnumValue value;
						// readEnum returns null for a value the helper cannot map; that value is
						// skipped, and the field keeps its old number and bit.
						if ((value = in.readEnum(BendRadius.getHelper())) != null) {
							this.bendRadius = value.getNumber();
							this.presenceBits |= 0x2;
						} else {
							in.skipUnknownEnumValue();
						}
					} else {
						in.skipUnknownField();
					}
					break;
				case -143367603 :
				case 660786970 :
					if (in.isAtField(ElbowKeys.bendAngleKey)) {
						EnumValue value;
						if ((value = in.readEnum(BendAngle.getHelper())) != null) {
							this.bendAngle = value.getNumber();
							this.presenceBits |= 0x4;
						} else {
							in.skipUnknownEnumValue();
						}
					} else {
						in.skipUnknownField();
					}
					break;
				case -262349015 :
				case 807928572 :
					if (in.isAtField(ElbowKeys.registrationPointsKey)) {
						this.registrationPoints.mergeFrom(in);
						this.presenceBits |= 0x8;
					} else {
						in.skipUnknownField();
					}
					break;
				case -996479909 :
				case -38385666 :
					if (in.isAtField(ElbowKeys.pipeDiameterKey)) {
						EnumValue value;
						if ((value = in.readEnum(PipeDiameter.getHelper())) != null) {
							this.pipeDiameter = value.getNumber();
							this.presenceBits |= 0x1;
						} else {
							in.skipUnknownEnumValue();
						}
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
		// Reads tags until 0, or until a field that skipField refuses, with each case falling into
		// the next in writeTo's order when the following tag matches.
		int tag = input.readTag();
		int number;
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
				case 16: {
					number = input.readEnum();
					// A number with no constant, such as 0 or 17, is consumed but not stored, and
					// bit 0x1 stays as it was.
					if (PipeDiameter.forNumber(number) != null) {
						this.pipeDiameter = number;
						this.presenceBits |= 0x1;
					}
					tag = input.readTag();
					// Falls into the bend radius case only for tag 24; otherwise it goes back to
					// the switch.
					if (tag != 24)
						break;
				}

				case 24: {
					number = input.readEnum();
					if (BendRadius.forNumber(number) != null) {
						this.bendRadius = number;
						this.presenceBits |= 0x2;
					}
					tag = input.readTag();
					if (tag != 32)
						break;
				}

				case 32: {
					number = input.readEnum();
					if (BendAngle.forNumber(number) != null) {
						this.bendAngle = number;
						this.presenceBits |= 0x4;
					}
					tag = input.readTag();
					if (tag != 10)
						break;
				}

				case 10: {
					input.readMessage(this.registrationPoints);
					this.presenceBits |= 0x8;
					tag = input.readTag();
					// Tag 0 after the registration points ends parsing; any other tag goes back to
					// the switch.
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
		// Throws ClassCastException when other is not a FourPointElbow.
		return this.mergeFrom((FourPointElbow) other);
	}

}
