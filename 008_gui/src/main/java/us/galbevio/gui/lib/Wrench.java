/*
 * Pairs two nested Vector32 messages, force and torque, which are always allocated and reused,
 * while Wrench's own bits decide whether each one counts. Copy, merge, clear, equality and writing
 * go through the nested objects' own methods. Only present members are written: in binary as
 * length-delimited fields 1 and 2, and in JSON as objects under the WrenchKeys names. Reading
 * merges into the existing nested objects and sets the bit, so earlier content persists unless
 * cleared first.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message holding two nested vector (Vector32) values; bit 0x1 marks force present and 0x2 marks torque
 * present.
 */
public final class Wrench extends MessageBase implements Cloneable {
    private int hasBits;

    public Wrench() {
    }

    //
    // Field: force
    //

    private boolean hasForce() {
        return (hasBits & 0x1) != 0;
    }

    /**
     * Final and never null; presence comes from hasBits, not from whether the nested object is
     * empty.
     */
    public final Vector32 force = new Vector32();

    //
    // Field: torque
    //

    private boolean hasTorque() {
        return (hasBits & 0x2) != 0;
    }

    public final Vector32 torque = new Vector32();

    public Wrench copyFrom(Wrench other) {
        cachedSize = other.cachedSize;
        // When either side has a bit set, the bits are taken from other and both nested objects
        // are copied, present or not.
        if ((hasBits | other.hasBits) != 0) {
            hasBits = other.hasBits;
            force.copyFrom(other.force);
            torque.copyFrom(other.torque);
        }
        return this;
    }

    public Wrench mergeFrom(Wrench other) {
        if (other.isEmpty()) {
            return this;
        }
        cachedSize = -1;
        // Sets this side's bit and merges the nested contents, so a present force combines
        // component by component rather than being replaced.
        if (other.hasForce()) {
            hasBits |= 0x1;
            force.mergeFrom(other.force);
        }
        if (other.hasTorque()) {
            hasBits |= 0x2;
            torque.mergeFrom(other.torque);
        }
        return this;
    }

    public Wrench clearValues() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        hasBits = 0;
        // Resets the nested values through clear, while clearPresence below calls clearQuick
        // instead.
        force.clear();
        torque.clear();
        return this;
    }

    public Wrench clearPresence() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        hasBits = 0;
        force.clearQuick();
        torque.clearQuick();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Wrench)) {
            return false;
        }

        Wrench other = (Wrench) o;
        // Nested objects are compared only where present, so an absent torque with different
        // contents does not affect equality.
        return hasBits == other.hasBits &&
                (!hasForce() || force.equals(other.force)) &&
                (!hasTorque() || torque.equals(other.torque));
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        if ((hasBits & 0x1) != 0) {
            // Wire type 2 marks a length-delimited field: 1<<3|2 gives 10 (0x0a) for force, and
            // 2<<3|2 gives 18 (0x12) for torque.
            output.writeRawByte((byte) (1 << 3 | 2));
            output.writeMessageNoTag(force);
        }
        if ((hasBits & 0x2) != 0) {
            output.writeRawByte((byte) (2 << 3 | 2));
            output.writeMessageNoTag(torque);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if ((hasBits & 0x1) != 0) {
            // One tag byte plus the nested message with its length prefix, e.g. a full vector of
            // 15 bytes and a one-byte length gives 17.
            size += 1 + CodedOutput.computeMessageSizeNoTag(force);
        }
        if ((hasBits & 0x2) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(torque);
        }
        return size;
    }

    //
    // Json serialization
    //

    @Override
    public void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        // Present members are written as nested objects, so an empty wrench writes an empty
        // object.
        if ((hasBits & 0x1) != 0) {
            output.writeMessage(WrenchKeys.FORCE, force);
        }
        if ((hasBits & 0x2) != 0) {
            output.writeMessage(WrenchKeys.TORQUE, torque);
        }
        output.endObject();
    }

    //
    // Stream deserialization
    //

    private Wrench duplicate() {
        // A fresh instance filled by copyFrom, which copies the nested contents into the new
        // instance's own force and torque.
        return new Wrench().copyFrom(this);
    }

    @Override
    public MessageBase cloneMessage() {
        return duplicate();
    }

    public boolean isEmpty() {
        return hasBits == 0;
    }

    @Override
    public MessageBase mergeFrom(CodedInput input) throws IOException {
        int tag;
        // Ends at tag 0; a field that appears twice is read into the same nested object again.
        while ((tag = input.readTag()) != 0) {
            switch (tag) {
                default: {
                    // An unknown tag that skipField cannot skip stops parsing with what has been
                    // read.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                }
                case 0x0000000a: {
                    input.readMessage(force);
                    hasBits |= 0x1;
                    break;
                }
                case 0x00000012: {
                    input.readMessage(torque);
                    hasBits |= 0x2;
                    break;
                }
            }
        }
        return this;
    }

    //
    // Json deserialization
    //

    @Override
    public MessageBase mergeFrom(MessageBase other) {
        return mergeFrom((Wrench) other);
    }

    public MessageBase copyUnchecked(MessageBase other) {
        return copyFrom((Wrench) other);
    }

    @Override
    public MessageBase mergeFrom(JsonReader input)
            throws IOException {

        input.beginObject();

        // Merge
        while (!input.isAtEnd()) {
            // Switch on the hash of the field name ("force" and "torque")
            switch (input.readFieldHash()) {
                case 97618667: {
                    // isAtField confirms the name after the hash match, and other keys are
                    // skipped.
                    if (input.isAtField(WrenchKeys.FORCE)) {
                        // A JSON null leaves force and its bit untouched.
                        if (!input.trySkipNullValue()) {
                            // The nested JSON object is merged into the existing force instance.
                            force.mergeFrom(input);
                            hasBits |= 0x1;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -867966454: {
                    if (input.isAtField(WrenchKeys.TORQUE)) {
                        if (!input.trySkipNullValue()) {
                            torque.mergeFrom(input);
                            hasBits |= 0x2;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                default: {
                    // Unrecognised keys are skipped.
                    input.skipUnknownField();
                }
            }

        }

        input.endObject();

        return this;
    }

    @Override
    public MessageBase clear() {
        return clearValues();
    }

    @Override
    public MessageBase clearQuick() {
        return clearPresence();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns a duplicate with its own nested objects and never throws.
        return duplicate();
    }
}
