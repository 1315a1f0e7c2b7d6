/*
 * Holds a motor control configuration: an overmodulation float, a control mode number and two
 * nested PidConfig gain sets, using the same presence-mask scheme as the other messages. The
 * binary, struct and JSON paths each handle only fields whose bit is set, and readers set the bit
 * as they store a field. The mode is kept as a plain int, and readers accept it only when
 * ControlModeProto knows the value. Both gain sets are final instances owned by this message,
 * which mergeFrom and the readers fill in place instead of replacing.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ControlConfig extends AbstractMessage implements Cloneable {
    /**
     * Presence mask: 0x1 overmodulation, 0x2 mode, 0x4 id gains, 0x8 iq gains; zero means empty.
     */
    private int capacityBits;

    ControlConfig() {
    }

    /**
     * Copies the presence bits and scalar values from other, replacing this message's fields
     * rather than combining them; the gains go through PidConfig.mergeFrom. When neither side
     * has a bit set, only cachedSize is copied.
     */
    public final ControlConfig mergeFrom(ControlConfig other) {
        cachedSize = other.cachedSize;
        // An empty other merged into a non-empty this still enters the branch, so this ends with
        // mask 0 and other's scalar values.
        if ((capacityBits | other.capacityBits) != 0) {
            capacityBits = other.capacityBits;
            overmodulation = other.overmodulation;
            mode = other.mode;
            // The PidConfig fields are final, so gains are copied into the existing objects
            // instead of sharing other's instances.
            focIdGains.mergeFrom(other.focIdGains);
            focIqGains.mergeFrom(other.focIqGains);
        }
        return this;
    }

    // Clears data AND presence info
    @Override
    public final ControlConfig clear() {
        // An empty mask returns early; otherwise the scalars go back to their construction values
        // (NaN, mode 0) and both gain sets are cleared.
        if (isEmpty()) return this;
        cachedSize = -1;
        capacityBits = 0;
        overmodulation = Float.NaN;
        mode = 0;
        focIdGains.clear();
        focIqGains.clear();
        return this;
    }

    // Clears only gains and presence info while keeping the existing storage.
    public final ControlConfig clearGainsAndPresence() {
        // Overmodulation and mode keep their old values behind the zero mask; only the gain sets
        // are told to drop presence.
        if (isEmpty()) return this;
        cachedSize = -1;
        capacityBits = 0;
        focIdGains.clearPresence();
        focIqGains.clearPresence();
        return this;
    }

    private ControlConfig createCopy() {
        // Both clone paths use this: a fresh instance filled through mergeFrom, which also copies
        // into its own gain objects.
        return new ControlConfig().mergeFrom(this);
    }

    private boolean isEmpty() {
        return capacityBits == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return createCopy();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return createCopy();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ControlConfig)) return false;
        final ControlConfig proto = (ControlConfig) other;
        // Masks must match first; each gain set is compared with PidConfig.equals only when its
        // bit is set.
        return capacityBits == proto.capacityBits
            && ((capacityBits & HAS_OVERMODULATION) == 0 || Strings.floatsEqual(overmodulation, proto.overmodulation))
            && ((capacityBits & HAS_MODE) == 0 || mode == proto.mode)
            && ((capacityBits & HAS_FOC_ID_GAINS) == 0 || focIdGains.equals(proto.focIdGains))
            && ((capacityBits & HAS_FOC_IQ_GAINS) == 0 || focIqGains.equals(proto.focIqGains))
            ;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // Overmodulation (tag 37) is written first, then mode, id gains and iq gains; each nested
        // gain set follows its tag through writeMessage.
        if ((capacityBits & HAS_OVERMODULATION) != 0) {
            output.writeTag((byte) 37);
            output.writeFloat(overmodulation);
        }
        if ((capacityBits & HAS_MODE) != 0) {
            output.writeTag((byte) 8);
            output.writeEnumNoTag(mode);
        }
        if ((capacityBits & HAS_FOC_ID_GAINS) != 0) {
            output.writeTag((byte) 18);
            output.writeMessage(focIdGains);
        }
        if ((capacityBits & HAS_FOC_IQ_GAINS) != 0) {
            output.writeTag((byte) 26);
            output.writeMessage(focIqGains);
        }
    }

    @Override
    public final int getSerializedSize() {
        int totalSize = 0;
        // Each present field costs 1 tag byte plus its body: 4 for the float, computeEnumSize for
        // mode and computeMessageSize for each gain set.
        if ((capacityBits & HAS_OVERMODULATION) != 0) {
            totalSize += 1;
            totalSize += 4;
        }
        if ((capacityBits & HAS_MODE) != 0) {
            totalSize += 1;
            totalSize += CodedOutput.computeEnumSize(mode);
        }
        if ((capacityBits & HAS_FOC_ID_GAINS) != 0) {
            totalSize += 1;
            totalSize += CodedOutput.computeMessageSize(focIdGains);
        }
        if ((capacityBits & HAS_FOC_IQ_GAINS) != 0) {
            totalSize += 1;
            totalSize += CodedOutput.computeMessageSize(focIqGains);
        }
        return totalSize;
    }

    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();
        if ((capacityBits & HAS_OVERMODULATION) != 0) {
            writer.write(ControlConfigKeys.overmodulationKey, overmodulation);
        }
        if ((capacityBits & HAS_MODE) != 0) {
            writer.write(ControlConfigKeys.modeKey, mode, ControlModeProto.getConverter());
        }
        if ((capacityBits & HAS_FOC_ID_GAINS) != 0) {
            writer.write(ControlConfigKeys.focIdGainsKey, focIdGains);
        }
        if ((capacityBits & HAS_FOC_IQ_GAINS) != 0) {
            writer.write(ControlConfigKeys.focIqGainsKey, focIqGains);
        }
        writer.endObject();
    }

    @Override
    public final AbstractMessage mergeFrom(JsonReader reader) throws IOException {
        // Input that is not at an object start leaves the message unchanged; unknown names are
        // skipped until the object end.
        if (!reader.isObjectStart()) return this;
        while (true) {
            if (reader.isObjectEnd()) break;
            // Hashes select the candidate field under either spelling; matchesField confirms the
            // name before anything is stored.
            switch (reader.nextFieldHash()) {
                case 184380053:
                case -1889188257:
                    // case "focIdGains", "foc_id_gains"
                    if (reader.matchesField(ControlConfigKeys.focIdGainsKey)) {
                        // The nested object is parsed by the existing PidConfig from the reader's
                        // current position.
                        focIdGains.mergeFrom(reader);
                        capacityBits |= HAS_FOC_ID_GAINS;
                        break;
                    }
                    reader.skipValue();
                    break;
                case -1162973982:
                case -1517009294:
                    // case "focIqGains", "foc_iq_gains"
                    if (reader.matchesField(ControlConfigKeys.focIqGainsKey)) {
                        focIqGains.mergeFrom(reader);
                        capacityBits |= HAS_FOC_IQ_GAINS;
                        break;
                    }
                    reader.skipValue();
                    break;
                case 41273680:
                    // case "overmodulation"
                    if (reader.matchesField(ControlConfigKeys.overmodulationKey)) {
                        overmodulation = (float) reader.readDouble();
                        capacityBits |= HAS_OVERMODULATION;
                        break;
                    }
                    reader.skipValue();
                    break;
                case 3357091:
                    // case "mode"
                    if (reader.matchesField(ControlConfigKeys.modeKey)) {
                        // The value is resolved through ControlModeConverter; a null result is
                        // skipped, which leaves mode and HAS_MODE unchanged.
                        final EnumValue type = reader.readEnum(ControlModeProto.getConverter());
                        if (type != null) {
                            mode = type.getNumber();
                            capacityBits |= HAS_MODE;
                        } else {
                            reader.skipEnumValue();
                        }
                        break;
                    }
                    reader.skipValue();
                    break;
                default:
                    // Skip unknown fields
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(CodedInput reader) throws IOException {
        // The fall-through path expects tags in the order 8, 18, 26, 37. Because writeTo emits 37
        // first, reading its output takes case 37, dispatches again on 8, then falls through 18
        // and 26 before returning at case 0.
        int tag = reader.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this; // Done
                case 8:
                    // Case "mode"
                    final int enumValue8 = reader.readEnumNumber();
                    // Numbers outside ControlModeProto are dropped without setting HAS_MODE.
                    if (ControlModeProto.forNumber(enumValue8) != null) {
                        mode = enumValue8;
                        capacityBits |= HAS_MODE;
                    }
                    // The next tag is read even when the mode was dropped, so an unknown number
                    // does not stop parsing.
                    tag = reader.readTag();
                    if (tag != 18) continue;
                case 18:
                    // Case "focIdGains"
                    reader.readMessage(focIdGains);
                    capacityBits |= HAS_FOC_ID_GAINS;
                    tag = reader.readTag();
                    if (tag != 26) continue;
                case 26:
                    // Case "focIqGains"
                    reader.readMessage(focIqGains);
                    capacityBits |= HAS_FOC_IQ_GAINS;
                    tag = reader.readTag();
                    if (tag != 37) continue;
                case 37:
                    // Case "overmodulation"
                    overmodulation = reader.readFloat();
                    capacityBits |= HAS_OVERMODULATION;
                    tag = reader.readTag();
                    continue;
                default:
                    // Case Unknown
                    if (!reader.skipField(tag)) {
                        return this; // Done
                    }
                    tag = reader.readTag();
                    continue;
            }
        }
    }

    @Override
    public final AbstractMessage clearQuick() {
        // The quick clear keeps overmodulation and mode storage and drops only presence, including
        // the gains' presence.
        return clearGainsAndPresence();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        // The cast throws ClassCastException for any other message type.
        return mergeFrom((ControlConfig) other);
    }

    private static final int HAS_OVERMODULATION = 0x1;

    private float overmodulation = Float.NaN;

    private static final int HAS_MODE = 0x2;

    /**
     * Holds a ControlModeProto number; 0 is the construction and clear value.
     */
    private int mode = 0;

    private static final int HAS_FOC_ID_GAINS = 0x4;

    /**
     * Final and owned by this message: it is filled and cleared in place, never replaced.
     */
    private final PidConfig focIdGains = new PidConfig();

    private static final int HAS_FOC_IQ_GAINS = 0x8;

    private final PidConfig focIqGains = new PidConfig();


}
