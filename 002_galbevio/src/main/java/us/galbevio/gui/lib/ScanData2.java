/*
 * Carries two nested results, an AscanSequence and an ImageSample, each guarded by a presence bit
 * (0x1 and 0x2) that hasAscanSequence and hasImageResult report. Only present parts are written,
 * sized and compared. copyFrom, the readers and the clear methods keep the bits and the nested
 * contents in step. Binary input is matched on tags 10 and 18, with a fall-through path for that
 * order, and JSON input on field-name hashes confirmed by isAtField.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ScanData2 extends AbstractMessage implements Cloneable {
    private int fieldBits;

    ScanData2() {
    }

    /**
     * Callers can fill this directly through the public field, but hasAscanSequence stays false
     * and nothing is written until a copy or a read sets bit 0x1.
     */
    public final AscanSequence ascanSequence = new AscanSequence();

    public boolean hasAscanSequence() {
        return ((fieldBits & 0x00000001) != 0);
    }

    /**
     * The same holds here: changes made through this field count only once bit 0x2 is set.
     */
    public final ImageSample imageResult = new ImageSample();

    public boolean hasImageResult() {
        return ((fieldBits & 0x00000002) != 0);
    }
    private ScanData2 copy() {
        return new ScanData2().copyFrom(this);
    }

    @Override
    public void writeTo(StructWriter out) throws IOException {
        out.beginObject();
        if ((fieldBits & 0x00000001) != 0) {
            out.writeMessage(ScanKeys.ascanSequenceKey, ascanSequence);
        }
        if ((fieldBits & 0x00000002) != 0) {
            out.writeMessage(ScanKeys.imageResultKey, imageResult);
        }
        out.endObject();
    }

    public ScanData2 copyFrom(ScanData2 other) {
        cachedSize = other.cachedSize;
        // Skip the payload copy when neither side has set bits.
        if ((fieldBits | other.fieldBits) == 0) {
            return this;
        }
        fieldBits = other.fieldBits;
        // ascanSequence is copied with copyFrom while imageResult is merged with mergeFrom. Both
        // nested objects stay the same instances as before.
        ascanSequence.copyFrom(other.ascanSequence);
        imageResult.mergeFrom(other.imageResult);
        return this;
    }

    @Override
    public ScanData2 clear() {
        // With no bit set neither nested result is cleared, so anything written into them directly
        // stays.
        if (isEmpty()) return this;
        cachedSize = -1; fieldBits = 0;
        ascanSequence.clear();
        imageResult.clear();
        return this;
    }

    /**
     * This differs from clear only in calling reset on ascanSequence.
     */
    public ScanData2 reset() {
        if (isEmpty()) return this;
        cachedSize = -1; fieldBits = 0;
        ascanSequence.reset();
        imageResult.clear();
        return this;
    }

    @Override
    public AbstractMessage clearQuick() {
        return reset();
    }

    private boolean isEmpty() {
        return (fieldBits == 0);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ScanData2)) return false;
        final ScanData2 other = ((ScanData2) o);
        if (fieldBits != other.fieldBits) {
            return false;
        }
        boolean ok = true;
        // Because the bits were already found equal, hasAscanSequence being true here also means
        // other has the field.
        ok &= (!hasAscanSequence() || ascanSequence.equals(other.ascanSequence));
        ok &= (!hasImageResult() || imageResult.equals(other.imageResult));
        return ok;
    }

    @Override
    public void writeTo(CodedOutput out) throws IOException {
        if ((fieldBits & 0x00000001) != 0) {
            out.writeRawByte((byte) 10);
            out.writeMessage(ascanSequence);
        }
        if ((fieldBits & 0x00000002) != 0) {
            out.writeRawByte((byte) 18);
            out.writeMessage(imageResult);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if ((fieldBits & 0x00000001) != 0) {
            // Each present result adds one tag byte plus its nested size. With both bits clear the
            // message is 0 bytes.
            size += 1 + CodedOutput.computeMessageSize(ascanSequence);
        }
        if ((fieldBits & 0x00000002) != 0) {
            size += 1 + CodedOutput.computeMessageSize(imageResult);
        }
        return size;
    }

    @Override
    public AbstractMessage mergeFrom(AbstractMessage other) {
        return copyFrom((ScanData2) other);
    }

    @Override
    public AbstractMessage mergeFrom(CodedInput in) throws IOException {
        final ScanData2 result = this;
        int tag = in.readTag();
        while (true) {
            switch (tag) {
                case 0: {
                    return result;
                }
                default: {
                    if (!in.skipField(tag)) {
                        return result;
                    }
                    tag = in.readTag();
                    continue;
                } case 10: {
                    in.readMessage(result.ascanSequence);
                    result.fieldBits |= 0x00000001;
                    tag = in.readTag();
                    // Input 10, 18, 0 reads ascanSequence and falls into case 18, then returns
                    // with bits 0x3. Input 18, 10, 0 reads imageResult first; tag 10 goes back
                    // through the switch to case 10, and the final 0 returns via case 0.
                    if (tag != 18) {
                        continue;
                    }
                }
                // Fall through
                case 18: {
                    in.readMessage(result.imageResult);
                    result.fieldBits |= 0x00000002;
                    tag = in.readTag();
                    if (tag == 0) {
                        return result;
                    }
                }
            }
        }
    }

    @Override
    public AbstractMessage mergeFrom(JsonReader in) throws IOException {
        final ScanData2 result = this;
        if (!in.beginObject()) return result;
        while (!in.isAtEnd()) {
            switch (in.readFieldHash()) {
                case 40520767:
                case 1805927554: {
                    if (in.isAtField(ScanKeys.ascanSequenceKey)) {
                        // ascanSequence is read through readJson and imageResult through
                        // mergeFrom. In both cases the bit is set only after the nested read
                        // returns, so an IOException leaves it unset.
                        result.ascanSequence.readJson(in);
                        result.fieldBits |= 0x00000001; break;
                    } else {
                        in.skipValue(); break;
                    }
                }
                case 707653505:
                case 2132913496: {
                    if (in.isAtField(ScanKeys.imageResultKey)) {
                        result.imageResult.mergeFrom(in);
                        result.fieldBits |= 0x00000002; break;
                    } else {
                        in.skipValue(); break;
                    }
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return result;
    }

    @Override
    public AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
