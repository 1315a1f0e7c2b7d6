/*
 * Carries x, y, theta, two float distances and a nested Point3D2 named xyz, using presence bits 1
 * through 16 for the floats in that order and bit 32 for xyz. Floats default to NaN. Values come
 * in through mergeFrom from another Pose, from a JSON-style object or from a binary tag stream,
 * and each of these sets bits. Values go out through the two writeTo methods and
 * getSerializedSize, which, like equals, consider only fields whose bit is set. clearQuick here
 * clears presence but leaves the float values in place.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Represents a 2D Pose on a plane
 */
@SuppressWarnings("unused")
public final class Pose extends AbstractMessage
            implements Cloneable {
    /**
     * Bits: 1 x, 2 y, 4 theta, 8 distance, 16 angularDistance, 32 xyz.
     */
    private int presenceBits;

    public Pose clearXyz() {
        // Drops every presence bit of the pose, not just the bit for xyz, and calls
        // xyz.clearPresenceBits. The float values stay stored but become invisible to the writers
        // and equals. Returns at once when nothing is present.
        if (isEmpty()) return this;
        cachedSize = -1;
        presenceBits = 0;
        xyz.clearPresenceBits();
        return this;
    }

    public Pose mergeFrom(Pose message) {
        cachedSize = message.cachedSize;
        // Presence is replaced by the source's bits, every float is copied regardless of its bit,
        // and xyz merges into the existing Point3D2. Example: this has bits 1 and 2, the source
        // has 32, so the result has 32 only.
        if ((message.presenceBits | presenceBits) != 0) {
            presenceBits = message.presenceBits;
            x = message.x;
            y = message.y;
            theta = message.theta;
            distance = message.distance;
            angularDistance = message.angularDistance;
            xyz.mergeFrom(message.xyz);
        }
        return this;
    }

    @Override
    public Pose clear() {
        // Unlike clearXyz, this also resets every float to NaN and fully clears xyz.
        if (isEmpty()) return this;
        cachedSize = -1;
        presenceBits = 0;

        x = Float.NaN;
        y = Float.NaN;
        theta = Float.NaN;
        distance = Float.NaN;
        angularDistance = Float.NaN;

        xyz.clear();
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Pose)) return false;
        Pose message = (Pose) other;

        // The presence sets must be identical, and fields with a clear bit are not compared.
        if (presenceBits != message.presenceBits) return false;
        if ((this.presenceBits & 1) != 0) {
            if (!Strings.floatEquals(this.x, message.x)) return false;
        }
        if ((this.presenceBits & 2) != 0) {
            if (!Strings.floatEquals(this.y, message.y)) return false;
        }
        if ((this.presenceBits & 4) != 0) {
            if (!Strings.floatEquals(this.theta, message.theta)) return false;
        }
        if ((this.presenceBits & 8) != 0) {
            if (!Strings.floatEquals(this.distance, message.distance)) return false;
        }
        if ((this.presenceBits & 16) != 0) {
            if (!Strings.floatEquals(this.angularDistance, message.angularDistance)) return false;
        }
        if ((this.presenceBits & 32) != 0) {
            if (!xyz.equals(message.xyz)) return false;
        }

        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        // Floats use one tag byte plus four value bytes. angularDistance is written before xyz,
        // the reverse of the order mergeFrom(CodedInput) tries first, and its loop still handles
        // that.
        if ((presenceBits & 1) != 0) {
            output.writeRawByte((byte) 13);
            output.writeFloat(x);
        }
        if ((presenceBits & 2) != 0) {
            output.writeRawByte((byte) 21);
            output.writeFloat(y);
        }
        if ((presenceBits & 4) != 0) {
            output.writeRawByte((byte) 29);
            output.writeFloat(theta);
        }
        if ((presenceBits & 8) != 0) {
            output.writeRawByte((byte) 85);
            output.writeFloat(distance);
        }
        if ((presenceBits & 16) != 0) {
            output.writeRawByte((byte) 101);
            output.writeFloat(angularDistance);
        }
        if ((presenceBits & 32) != 0) {
            output.writeRawByte((byte) 90);
            output.writeMessage(xyz);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        // Five bytes per present float, plus one tag byte and the nested size for xyz. Example: x,
        // y and theta present give 15, and adding an xyz of m bytes gives 16 + m.
        if ((presenceBits & 1) != 0) {
            size += 5;
        }
        if ((presenceBits & 2) != 0) {
            size += 5;
        }
        if ((presenceBits & 4) != 0) {
            size += 5;
        }
        if ((presenceBits & 8) != 0) {
            size += 5;
        }
        if ((presenceBits & 16) != 0) {
            size += 5;
        }
        if ((presenceBits & 32) != 0) {
            int messageSize = CodedOutput.computeMessageSize(xyz);
            size += 1 + messageSize;
        }
        return size;
    }

    @Override
    public void writeTo(StructWriter output) throws IOException {
        output.writeStartObject();
        if ((presenceBits & 1) != 0) {
            output.writeField(PoseKeys.xKey, x);
        }
        if ((presenceBits & 2) != 0) {
            output.writeField(PoseKeys.yKey, y);
        }
        if ((presenceBits & 4) != 0) {
            output.writeField(PoseKeys.thetaKey, theta);
        }
        if ((presenceBits & 8) != 0) {
            output.writeField(PoseKeys.distanceKey, distance);
        }
        if ((presenceBits & 16) != 0) {
            output.writeField(PoseKeys.angularDistanceKey, angularDistance);
        }
        if ((presenceBits & 32) != 0) {
            output.writeField(PoseKeys.xyzKey, xyz);
        }
        output.writeEndObject();
    }

    private Pose copy() {
        return new Pose().mergeFrom(this);
    }

    public boolean isEmpty() {
        if (presenceBits == 0) return true;
        return false;
    }

    /**
     * xyz is built once and only cleared or merged afterwards; the floats start as NaN, the same
     * value clear restores.
     */
    Pose() {
        x = Float.NaN;
        y = Float.NaN;
        theta = Float.NaN;
        distance = Float.NaN;
        angularDistance = Float.NaN;
        xyz = new Point3D2();
    }

    /**
     * Writing these public fields directly sets no presence bit, so a new value is left out of
     * serialization and equals until parsing or mergeFrom sets a bit.
     */
    public float x;

    public float y;

    public float theta;

    public float distance;

    public float angularDistance;

    public final Point3D2 xyz;

    @Override
    public AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return this.copy();
    }

    @Override
    public AbstractMessage mergeFrom(JsonReader input) throws IOException {
        final Pose result = this;
        if (!input.beginObject()) {
            return result;
        }
        while (!input.isAtEnd()) {
            switch(input.readFieldHash()) {
                // Cases switch on a hash of the key name; isField checks the actual name, so a
                // colliding key is skipped.
                case 120:
                    if (!input.isField(PoseKeys.xKey)) {
                        input.skipValue();
                        break;
                    }
                    // Numbers are read as doubles and narrowed to float.
                    result.x = (float)input.readDouble();
                    result.presenceBits |= 1;
                    break;
                case 121:
                    if (!input.isField(PoseKeys.yKey)) {
                        input.skipValue();
                        break;
                    }
                    result.y = (float)input.readDouble();
                    result.presenceBits |= 2;
                    break;
                case 110327454:
                    if (!input.isField(PoseKeys.thetaKey)) {
                        input.skipValue();
                        break;
                    }
                    result.theta = (float)input.readDouble();
                    result.presenceBits |= 4;
                    break;
                case 288459765:
                    if (!input.isField(PoseKeys.distanceKey)) {
                        input.skipValue();
                        break;
                    }
                    result.distance = (float)input.readDouble();
                    result.presenceBits |= 8;
                    break;
                // There are two hash cases because angularDistance accepts both its camel-case and
                // its underscore spelling.
                case 2140106162:
                case 271367159:
                    if (!input.isField(PoseKeys.angularDistanceKey)) {
                        input.skipValue();
                        break;
                    }
                    result.angularDistance = (float)input.readDouble();
                    result.presenceBits |= 16;
                    break;
                case 119193:
                    if (!input.isField(PoseKeys.xyzKey)) {
                        input.skipValue();
                        break;
                    }
                    // Merged into the existing xyz rather than replaced.
                    result.xyz.mergeFrom(input);
                    result.presenceBits |= 32;
                    break;
                default:
                    input.skipValue();
            }
        }

        input.endObject();
        return result;
    }

    @Override
    public AbstractMessage mergeFrom(CodedInput input) throws IOException {
        final Pose result = this;
        int tag = input.readTag();
        while (true) {
            // Fields usually arrive in this order, so each case falls through to the next expected tag
            switch (tag) {
                case 0:
                    return result;
                case 13:
                    result.x = input.readFloat();
                    result.presenceBits |= 1;
                    tag = input.readTag();
                    if (tag != 21) {
                        continue;
                    }
                case 21:
                    result.y = input.readFloat();
                    result.presenceBits |= 2;
                    tag = input.readTag();
                    if (tag != 29) {
                        continue;
                    }
                case 29:
                    result.theta = input.readFloat();
                    result.presenceBits |= 4;
                    tag = input.readTag();
                    if (tag != 85) {
                        continue;
                    }
                case 85:
                    result.distance = input.readFloat();
                    result.presenceBits |= 8;
                    tag = input.readTag();
                    if (tag != 90) {
                        continue;
                    }
                case 90:
                    input.readMessage(result.xyz);
                    result.presenceBits |= 32;
                    tag = input.readTag();
                    if (tag != 101) {
                        continue;
                    }
                case 101:
                    result.angularDistance = input.readFloat();
                    result.presenceBits |= 16;
                    tag = input.readTag();
                    if (tag == 0) {
                        return result;
                    }
                    continue;
                default:
                    // An unknown tag is skipped; a failed skip ends parsing with what has been
                    // read so far.
                    if (!input.skipField(tag)) {
                        return result;
                    }
                    tag = input.readTag();
                    continue;
            }
        }
    }

    @Override
    public AbstractMessage clearQuick() {
        // Only presence is cleared, through clearXyz, so the float values remain stored.
        return this.clearXyz();
    }

    @Override
    public AbstractMessage mergeFrom(AbstractMessage other) {
        // An argument that is not a Pose throws ClassCastException.
        return this.mergeFrom((Pose)other);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns a new Pose merged from this one, so its xyz is a separate Point3D2 filled by
        // merging.
        return this.copy();
    }

}
