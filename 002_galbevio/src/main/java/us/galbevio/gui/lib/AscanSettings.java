/*
 * Holds two optional fields, an int sampling rate and a reused EntryList, with bits 1 and 2 of
 * bitField0 recording which are set. Values arrive through a copy from another instance, a JSON
 * reader or a binary coded input. They leave through getSerializedSize and two writeTo methods,
 * each of which skips unset fields. equals compares the masks first and then only the set values.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class AscanSettings extends AbstractMessage implements Cloneable {
    /**
     * Presence mask: 1 for samplingRate, 2 for ascan; both writers, getSerializedSize and equals
     * consult it instead of the values.
     */
    private int bitField0;

    private AscanSettings() {
    }

    public static AscanSettings create() {
        return new AscanSettings();
    }

    /**
     * Assigning this directly leaves bit 1 untouched, so the value is neither written nor compared
     * until a parse or merge sets the bit.
     */
    public int samplingRate;

    public final boolean hasSamplingRate() {
        return (bitField0 & 1) != 0;
    }

    /**
     * The EntryList instance is final and reused; merge, clear and parsing change its contents in
     * place and never replace it.
     */
    public final EntryList ascan = new EntryList();

    public final boolean hasAscan() {
        return (bitField0 & 2) != 0;
    }

    /**
     * Copies rather than combines: if either mask is non-zero, the mask, samplingRate and list
     * contents all come from other, dropping anything set only here; cachedSize is always taken
     * from other.
     */
    public final AscanSettings mergeFrom(final AscanSettings other) {
        this.cachedSize = other.cachedSize;
        if ((other.bitField0 | bitField0) != 0) {
            this.bitField0 = other.bitField0;
            this.samplingRate = other.samplingRate;
            this.ascan.copyFrom(other.ascan);
        }
        return this;
    }

    public final AscanSettings clear() {
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0 = 0;
        this.samplingRate = 0;
        this.ascan.clear();
        return this;
    }

    @Override
    public final AscanSettings clearQuick() {
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0 = 0;
        this.ascan.clear();
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AscanSettings)) return false;
        final AscanSettings other = (AscanSettings) o;
        return this.bitField0 == other.bitField0
                && (!this.hasSamplingRate() || this.samplingRate == other.samplingRate)
                && (!this.hasAscan() || this.ascan.equals(other.ascan));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((bitField0 & 1) != 0) {
            // Tag 21 is field 2 with wire type 5 (2 << 3 | 5), a fixed 32-bit value, and tag 10
            // below is field 1 with wire type 2, length-delimited.
            output.writeTag((byte) 21);
            output.writeFixed32(samplingRate);
        }
        if ((bitField0 & 2) != 0) {
            output.writeTag((byte) 10);
            output.writeBytes(ascan);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField0 & 1) != 0) {
            // One tag byte plus four fixed bytes, so a set samplingRate always adds 5 whatever its
            // value.
            size += 1 + 4;
        }
        if ((bitField0 & 2) != 0) {
            final int bytesSize = CodedOutput.computeBytesSize(ascan);
            size += 1 + bytesSize;
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.startObject();
        if ((bitField0 & 1) != 0) {
            final int value = samplingRate;
            writer.writeInt(AscanKeys.samplingRateKey, value);
        }
        if ((bitField0 & 2) != 0) {
            final EntryList value = ascan;
            writer.writeBytes(AscanKeys.ascanKey, value);
        }
        writer.endObject();
    }

    private AscanSettings copy() {
        return new AscanSettings().mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField0 == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
        final AscanSettings message = this;
        if (!reader.startObject()) return message;
        // Keys are dispatched on hash and confirmed with matchesKey, so an unknown key whose hash
        // collides is skipped; the two samplingRate hashes cover its camel-case and snake-case
        // spellings. Fields missing from the input keep their values and bits.
        while (!reader.isAtEnd()) {
            // cases are hash codes of the accepted field names
            switch (reader.nextHash()) {
                case 127878503:
                case -318239176: {
                    if (reader.matchesKey(AscanKeys.samplingRateKey)) {
                        final int value = reader.readInt();
                        message.samplingRate = value;
                        message.bitField0 |= 1;
                        break;
                    }
                    reader.skipValue();
                    break;
                }
                case 93105758: {
                    if (reader.matchesKey(AscanKeys.ascanKey)) {
                        reader.readBytes(message.ascan);
                        message.bitField0 |= 2;
                        break;
                    }
                    reader.skipValue();
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return message;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        final AscanSettings message = this;
        while (true) {
            // Loops until readTag returns 0; an unlisted tag goes to skipField, and a false result
            // ends parsing with what has been read so far. A repeated tag overwrites the earlier
            // value.
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return message;
                }
                case 21: {
                    final int value = input.readFixed32();
                    message.samplingRate = value;
                    message.bitField0 |= 1;
                    continue;
                }
                case 10: {
                    input.readBytes(message.ascan);
                    message.bitField0 |= 2;
                    continue;
                }
                default: {
                    if (!input.skipField(tag)) return message;
                    continue;
                }
            }
        }
    }

    public final AbstractMessage clearInstance() {
        return clear();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        return mergeFrom((AscanSettings) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
