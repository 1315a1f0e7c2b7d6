/*
 * Holds one telemetry sample of thirteen float readings and an integer hall state, with a bit mask
 * recording which of them are set. It moves a sample between a binary tag stream, a JSON object
 * and a struct writer. Each reader sets a value and its bit together. Both writers, the size count
 * and equals look only at fields whose bit is set, so values left under a cleared bit are ignored.
 * copyFrom, mergeFrom, clearAll and clearBits reshape that state, and the AbstractMessage
 * overrides at the end route the generic calls onto them.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final  class TelemetryMessage extends AbstractMessage implements Cloneable{
    /**
     * Bit 1 marks phaseCurrentA, and each following field in declaration order takes the next
     * power of two, up to 8192 for hallState. A zero mask is what isEmpty reports as empty.
     */
    private int presenceBits;
    /**
     * Unset floats hold NaN, both at construction and after clearAll. The writers and equals read
     * a value only when its bit is set.
     */
    public float phaseCurrentA = Float.NaN;
    /**
     * The has* checks each test one bit of presenceBits. mergeFrom(TelemetryMessage) calls them on
     * the source to decide which values to take.
     */
    private boolean hasPhaseCurrentA() {
        return (presenceBits & 1) != 0;
    }

    public float phaseCurrentB = Float.NaN;
    private boolean hasPhaseCurrentB() {
        return (presenceBits & 2) != 0;
    }

    public float phaseCurrentC = Float.NaN;
    private boolean hasPhaseCurrentC() {
        return (presenceBits & 4) != 0;
    }

    public float phaseVoltageA = Float.NaN;
    private boolean hasPhaseVoltageA() {
        return (presenceBits & 8) != 0;
    }

    public float phaseVoltageB = Float.NaN;
    private boolean hasPhaseVoltageB() {
        return (presenceBits & 16) != 0;
    }

    public float phaseVoltageC = Float.NaN;
    private boolean hasPhaseVoltageC() {
        return (presenceBits & 32) != 0;
    }

    public float dutyCycleA = Float.NaN;
    private boolean hasDutyCycleA() {
        return (presenceBits & 64) != 0;
    }

    public float dutyCycleB = Float.NaN;
    private boolean hasDutyCycleB() {
        return (presenceBits & 128) != 0;
    }

    public float dutyCycleC = Float.NaN;
    private boolean hasDutyCycleC() {
        return (presenceBits & 256) != 0;
    }

    public float focId = Float.NaN;
    private boolean hasFocId() {
        return (presenceBits & 512) != 0;
    }

    public float focIq = Float.NaN;
    private boolean hasFocIq() {
        return (presenceBits & 1024) != 0;
    }

    public float focVd = Float.NaN;
    private boolean hasFocVd() {
        return (presenceBits & 2048) != 0;
    }

    public float focVq = Float.NaN;
    private boolean hasFocVq() {
        return (presenceBits & 4096) != 0;
    }

    /**
     * Starts at 6 rather than 0, and clearAll restores 6. It is written with writeEnumNoTag in
     * binary form and with writeInt32 in struct output.
     */
    public int hallState = 6;
    public boolean hasHallState() {
        return (presenceBits & 8192) != 0;
    }



    /**
     * Sets the three phase currents and duty cycles (what the simulated module reports).
     */
    public TelemetryMessage setPhases(float currentA, float currentB, float currentC, float dutyA, float dutyB, float dutyC) {
        // Sets six bits in one step: 1|2|4|64|128|256 is 455, covering the currents and the duty
        // cycles. The voltage, FOC and hall-state bits keep whatever state they had before.
        presenceBits |= 1 | 2 | 4 | 64 | 128 | 256;
        phaseCurrentA = currentA;
        phaseCurrentB = currentB;
        phaseCurrentC = currentC;
        dutyCycleA = dutyA;
        dutyCycleB = dutyB;
        dutyCycleC = dutyC;
        return this;
    }

    public TelemetryMessage copyFrom(TelemetryMessage other) {
        // cachedSize is always taken from other, even when no field value is copied.
        cachedSize = other.cachedSize;
        // When neither message has any bit set, the values are left as they are, so values left
        // behind by clearBits survive. Otherwise every value is copied whether or not its bit is
        // set, and the mask is replaced rather than OR-ed.
        if ((presenceBits | other.presenceBits) != 0) {
            presenceBits = other.presenceBits;
            phaseCurrentA = other.phaseCurrentA;
            phaseCurrentB = other.phaseCurrentB;
            phaseCurrentC = other.phaseCurrentC;
            phaseVoltageA = other.phaseVoltageA;
            phaseVoltageB = other.phaseVoltageB;
            phaseVoltageC = other.phaseVoltageC;
            dutyCycleA = other.dutyCycleA;
            dutyCycleB = other.dutyCycleB;
            dutyCycleC = other.dutyCycleC;
            focId = other.focId;
            focIq = other.focIq;
            focVd = other.focVd;
            focVq = other.focVq;
            hallState = other.hallState;
        }
        return this;
    }

    public TelemetryMessage mergeFrom(TelemetryMessage other) {
        // An empty source changes nothing here, not even cachedSize.
        if (other.isEmpty()) return this;
        // ~0 is -1, and it is stored before any field is overwritten.
        cachedSize = ~0;
        // Only fields present in other overwrite, and bits are OR-ed, so fields set here but
        // absent in other stay. Example: this mask 1 merged with other mask 2 gives 3, keeping
        // phaseCurrentA and taking phaseCurrentB from other.
        if (other.hasPhaseCurrentA()) { presenceBits |= 1; phaseCurrentA = other.phaseCurrentA; }
        if (other.hasPhaseCurrentB()) { presenceBits |= 2; phaseCurrentB = other.phaseCurrentB; }
        if (other.hasPhaseCurrentC()) { presenceBits |= 4; phaseCurrentC = other.phaseCurrentC; }
        if (other.hasPhaseVoltageA()) { presenceBits |= 8; phaseVoltageA = other.phaseVoltageA; }
        if (other.hasPhaseVoltageB()) { presenceBits |= 16; phaseVoltageB = other.phaseVoltageB; }
        if (other.hasPhaseVoltageC()) { presenceBits |= 32; phaseVoltageC = other.phaseVoltageC; }
        if (other.hasDutyCycleA()) { presenceBits |= 64; dutyCycleA = other.dutyCycleA; }
        if (other.hasDutyCycleB()) { presenceBits |= 128; dutyCycleB = other.dutyCycleB; }
        if (other.hasDutyCycleC()) { presenceBits |= 256; dutyCycleC = other.dutyCycleC; }
        if (other.hasFocId()) { presenceBits |= 512; focId = other.focId; }
        if (other.hasFocIq()) { presenceBits |= 1024; focIq = other.focIq; }
        if (other.hasFocVd()) { presenceBits |= 2048; focVd = other.focVd; }
        if (other.hasFocVq()) { presenceBits |= 4096; focVq = other.focVq; }
        if (other.hasHallState()) { presenceBits |= 8192; hallState = other.hallState; }

        return this;
    }

    public TelemetryMessage clearAll() {
        // An already-empty message returns at once with its values and cachedSize unchanged. A
        // message whose mask was dropped by clearBits therefore keeps its old values here as well.
        if (isEmpty()) return this;
        cachedSize = ~0;
        presenceBits = 0;
        phaseCurrentA = Float.NaN;
        phaseCurrentB = Float.NaN;
        phaseCurrentC = Float.NaN;
        phaseVoltageA = Float.NaN;
        phaseVoltageB = Float.NaN;
        phaseVoltageC = Float.NaN;
        dutyCycleA = Float.NaN;
        dutyCycleB = Float.NaN;
        dutyCycleC = Float.NaN;
        focId = Float.NaN;
        focIq = Float.NaN;
        focVd = Float.NaN;
        focVq = Float.NaN;
        // 6 matches the value the field starts with.
        hallState = 6;

        return this;
    }
    /**
     * Drops only the presence mask. The values stay in the fields, but once their bits are gone
     * both writers, getSerializedSize and equals skip them.
     */
    public TelemetryMessage clearBits() {
        if (isEmpty()) return this;
        cachedSize = ~0;
        presenceBits = 0;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TelemetryMessage))
        return false;
        TelemetryMessage other = (TelemetryMessage) o;
        // The masks must match exactly, so a field present on one side only makes the messages
        // unequal, even if the stored values agree.
        if (presenceBits != other.presenceBits) return false;
        // Values are compared through Strings.isEqual only under set bits, so a field whose bit is
        // clear may differ freely. Example: two messages with mask 1 and equal phaseCurrentA are
        // equal even when their phaseCurrentB values differ.
        if ((presenceBits & 1) != 0)
        if (!(Strings.isEqual(phaseCurrentA, other.phaseCurrentA))) return false;
        if ((presenceBits & 2) != 0)
        if (!(Strings.isEqual(phaseCurrentB, other.phaseCurrentB))) return false;
        if ((presenceBits & 4) != 0)
        if (!(Strings.isEqual(phaseCurrentC, other.phaseCurrentC))) return false;
        if ((presenceBits & 8) != 0)
        if (!(Strings.isEqual(phaseVoltageA, other.phaseVoltageA))) return false;
        if ((presenceBits & 16) != 0)
        if (!(Strings.isEqual(phaseVoltageB, other.phaseVoltageB))) return false;
        if ((presenceBits & 32) != 0)
        if (!(Strings.isEqual(phaseVoltageC, other.phaseVoltageC))) return false;
        if ((presenceBits & 64) != 0)
        if (!(Strings.isEqual(dutyCycleA, other.dutyCycleA))) return false;
        if ((presenceBits & 128) != 0)
        if (!(Strings.isEqual(dutyCycleB, other.dutyCycleB))) return false;
        if ((presenceBits & 256) != 0)
        if (!(Strings.isEqual(dutyCycleC, other.dutyCycleC))) return false;
        if ((presenceBits & 512) != 0)
        if (!(Strings.isEqual(focId, other.focId))) return false;
        if ((presenceBits & 1024) != 0)
        if (!(Strings.isEqual(focIq, other.focIq))) return false;
        if ((presenceBits & 2048) != 0)
        if (!(Strings.isEqual(focVd, other.focVd))) return false;
        if ((presenceBits & 4096) != 0)
        if (!(Strings.isEqual(focVq, other.focVq))) return false;
        // The hall state is an int, so it is compared with != rather than through Strings.isEqual.
        if ((presenceBits & 8192) != 0)
        if (hallState != other.hallState) return false;
        return true;
    }


    @Override
    public void writeTo (CodedOutput output) throws IOException {
        // Each present field is written as one tag byte followed by its value. The tag bytes equal
        // the case numbers the CodedInput reader switches on; for example, 0x0d is 13 and 0x15 is
        // 21.
        if ((presenceBits & 1) != 0) {
            output.writeRawByte((byte) 0x0d);
            output.writeFloatNoTag(phaseCurrentA);
        }
        if ((presenceBits & 2) != 0) {
            output.writeRawByte((byte) 0x15);
            output.writeFloatNoTag(phaseCurrentB);
        }
        if ((presenceBits & 4) != 0) {
            output.writeRawByte((byte) 0x1d);
            output.writeFloatNoTag(phaseCurrentC);
        }
        if ((presenceBits & 8) != 0) {
            output.writeRawByte((byte) 0x25);
            output.writeFloatNoTag(phaseVoltageA);
        }
        if ((presenceBits & 16) != 0) {
            output.writeRawByte((byte) 0x2d);
            output.writeFloatNoTag(phaseVoltageB);
        }
        if ((presenceBits & 32) != 0) {
            output.writeRawByte((byte) 0x35);
            output.writeFloatNoTag(phaseVoltageC);
        }
        if ((presenceBits & 64) != 0) {
            output.writeRawByte((byte) 0x3d);
            output.writeFloatNoTag(dutyCycleA);
        }
        if ((presenceBits & 128) != 0) {
            output.writeRawByte((byte) 0x45);
            output.writeFloatNoTag(dutyCycleB);
        }
        if ((presenceBits & 256) != 0) {
            output.writeRawByte((byte) 0x4d);
            output.writeFloatNoTag(dutyCycleC);
        }
        if ((presenceBits & 512) != 0) {
            output.writeRawByte((byte) 0x55);
            output.writeFloatNoTag(focId);
        }
        if ((presenceBits & 1024) != 0) {
            output.writeRawByte((byte) 0x5d);
            output.writeFloatNoTag(focIq);
        }
        if ((presenceBits & 2048) != 0) {
            output.writeRawByte((byte) 0x6d);
            output.writeFloatNoTag(focVd);
        }
        if ((presenceBits & 4096) != 0) {
            output.writeRawByte((byte) 0x75);
            output.writeFloatNoTag(focVq);
        }
        // The hall state is written last, although its tag 0x60, which is 96, is smaller than 0x6d
        // and 0x75. The reader still accepts it, because a tag outside the expected chain goes
        // back to the switch, which jumps straight to case 96.
        if ((presenceBits & 8192) != 0) {
            output.writeRawByte((byte) 0x60);
            output.writeEnumNoTag(hallState);
        }
    }

    @Override
    public int getSerializedSize() {
        // The total must agree byte for byte with what writeTo(CodedOutput) emits. Example: after
        // setPhases alone, six float bits are set and the size is 6 × 5 = 30.
        int s = 0;
        // one tag byte plus four bytes for each float field
        if ((presenceBits & 1) != 0) s += 5;
        if ((presenceBits & 2) != 0) s += 5;
        if ((presenceBits & 4) != 0) s += 5;
        if ((presenceBits & 8) != 0) s += 5;
        if ((presenceBits & 16) != 0) s += 5;
        if ((presenceBits & 32) != 0) s += 5;
        if ((presenceBits & 64) != 0) s += 5;
        if ((presenceBits & 128) != 0) s += 5;
        if ((presenceBits & 256) != 0) s += 5;
        if ((presenceBits & 512) != 0) s += 5;
        if ((presenceBits & 1024) != 0) s += 5;
        if ((presenceBits & 2048) != 0) s += 5;
        if ((presenceBits & 4096) != 0) s += 5;
        // The hall state adds its one tag byte plus whatever computeEnumSizeNoTag returns for the
        // current value. This makes it the only entry that is not a fixed 5.
        if ((presenceBits & 8192) != 0) s += 1 + CodedOutput.computeEnumSizeNoTag(hallState);
        return s;
    }

    /**
     * Field names come from TelemetryFields. hallState is written as its number.
     */
    @Override
    public void writeTo (StructWriter writer) throws IOException {
        // An empty message still produces an empty object, because beginObject and endObject run
        // whatever the mask holds.
        writer.beginObject();
        if ((presenceBits & 1) != 0) writer.writeFloat(TelemetryFields.phaseCurrentA, phaseCurrentA);
        if ((presenceBits & 2) != 0) writer.writeFloat(TelemetryFields.phaseCurrentB, phaseCurrentB);
        if ((presenceBits & 4) != 0) writer.writeFloat(TelemetryFields.phaseCurrentC, phaseCurrentC);
        if ((presenceBits & 8) != 0) writer.writeFloat(TelemetryFields.phaseVoltageA, phaseVoltageA);
        if ((presenceBits & 16) != 0) writer.writeFloat(TelemetryFields.phaseVoltageB, phaseVoltageB);
        if ((presenceBits & 32) != 0) writer.writeFloat(TelemetryFields.phaseVoltageC, phaseVoltageC);
        if ((presenceBits & 64) != 0) writer.writeFloat(TelemetryFields.dutyCycleA, dutyCycleA);
        if ((presenceBits & 128) != 0) writer.writeFloat(TelemetryFields.dutyCycleB, dutyCycleB);
        if ((presenceBits & 256) != 0) writer.writeFloat(TelemetryFields.dutyCycleC, dutyCycleC);
        if ((presenceBits & 512) != 0) writer.writeFloat(TelemetryFields.focId, focId);
        if ((presenceBits & 1024) != 0) writer.writeFloat(TelemetryFields.focIq, focIq);
        if ((presenceBits & 2048) != 0) writer.writeFloat(TelemetryFields.focVd, focVd);
        if ((presenceBits & 4096) != 0) writer.writeFloat(TelemetryFields.focVq, focVq);
        if ((presenceBits & 8192) != 0) writer.writeInt32(TelemetryFields.hallState, hallState);
        writer.endObject();
    }

    /**
     * Reports true only when no presence bit is set, even if some field values are not their
     * defaults.
     */
    public boolean isEmpty() {
        return presenceBits == 0;
    }

    /**
     * Builds a fresh message and copies this one into it. The new message starts with a zero mask,
     * so copyFrom moves values only when this message has bits set; values left under a cleared
     * mask are not carried over.
     */
    private TelemetryMessage duplicate() {
        return new TelemetryMessage().copyFrom(this);
    }
    // each field is matched by the hash of either of its two names
    @Override
    public AbstractMessage mergeFrom(JsonReader input) throws IOException
    {
        // Reads one JSON object and adds its fields to what is already here. Presence bits are
        // only set along this path, never cleared.
        input.beginObject();
        while (!input.isAtObjectEnd()) {
            // readFieldHash picks the case, and isAtField then confirms the actual name. A
            // different name sharing the same hash goes to skipUnknownField instead of being
            // stored.
            switch (input.readFieldHash()) {
                case 1933112663: case 1179235459: {
                    if (input.isAtField(TelemetryFields.phaseCurrentA)) {
                        // A JSON null is consumed and leaves both the value and its bit as they
                        // were.
                        if (!input.trySkipNull()) {
                            // The readDouble result is narrowed to float, so any precision beyond
                            // float is dropped before it is stored.
                            phaseCurrentA = (float) input.readDouble();
                            presenceBits |= 1;
                        }
                        break;
                    } else {
                        input.skipUnknownField();
                        break;
                    }
                } case 1933112664: case 1179235460: {
                    if (input.isAtField(TelemetryFields.phaseCurrentB)) {
                        if (!input.trySkipNull()) {
                            phaseCurrentB = (float) input.readDouble();
                            presenceBits |= 2;
                        }
                        break;
                    } else {
                        input.skipUnknownField();
                        break;
                    }
                } case 1933112665: case 1179235461: {
                    if (input.isAtField(TelemetryFields.phaseCurrentC)) {
                        if (!input.trySkipNull()) {
                            phaseCurrentC = (float) input.readDouble();
                            presenceBits |= 4;
                        }
                        break;
                    } else {
                        input.skipUnknownField();
                        break;
                    }
                } case -892424708: case -1267215554: {
                    if (input.isAtField(TelemetryFields.phaseVoltageA)) {
                        if (!input.trySkipNull()) {
                            phaseVoltageA = (float) input.readDouble();
                            presenceBits |= 8;
                        }
                        break;
                    } else {
                        input.skipUnknownField();
                        break;
                    }
                } case -892424707: case -1267215553: {
                    if (input.isAtField(TelemetryFields.phaseVoltageB)) {
                        if (!input.trySkipNull()) {
                            phaseVoltageB = (float) input.readDouble();
                            presenceBits |= 16;
                        }
                        break;
                    } else {
                        input.skipUnknownField();
                        break;
                    }
                } case -892424706: case -1267215552: {
                    if (input.isAtField(TelemetryFields.phaseVoltageC)) {
                        if (!input.trySkipNull()) {
                            phaseVoltageC = (float) input.readDouble();
                            presenceBits |= 32;
                        }
                        break;
                    } else {
                        input.skipUnknownField();
                        break;
                    }
                } case -485650653: case -678086036: {
                    if (input.isAtField(TelemetryFields.dutyCycleA)) {
                        if (!input.trySkipNull()) {
                            dutyCycleA = (float) input.readDouble();
                            presenceBits |= 64;
                        }
                        break;
                    } else {
                        input.skipUnknownField();
                        break;
                    }
                } case -485650652: case -678086035: {
                    if (input.isAtField(TelemetryFields.dutyCycleB)) {
                        if (!input.trySkipNull()) {
                            dutyCycleB = (float) input.readDouble();
                            presenceBits |= 128;
                        }
                        break;
                    } else {
                        input.skipUnknownField();
                        break;
                    }
                } case -485650651: case -678086034: {
                    if (input.isAtField(TelemetryFields.dutyCycleC)) {
                        if (!input.trySkipNull()) {
                            dutyCycleC = (float) input.readDouble();
                            presenceBits |= 256;
                        }
                        break;
                    } else {
                        input.skipUnknownField();
                        break;
                    }
                } case 97603445: case -1269239104: {
                    if (input.isAtField(TelemetryFields.focId)) {
                        if (!input.trySkipNull()) {
                            focId = (float) input.readDouble();
                            presenceBits |= 512;
                        }
                        break;
                    } else {
                        input.skipUnknownField();
                        break;
                    }
                } case 97603458: case -1269239091: {
                    if (input.isAtField(TelemetryFields.focIq)) {
                        if (!input.trySkipNull()) {
                            focIq = (float) input.readDouble();
                            presenceBits |= 1024;
                        }
                        break;
                    } else {
                        input.skipUnknownField();
                        break;
                    }
                } case 97603848: case -1269238701: {
                    if (input.isAtField(TelemetryFields.focVd)) {
                        if (!input.trySkipNull()) {
                            focVd = (float) input.readDouble();
                            presenceBits |= 2048;
                        }
                        break;
                    } else {
                        input.skipUnknownField();
                        break;
                    }
                } case 97603861: case -1269238688: {
                    if (input.isAtField(TelemetryFields.focVq)) {
                        if (!input.trySkipNull()) {
                            focVq = (float) input.readDouble();
                            presenceBits |= 4096;
                        }
                        break;
                    } else {
                        input.skipUnknownField();
                        break;
                    }
                } case -1504489512: case 948640011: {
                    if (input.isAtField(TelemetryFields.hallState)) {
                        if (!input.trySkipNull()) {
                            // The hall state is read as its number (no enum of its names stands).
                            hallState = input.readInt32();
                            presenceBits |= 8192;
                        }
                        break;
                    } else {
                        input.skipUnknownField();
                        break;
                    }
                }
                // Names whose hash matches no case are passed to skipUnknownField, and the loop
                // moves on to the next name.
                default: {
                    input.skipUnknownField();
                    break;
                }
            }
        }

        // Runs once isAtObjectEnd reports the closing of the object the loop was reading.
        input.endObject();

        return this;
    }
    // fields usually arrive in order, so each case falls through to the next expected tag
    @Override
    public AbstractMessage mergeFrom(CodedInput input) throws IOException
    {
        // The first tag is read before the loop, and each case then reads the next tag itself. The
        // switch therefore always sees a tag that has not yet been handled.
        int number = input.readTag();
        while (true) {
            switch (number) {
                // Tag 0 ends the read and returns this with the fields stored so far.
                case 0: {
                    return this;
                }
                // Tags with no case go to skipField. A false result stops the read and returns
                // this, keeping any fields already stored.
                default: {
                    if (!input.skipField(number)) {
                        return this;
                    }
                    number = input.readTag();
                    break;
                }
                // If the next tag is the expected 21, the case falls through to the next one
                // without another switch; any other tag breaks back to the top. Example: tags 13,
                // 21, 0 run case 13 into case 21, which breaks on 0, and the loop's next pass hits
                // case 0.
                case 13: {
                    phaseCurrentA = input.readFloat();
                    presenceBits |= 1;
                    number = input.readTag();
                    if (number != 21) break;
                }
                case 21: {
                    phaseCurrentB = input.readFloat();
                    presenceBits |= 2;
                    number = input.readTag();
                    if (number != 29) break;
                }
                case 29: {
                    phaseCurrentC = input.readFloat();
                    presenceBits |= 4;
                    number = input.readTag();
                    if (number != 37) break;
                }
                case 37: {
                    phaseVoltageA = input.readFloat();
                    presenceBits |= 8;
                    number = input.readTag();
                    if (number != 45) break;
                }
                case 45: {
                    phaseVoltageB = input.readFloat();
                    presenceBits |= 16;
                    number = input.readTag();
                    if (number != 53) break;
                }
                case 53: {
                    phaseVoltageC = input.readFloat();
                    presenceBits |= 32;
                    number = input.readTag();
                    if (number != 61) break;
                }
                case 61: {
                    dutyCycleA = input.readFloat();
                    presenceBits |= 64;
                    number = input.readTag();
                    if (number != 69) break;
                }
                case 69: {
                    dutyCycleB = input.readFloat();
                    presenceBits |= 128;
                    number = input.readTag();
                    if (number != 77) break;
                }
                case 77: {
                    dutyCycleC = input.readFloat();
                    presenceBits |= 256;
                    number = input.readTag();
                    if (number != 85) break;
                }
                case 85: {
                    focId = input.readFloat();
                    presenceBits |= 512;
                    number = input.readTag();
                    if (number != 93) break;
                }
                case 93: {
                    focIq = input.readFloat();
                    presenceBits |= 1024;
                    number = input.readTag();
                    // The hall state, tag 96, sits between focIq and focVd in this chain, which
                    // follows tag number rather than bit order.
                    if (number != 96) break;
                }
                case 96: {
                    // readEnum's result is stored directly as the int hallState, and bit 8192 is
                    // set with it.
                    hallState = input.readEnum();
                    presenceBits |= 8192;
                    number = input.readTag();
                    if (number != 109) break;
                }
                case 109: {
                    focVd = input.readFloat();
                    presenceBits |= 2048;
                    number = input.readTag();
                    if (number != 117) break;
                }
                case 117: {
                    focVq = input.readFloat();
                    presenceBits |= 4096;
                    number = input.readTag();
                    // The last case has no successor to fall into. It returns directly on tag 0
                    // and otherwise breaks so the switch can dispatch the tag.
                    if (number == 0) return this;
                    break;
                }
            }
        }
    }
    /**
     * Package-private. The new message has a zero mask, NaN in every float and 6 in hallState.
     */
    TelemetryMessage() {}




    @Override
    public AbstractMessage clearQuick() {
        // A quick clear drops only the mask through clearBits, while clear below also resets every
        // value through clearAll.
        return clearBits();
    }
    @Override
    public AbstractMessage clear() {
        return clearAll();
    }
    @Override
    public AbstractMessage cloneMessage() {
        // cloneMessage and clone both go through duplicate, so the result shares no state with
        // this message.
        return duplicate();
    }
    public AbstractMessage copyFrom(AbstractMessage other) {
        // The cast throws ClassCastException when other is a different message type, and
        // mergeFrom(AbstractMessage) below behaves the same way.
        return copyFrom((TelemetryMessage) other);
    }
    @Override
    public AbstractMessage mergeFrom(AbstractMessage other) {
        return mergeFrom((TelemetryMessage) other);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone is not called, so this never actually throws CloneNotSupportedException
        // despite declaring it.
        return duplicate();
    }


}
