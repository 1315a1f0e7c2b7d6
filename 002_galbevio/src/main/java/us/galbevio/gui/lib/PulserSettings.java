/*
 * Holds nine optional pulser settings stored as ints, two of which are enum numbers, with
 * bitField0 recording which ones are set. Values come in through setType, a copy from another
 * instance, a JSON reader or a binary coded input. They go out through getSerializedSize and two
 * writeTo methods that each skip unset fields. On both input paths an enum number or name that
 * PulserType or TriggerMode does not know is discarded rather than stored. equals compares the
 * masks and then only the set values, so leftovers from clearQuick never count.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class PulserSettings extends AbstractMessage implements Cloneable {
    /**
     * Presence mask, one bit per field: 1 depth, 2 delay, 4 window, 8 gain, 16
     * samplingRateDivider, 32 filter, 64 pulseVoltage, 128 type, 256 triggerMode. For example,
     * parsing only depth and type leaves it at 129.
     */
    private int bitField0;

    public static PulserSettings newInstance() {
        return new PulserSettings();
    }

    PulserSettings() {
    }

    /**
     * Each value is meaningful only while its bit in bitField0 is set; clearQuick leaves stale
     * numbers here.
     */
    private int depth;
    private int delay;
    private int window;
    private int gain;
    private int samplingRateDivider;
    private int filter;
    private int pulseVoltage;
    private int type;
    private int triggerMode;

    /**
     * Sets bit 128 and stores the constant's number, the same int both writers emit, so
     * setType(PulserType.OpBox) stores 1.
     */
    public final PulserSettings setType(final PulserType type) {
        bitField0 |= 128;
        this.type = type.number;
        return this;
    }

    /**
     * Copies rather than combines: when either mask is non-zero, the mask and all nine values are
     * taken from other, so a field set only here is lost. When both masks are zero nothing but
     * cachedSize changes.
     */
    public final PulserSettings mergeFrom(final PulserSettings other) {
        this.cachedSize = other.cachedSize;
        if ((other.bitField0 | bitField0) != 0) {
            this.bitField0 = other.bitField0;
            this.depth = other.depth;
            this.delay = other.delay;
            this.window = other.window;
            this.gain = other.gain;
            this.samplingRateDivider = other.samplingRateDivider;
            this.filter = other.filter;
            this.pulseVoltage = other.pulseVoltage;
            this.type = other.type;
            this.triggerMode = other.triggerMode;
        }
        return this;
    }

    public final PulserSettings clear() {
        // Returns at once when no bit is set, so cachedSize keeps its value in that case.
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0 = 0;
        this.depth = 0;
        this.delay = 0;
        this.window = 0;
        this.gain = 0;
        this.samplingRateDivider = 0;
        this.filter = 0;
        this.pulseVoltage = 0;
        this.type = 0;
        this.triggerMode = 0;
        return this;
    }

    @Override
    public final PulserSettings clearQuick() {
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0 = 0;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PulserSettings)) return false;
        final PulserSettings other = (PulserSettings) o;
        // Equal masks are required first; then each value is compared only when its bit is set.
        // For example, two instances with mask 1 and depth 5 are equal even if their delay fields
        // differ.
        return this.bitField0 == other.bitField0
                && ((this.bitField0 & 1) == 0 || this.depth == other.depth)
                && ((this.bitField0 & 2) == 0 || this.delay == other.delay)
                && ((this.bitField0 & 4) == 0 || this.window == other.window)
                && ((this.bitField0 & 8) == 0 || this.gain == other.gain)
                && ((this.bitField0 & 16) == 0 || this.samplingRateDivider == other.samplingRateDivider)
                && ((this.bitField0 & 32) == 0 || this.filter == other.filter)
                && ((this.bitField0 & 64) == 0 || this.pulseVoltage == other.pulseVoltage)
                && ((this.bitField0 & 128) == 0 || this.type == other.type)
                && ((this.bitField0 & 256) == 0 || this.triggerMode == other.triggerMode);
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((bitField0 & 1) != 0) {
            // Tag 16 is field 2 with wire type 0, a varint (2 << 3 | 0); the other tags follow the
            // same pattern, from 8 for field 1 up to 72 for field 9.
            output.writeTag((byte) 16);
            output.writeInt32(depth);
        }
        if ((bitField0 & 2) != 0) {
            output.writeTag((byte) 24);
            output.writeInt32(delay);
        }
        if ((bitField0 & 4) != 0) {
            output.writeTag((byte) 32);
            output.writeInt32(window);
        }
        if ((bitField0 & 8) != 0) {
            output.writeTag((byte) 40);
            output.writeInt32(gain);
        }
        if ((bitField0 & 16) != 0) {
            output.writeTag((byte) 48);
            output.writeInt32(samplingRateDivider);
        }
        if ((bitField0 & 32) != 0) {
            output.writeTag((byte) 56);
            output.writeInt32(filter);
        }
        if ((bitField0 & 64) != 0) {
            output.writeTag((byte) 64);
            output.writeInt32(pulseVoltage);
        }
        if ((bitField0 & 128) != 0) {
            output.writeTag((byte) 8);
            output.writeInt32(type);
        }
        if ((bitField0 & 256) != 0) {
            output.writeTag((byte) 72);
            output.writeInt32(triggerMode);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField0 & 1) != 0) {
            final int valueSize = CodedOutput.computeInt32Size(depth);
            size += 1 + valueSize;
        }
        if ((bitField0 & 2) != 0) {
            final int valueSize = CodedOutput.computeInt32Size(delay);
            size += 1 + valueSize;
        }
        if ((bitField0 & 4) != 0) {
            final int valueSize = CodedOutput.computeInt32Size(window);
            size += 1 + valueSize;
        }
        if ((bitField0 & 8) != 0) {
            final int valueSize = CodedOutput.computeInt32Size(gain);
            size += 1 + valueSize;
        }
        if ((bitField0 & 16) != 0) {
            final int valueSize = CodedOutput.computeInt32Size(samplingRateDivider);
            size += 1 + valueSize;
        }
        if ((bitField0 & 32) != 0) {
            final int valueSize = CodedOutput.computeInt32Size(filter);
            size += 1 + valueSize;
        }
        if ((bitField0 & 64) != 0) {
            final int valueSize = CodedOutput.computeInt32Size(pulseVoltage);
            size += 1 + valueSize;
        }
        if ((bitField0 & 128) != 0) {
            final int valueSize = CodedOutput.computeInt32Size(type);
            size += 1 + valueSize;
        }
        if ((bitField0 & 256) != 0) {
            final int valueSize = CodedOutput.computeInt32Size(triggerMode);
            size += 1 + valueSize;
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.startObject();
        if ((bitField0 & 1) != 0) {
            final int value = depth;
            writer.writeUInt32(PulserKeys.depthKey, value);
        }
        if ((bitField0 & 2) != 0) {
            final int value = delay;
            writer.writeUInt32(PulserKeys.delayKey, value);
        }
        if ((bitField0 & 4) != 0) {
            final int value = window;
            writer.writeUInt32(PulserKeys.windowKey, value);
        }
        if ((bitField0 & 8) != 0) {
            final int value = gain;
            writer.writeUInt32(PulserKeys.gainKey, value);
        }
        if ((bitField0 & 16) != 0) {
            final int value = samplingRateDivider;
            writer.writeUInt32(PulserKeys.samplingRateDividerKey, value);
        }
        if ((bitField0 & 32) != 0) {
            final int value = filter;
            writer.writeUInt32(PulserKeys.filterKey, value);
        }
        if ((bitField0 & 64) != 0) {
            final int value = pulseVoltage;
            writer.writeUInt32(PulserKeys.pulseVoltageKey, value);
        }
        if ((bitField0 & 128) != 0) {
            final int value = type;
            writer.writeEnum(PulserKeys.typeKey, value, PulserType.getConverter());
        }
        if ((bitField0 & 256) != 0) {
            final int value = triggerMode;
            writer.writeEnum(PulserKeys.triggerModeKey, value, TriggerMode.getConverter());
        }
        writer.endObject();
    }

    /**
     * Builds a fresh instance and fills it through mergeFrom, so the clone carries the same mask,
     * values and cachedSize.
     */
    private PulserSettings copy() {
        return new PulserSettings().mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField0 == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Reads one JSON object; when startObject reports none, nothing changes. Each key is
     * dispatched on its hash, and matchesKey then confirms the exact name, so an unrelated key
     * whose hash collides falls to skipValue. Fields absent from the input keep their old values
     * and bits, and unknown keys are skipped.
     */
    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
        if (!reader.startObject()) return this;
        while (!reader.isAtEnd()) {
            // cases are hash codes of the accepted field names
            switch (reader.nextHash()) {
                // Two cases because the key is accepted in both its camel-case and snake-case
                // spelling.
                case -2106716142:
                case 993448882: {
                    if (reader.matchesKey(PulserKeys.samplingRateDividerKey)) {
                        this.samplingRateDivider = reader.readInt();
                        this.bitField0 |= 16;
                        break;
                    }
                    reader.skipValue();
                    break;
                }
                case -1732753019:
                case -1673694024: {
                    if (reader.matchesKey(PulserKeys.pulseVoltageKey)) {
                        this.pulseVoltage = reader.readInt();
                        this.bitField0 |= 64;
                        break;
                    }
                    reader.skipValue();
                    break;
                }
                case -1274492040: {
                    if (reader.matchesKey(PulserKeys.filterKey)) {
                        this.filter = reader.readInt();
                        this.bitField0 |= 32;
                        break;
                    }
                    reader.skipValue();
                    break;
                }
                case -787751952: {
                    if (reader.matchesKey(PulserKeys.windowKey)) {
                        this.window = reader.readInt();
                        this.bitField0 |= 4;
                        break;
                    }
                    reader.skipValue();
                    break;
                }
                case -681154693:
                case 375615434: {
                    if (reader.matchesKey(PulserKeys.triggerModeKey)) {
                        final EnumValue value;
                        // readEnum yields null for a value the TriggerMode converter does not
                        // recognise; then the value is skipped and the old triggerMode and bit 256
                        // stay as they were. When it yields TriggerMode.PR, 2 is stored.
                        if ((value = reader.readEnum(TriggerMode.getConverter())) != null) {
                            this.triggerMode = value.getNumber();
                            this.bitField0 |= 256;
                        } else {
                            reader.skipEnum();
                        }
                        break;
                    }
                    reader.skipValue();
                    break;
                }
                case 3165055: {
                    if (reader.matchesKey(PulserKeys.gainKey)) {
                        this.gain = reader.readInt();
                        this.bitField0 |= 8;
                        break;
                    }
                    reader.skipValue();
                    break;
                }
                case 3575610: {
                    if (reader.matchesKey(PulserKeys.typeKey)) {
                        final EnumValue value;
                        if ((value = reader.readEnum(PulserType.getConverter())) != null) {
                            this.type = value.getNumber();
                            this.bitField0 |= 128;
                        } else {
                            reader.skipEnum();
                        }
                        break;
                    }
                    reader.skipValue();
                    break;
                }
                case 95467907: {
                    if (reader.matchesKey(PulserKeys.delayKey)) {
                        this.delay = reader.readInt();
                        this.bitField0 |= 2;
                        break;
                    }
                    reader.skipValue();
                    break;
                }
                case 95472323: {
                    if (reader.matchesKey(PulserKeys.depthKey)) {
                        this.depth = reader.readInt();
                        this.bitField0 |= 1;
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
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 16: {
                    this.depth = input.readInt32();
                    this.bitField0 |= 1;
                    continue;
                }
                case 24: {
                    this.delay = input.readInt32();
                    this.bitField0 |= 2;
                    continue;
                }
                case 32: {
                    this.window = input.readInt32();
                    this.bitField0 |= 4;
                    continue;
                }
                case 40: {
                    this.gain = input.readInt32();
                    this.bitField0 |= 8;
                    continue;
                }
                case 48: {
                    this.samplingRateDivider = input.readInt32();
                    this.bitField0 |= 16;
                    continue;
                }
                case 56: {
                    this.filter = input.readInt32();
                    this.bitField0 |= 32;
                    continue;
                }
                case 64: {
                    this.pulseVoltage = input.readInt32();
                    this.bitField0 |= 64;
                    continue;
                }
                case 8: {
                    final int number = input.readInt32();
                    // Only numbers PulserType knows are kept: fromNumber(3) is null because its
                    // table has three slots, so 3 is read and dropped, leaving type and bit 128
                    // unchanged.
                    if (PulserType.fromNumber(number) != null) {
                        this.type = number;
                        this.bitField0 |= 128;
                    }
                    continue;
                }
                case 72: {
                    final int number = input.readInt32();
                    // Same check against TriggerMode; a negative number such as -1 also fails the
                    // range test in forNumber.
                    if (TriggerMode.fromNumber(number) != null) {
                        this.triggerMode = number;
                        this.bitField0 |= 256;
                    }
                    continue;
                }
                default: {
                    if (!input.skipField(tag)) return this;
                    continue;
                }
            }
        }
    }

    /**
     * Same as clear, including the full reset of the stored values.
     */
    public final AbstractMessage clearInstance() {
        return clear();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        // The cast throws ClassCastException when other is not a PulserSettings.
        return mergeFrom((PulserSettings) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
