/*
 * Holds a machine configuration message in which every field has a presence bit in bitField0. It
 * moves the message between three forms: a binary tag-and-value stream (writeTo CodedOutput,
 * getSerializedSize, mergeFrom CodedInput), a structured key-value writer, and JSON read through
 * JsonReader. Setters mark a field present and return this for chaining. Both writers emit only
 * the fields whose bit is set, and both readers set the bit of each field they store. The enum
 * fields keep plain numbers checked against EncoderType, LengthUnit2 and ScanAction, and the two
 * OptionalPoint2D sub-messages live as long as the object and are merged into or cleared in place.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class MachineConfig extends AbstractMessage implements Cloneable {
    /**
     * Presence bits are 1 ipAddress, 2 ticksPerUnitX, 4 ticksPerUnitY, 8 ticksPerRevolution, 16
     * numOutputs, 32 updateRateDivider, 64 type, 128 units, 256 action, 512 invertAxisX, 1024
     * invertAxisY, 2048 invertAxisTheta, 4096 mapCoordLocation and 8192 mapCoordValue. This order
     * differs from the field numbers, so match bits by name, not by position.
     */
    private int bitField0;

    /**
     * Field 8 travels as a fixed four-byte value rather than a varint, which is why its serialized
     * size is a constant 5.
     */
    private int ipAddress;

    /**
     * <code>optional int32 ticks_per_unit_x = 3;</code>
     */
    private int ticksPerUnitX;

    /**
     * <code>optional int32 ticks_per_unit_y = 4;</code>
     */
    private int ticksPerUnitY;

    /**
     * <code>optional int32 ticks_per_revolution = 9;</code>
     */
    private int ticksPerRevolution;

    /**
     * <code>optional int32 num_outputs = 11;</code>
     */
    private int numOutputs;

    /**
     * <code>optional int32 update_rate_divider = 12;</code>
     */
    private int updateRateDivider;

    /**
     * The enum fields keep the raw wire number, not the constant. Binary parsing stores a number
     * only if that enum's forNumber accepts it.
     */
    private int type;

    private int units;

    private int action;

    /**
     * <code>optional bool invert_axis_x = 5;</code>
     */
    private boolean invertAxisX;

    /**
     * <code>optional bool invert_axis_y = 6;</code>
     */
    private boolean invertAxisY;

    /**
     * <code>optional bool invert_axis_theta = 10;</code>
     */
    private boolean invertAxisTheta;

    /**
     * Both sub-messages are final and never replaced: merging, parsing and clearing all act on
     * these same instances, so a reference handed out by the builder getters stays live.
     */
    private final OptionalPoint2D mapCoordLocation = new OptionalPoint2D();

    private final OptionalPoint2D mapCoordValue = new OptionalPoint2D();

    /**
     * updateRateDivider starts at 1, yet its presence bit (32) stays unset, so it is neither
     * written nor compared until a reader or mergeFrom assigns it.
     */
    private MachineConfig() {
        updateRateDivider = 1;
    }

    /**
     * Returns a fresh empty instance that serves as both builder and message, since every setter
     * mutates it and returns this.
     */
    public static MachineConfig newBuilder() {
        return new MachineConfig();
    }

    /**
     * Each setter ORs in its presence bit before storing the value, so a value of 0 or false still
     * counts as present and is written.
     */
    public final MachineConfig setIpAddress(int ipAddress) {
        bitField0 |= 1;
        this.ipAddress = ipAddress;
        return this;
    }

    public final MachineConfig setTicksPerUnitX(int ticksPerUnitX) {
        bitField0 |= 2;
        this.ticksPerUnitX = ticksPerUnitX;
        return this;
    }

    public final MachineConfig setTicksPerUnitY(int ticksPerUnitY) {
        bitField0 |= 4;
        this.ticksPerUnitY = ticksPerUnitY;
        return this;
    }

    /**
     * <code>optional int32 ticks_per_revolution = 9;</code>
     */
    public final MachineConfig setTicksPerRevolution(int ticksPerRevolution) {
        bitField0 |= 8;
        this.ticksPerRevolution = ticksPerRevolution;
        return this;
    }

    /**
     * <code>optional int32 num_outputs = 11;</code>
     */
    public final MachineConfig setNumOutputs(int numOutputs) {
        bitField0 |= 16;
        this.numOutputs = numOutputs;
        return this;
    }

    /**
     * A null argument throws NullPointerException from value.getNumber(); otherwise the enum's
     * number is stored under bit 64.
     */
    public final MachineConfig setType(us.galbevio.gui.lib.EncoderType value) {
        bitField0 |= 64;
        this.type = value.getNumber();
        return this;
    }

    public final MachineConfig setUnits(us.galbevio.gui.lib.LengthUnit2 value) {
        bitField0 |= 128;
        this.units = value.getNumber();
        return this;
    }

    public final MachineConfig setAction(us.galbevio.gui.lib.ScanAction value) {
        bitField0 |= 256;
        this.action = value.getNumber();
        return this;
    }

    /**
     * <code>optional bool invert_axis_x = 5;</code>
     */
    public final MachineConfig setInvertAxisX(boolean invertAxisX) {
        bitField0 |= 512;
        this.invertAxisX = invertAxisX;
        return this;
    }

    /**
     * <code>optional bool invert_axis_y = 6;</code>
     */
    public final MachineConfig setInvertAxisY(boolean invertAxisY) {
        bitField0 |= 1024;
        this.invertAxisY = invertAxisY;
        return this;
    }

    /**
     * <code>optional bool invert_axis_theta = 10;</code>
     */
    public final MachineConfig setInvertAxisTheta(boolean invertAxisTheta) {
        bitField0 |= 2048;
        this.invertAxisTheta = invertAxisTheta;
        return this;
    }

    /**
     * Marks mapCoordLocation present on every call, even if the caller then sets nothing, so an
     * empty sub-message will be written. Edits go straight into the held instance.
     */
    public final OptionalPoint2D getMapCoordLocationBuilder() {
        bitField0 |= 4096;
        return mapCoordLocation;
    }

    public final OptionalPoint2D getMapCoordValueBuilder() {
        bitField0 |= 8192;
        return mapCoordValue;
    }

    /**
     * Copies rather than merging field by field: whenever either side has a bit set, the whole bit
     * mask and every scalar are taken from other. For example, if this has only ipAddress (bit 1)
     * and other has only ticksPerUnitX (bit 2), bitField0 afterwards is 2 and ipAddress holds
     * other's value. Only the two sub-messages go through their own mergeFrom.
     */
    public final MachineConfig mergeFrom(MachineConfig other) {
        cachedSize = other.cachedSize;
        // When both masks are 0, nothing but cachedSize is copied.
        if ((bitField0 | other.bitField0) != 0) {
            bitField0 = other.bitField0;
            ipAddress = other.ipAddress;
            ticksPerUnitX = other.ticksPerUnitX;
            ticksPerUnitY = other.ticksPerUnitY;
            ticksPerRevolution = other.ticksPerRevolution;
            numOutputs = other.numOutputs;
            updateRateDivider = other.updateRateDivider;
            type = other.type;
            units = other.units;
            action = other.action;
            invertAxisX = other.invertAxisX;
            invertAxisY = other.invertAxisY;
            invertAxisTheta = other.invertAxisTheta;
            mapCoordLocation.mergeFrom(other.mapCoordLocation);
            mapCoordValue.mergeFrom(other.mapCoordValue);
        }
        return this;
    }

    /**
     * Returns at once when no bit is set, leaving field values as they are. Otherwise it restores
     * every field to its constructor default, sets updateRateDivider back to 1 and clears both
     * sub-messages.
     */
    public final MachineConfig clear() {
        if (isEmpty()) return this;
        bitField0 = 0;
        cachedSize = -1;
        ipAddress = 0;
        ticksPerUnitX = 0;
        ticksPerUnitY = 0;
        ticksPerRevolution = 0;
        numOutputs = 0;
        updateRateDivider = 1;
        type = 0;
        units = 0;
        action = 0;
        invertAxisX = false;
        invertAxisY = false;
        invertAxisTheta = false;
        mapCoordLocation.clear();
        mapCoordValue.clear();
        return this;
    }

    @Override
    public final MachineConfig clearQuick() {
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0 = 0;

        mapCoordLocation.clearPresenceBits();
        mapCoordValue.clearPresenceBits();
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MachineConfig)) {
            return false;
        }
        MachineConfig other = (MachineConfig) obj;
        if (this.bitField0 != other.bitField0) {
            return false;
        }
        if ((this.bitField0 & 1) != 0 && !((this.bitField0 & 1) != 0 && this.ipAddress == other.ipAddress)) {
            return false;
        }
        if ((this.bitField0 & 2) != 0 && !((this.bitField0 & 2) != 0 && this.ticksPerUnitX == other.ticksPerUnitX)) {
            return false;
        }
        if ((this.bitField0 & 4) != 0 && !((this.bitField0 & 4) != 0 && this.ticksPerUnitY == other.ticksPerUnitY)) {
            return false;
        }
        if ((this.bitField0 & 8) != 0 && !((this.bitField0 & 8) != 0 && this.ticksPerRevolution == other.ticksPerRevolution)) {
            return false;
        }
        if ((this.bitField0 & 16) != 0 && !((this.bitField0 & 16) != 0 && this.numOutputs == other.numOutputs)) {
            return false;
        }
        if ((this.bitField0 & 32) != 0 && !((this.bitField0 & 32) != 0 && this.updateRateDivider == other.updateRateDivider)) {
            return false;
        }
        if ((this.bitField0 & 64) != 0 && !((this.bitField0 & 64) != 0 && this.type == other.type)) {
            return false;
        }
        if ((this.bitField0 & 128) != 0 && !((this.bitField0 & 128) != 0 && this.units == other.units)) {
            return false;
        }
        if ((this.bitField0 & 256) != 0 && !((this.bitField0 & 256) != 0 && this.action == other.action)) {
            return false;
        }
        if ((this.bitField0 & 512) != 0 && !((this.bitField0 & 512) != 0 && this.invertAxisX == other.invertAxisX)) {
            return false;
        }
        if ((this.bitField0 & 1024) != 0 && !((this.bitField0 & 1024) != 0 && this.invertAxisY == other.invertAxisY)) {
            return false;
        }
        if ((this.bitField0 & 2048) != 0 && !((this.bitField0 & 2048) != 0 && this.invertAxisTheta == other.invertAxisTheta)) {
            return false;
        }
        if ((this.bitField0 & 4096) != 0 && !((this.bitField0 & 4096) != 0 && this.mapCoordLocation.equals(other.mapCoordLocation))) {
            return false;
        }
        if ((this.bitField0 & 8192) != 0 && !((this.bitField0 & 8192) != 0 && this.mapCoordValue.equals(other.mapCoordValue))) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((this.bitField0 & 1) != 0) {
            // Tag 69 is field 8 shifted left three bits (64) plus wire type 5, which marks a fixed
            // 32-bit value.
            output.writeRawByte((byte) 69);
            output.writeFixed32NoTag(this.ipAddress);
        }
        if ((this.bitField0 & 2) != 0) {
            // Tag 24 is field 3 shifted left three bits with wire type 0 (a varint), matching
            // ticks_per_unit_x = 3.
            output.writeRawByte((byte) 24);
            output.writeInt32NoTag(this.ticksPerUnitX);
        }
        if ((this.bitField0 & 4) != 0) {
            output.writeRawByte((byte) 32);
            output.writeInt32NoTag(this.ticksPerUnitY);
        }
        if ((this.bitField0 & 8) != 0) {
            output.writeRawByte((byte) 72);
            output.writeInt32NoTag(this.ticksPerRevolution);
        }
        if ((this.bitField0 & 16) != 0) {
            output.writeRawByte((byte) 88);
            output.writeInt32NoTag(this.numOutputs);
        }
        if ((this.bitField0 & 32) != 0) {
            output.writeRawByte((byte) 96);
            output.writeInt32NoTag(this.updateRateDivider);
        }
        if ((this.bitField0 & 64) != 0) {
            // Tag 8 is field 1 with wire type 0, so type is the lowest-numbered field even though
            // it is written seventh here.
            output.writeRawByte((byte)8);
            output.writeInt32NoTag(this.type);
        }
        if ((this.bitField0 & 128) != 0) {
            output.writeRawByte((byte)16);
            output.writeInt32NoTag(this.units);
        }
        if ((this.bitField0 & 256) != 0) {
            output.writeRawByte((byte)56);
            output.writeInt32NoTag(this.action);
        }
        if ((this.bitField0 & 512) != 0) {
            // Tag 40 is field 5, matching invert_axis_x = 5, and the bool follows as a single
            // varint byte.
            output.writeRawByte((byte)40);
            output.writeBoolNoTag(this.invertAxisX);
        }
        if ((this.bitField0 & 1024) != 0) {
            output.writeRawByte((byte)48);
            output.writeBoolNoTag(this.invertAxisY);
        }
        if ((this.bitField0 & 2048) != 0) {
            output.writeRawByte((byte) 80);
            output.writeBoolNoTag(this.invertAxisTheta);
        }
        if ((this.bitField0 & 4096) != 0) {
            // Tag 106 is field 13 shifted left three bits plus wire type 2, so the sub-message is
            // written with a length prefix.
            output.writeRawByte((byte)106);
            output.writeMessageNoTag(this.mapCoordLocation);
        }
        if ((this.bitField0 & 8192) != 0) {
            output.writeRawByte((byte)114);
            output.writeMessageNoTag(this.mapCoordValue);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((this.bitField0 & 1) != 0) {
            size += 5;
        }
        if ((this.bitField0 & 2) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(this.ticksPerUnitX);
        }
        if ((this.bitField0 & 4) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(this.ticksPerUnitY);
        }
        if ((this.bitField0 & 8) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(this.ticksPerRevolution);
        }
        if ((this.bitField0 & 16) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(this.numOutputs);
        }
        if ((this.bitField0 & 32) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(this.updateRateDivider);
        }
        if ((this.bitField0 & 64) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(this.type);
        }
        if ((this.bitField0 & 128) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(this.units);
        }
        if ((this.bitField0 & 256) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(this.action);
        }
        if ((this.bitField0 & 512) != 0) {
            size += 2;
        }
        if ((this.bitField0 & 1024) != 0) {
            size += 2;
        }
        if ((this.bitField0 & 2048) != 0) {
            size += 2;
        }
        if ((this.bitField0 & 4096) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(this.mapCoordLocation);
        }
        if ((this.bitField0 & 8192) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(this.mapCoordValue);
        }
        return size;
    }

    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();
        if ((this.bitField0 & 1) != 0) {
            writer.writeFixed32(MachineConfigFields.ipAddressKey, this.ipAddress);
        }
        if ((this.bitField0 & 2) != 0) {
            writer.writeInt32(MachineConfigFields.ticksPerUnitXKey, this.ticksPerUnitX);
        }
        if ((this.bitField0 & 4) != 0) {
            writer.writeInt32(MachineConfigFields.ticksPerUnitYKey, this.ticksPerUnitY);
        }
        if ((this.bitField0 & 8) != 0) {
            writer.writeInt32(MachineConfigFields.ticksPerRevolutionKey, this.ticksPerRevolution);
        }
        if ((this.bitField0 & 16) != 0) {
            writer.writeInt32(MachineConfigFields.numOutputsKey, this.numOutputs);
        }
        if ((this.bitField0 & 32) != 0) {
            writer.writeInt32(MachineConfigFields.updateRateDividerKey, this.updateRateDivider);
        }
        if ((this.bitField0 & 64) != 0) {
            writer.writeEnum(MachineConfigFields.typeKey, this.type, EncoderType.getValueMap());
        }
        if ((this.bitField0 & 128) != 0) {
            writer.writeEnum(MachineConfigFields.unitsKey, this.units, us.galbevio.gui.lib.LengthUnit2.valueFinder());
        }
        if ((this.bitField0 & 256) != 0) {
            writer.writeEnum(MachineConfigFields.actionKey, this.action, ScanAction.getValueMap());
        }
        if ((this.bitField0 & 512) != 0) {
            writer.writeBool(MachineConfigFields.invertAxisXKey, this.invertAxisX);
        }
        if ((this.bitField0 & 1024) != 0) {
            writer.writeBool(MachineConfigFields.invertAxisYKey, this.invertAxisY);
        }
        if ((this.bitField0 & 2048) != 0) {
            writer.writeBool(MachineConfigFields.invertAxisThetaKey, this.invertAxisTheta);
        }
        if ((this.bitField0 & 4096) != 0) {
            writer.writeMessage(MachineConfigFields.mapCoordLocationKey, this.mapCoordLocation);
        }
        if ((this.bitField0 & 8192) != 0) {
            writer.writeMessage(MachineConfigFields.mapCoordValueKey, this.mapCoordValue);
        }
        writer.endObject();
    }

    /**
     * Merges into a fresh instance, which owns its own new sub-messages. When this has any bit
     * set, mergeFrom takes the whole mask and every scalar, so the copy matches this.
     */
    private MachineConfig copy() {
        return new MachineConfig().mergeFrom(this);
    }

    /**
     * Emptiness is judged from the presence bits alone, whatever values remain in the fields.
     */
    private boolean isEmpty() {
        return this.bitField0 == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return this.copy();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage abstractMessage) {
        return this.mergeFrom((MachineConfig) abstractMessage);
    }

    @Override
    public final AbstractMessage mergeFrom(JsonReader jsonReader) throws IOException {
        if (!jsonReader.beginObject()) {
            return this;
        }
        while (!jsonReader.isAtEnd()) {
            // each field matches either its JSON name or its proto name hash
            switch (jsonReader.readFieldHash()) {
                case -1967452189:
                case -1258130783:
                    // The hash only narrows the candidates, and isAtField confirms the actual key,
                    // so another name that shares the hash is skipped instead of misread.
                    if (jsonReader.isAtField(MachineConfigFields.invertAxisXKey)) {
                        this.invertAxisX = jsonReader.readBool();
                        this.bitField0 |= 512;
                    } else {
                        jsonReader.skipUnknownField();
                    }
                    break;
                case -1967452188:
                case -1258130782:
                    if (jsonReader.isAtField(MachineConfigFields.invertAxisYKey)) {
                        this.invertAxisY = jsonReader.readBool();
                        this.bitField0 |= 1024;
                    } else {
                        jsonReader.skipUnknownField();
                    }
                    break;
                case -1952814704:
                case 1212393072:
                    if (jsonReader.isAtField(MachineConfigFields.updateRateDividerKey)) {
                        this.updateRateDivider = jsonReader.readInt32();
                        this.bitField0 |= 32;
                    } else {
                        jsonReader.skipUnknownField();
                    }
                    break;
                case -1793927031:
                case -1286689721:
                    if (jsonReader.isAtField(MachineConfigFields.invertAxisThetaKey)) {
                        this.invertAxisTheta = jsonReader.readBool();
                        this.bitField0 |= 2048;
                    } else {
                        jsonReader.skipUnknownField();
                    }
                    break;
                case -1785725182:
                case 1650170318:
                    if (jsonReader.isAtField(MachineConfigFields.mapCoordLocationKey)) {
                        // The nested object is read into the existing mapCoordLocation instance
                        // rather than a new one.
                        this.mapCoordLocation.mergeFrom(jsonReader);
                        this.bitField0 |= 4096;
                    } else {
                        jsonReader.skipUnknownField();
                    }
                    break;
                case -1753413264:
                case 697127060:
                    if (jsonReader.isAtField(MachineConfigFields.ticksPerRevolutionKey)) {
                        this.ticksPerRevolution = jsonReader.readInt32();
                        this.bitField0 |= 8;
                    } else {
                        jsonReader.skipUnknownField();
                    }
                    break;
                case -1581625139:
                case -519486648:
                    if (jsonReader.isAtField(MachineConfigFields.ticksPerUnitXKey)) {
                        this.ticksPerUnitX = jsonReader.readInt32();
                        this.bitField0 |= 2;
                    } else {
                        jsonReader.skipUnknownField();
                    }
                    break;
                case -1581625138:
                case -519486647:
                    if (jsonReader.isAtField(MachineConfigFields.ticksPerUnitYKey)) {
                        this.ticksPerUnitY = jsonReader.readInt32();
                        this.bitField0 |= 4;
                    } else {
                        jsonReader.skipUnknownField();
                    }
                    break;
                // type, units and action each have a single case because their JSON and proto
                // names are the same word, so one hash identifies them.
                case -1422950858:
                    if (jsonReader.isAtField(MachineConfigFields.actionKey)) {
                        EnumValue enumValue;
                        enumValue = jsonReader.readEnum(ScanAction.getValueMap());
                        // An enum value that the lookup cannot resolve leaves the field and its
                        // bit untouched and is skipped.
                        if (enumValue != null) {
                            this.action = enumValue.getNumber();
                            this.bitField0 |= 256;
                        } else {
                            jsonReader.skipUnknownEnumValue();
                        }
                    } else {
                        jsonReader.skipUnknownField();
                    }
                    break;
                case 3575610:
                    if (jsonReader.isAtField(MachineConfigFields.typeKey)) {
                        EnumValue enumValue;
                        enumValue = jsonReader.readEnum(EncoderType.getValueMap());
                        if (enumValue != null) {
                            this.type = enumValue.getNumber();
                            this.bitField0 |= 64;
                        } else {
                            jsonReader.skipUnknownEnumValue();
                        }
                    } else {
                        jsonReader.skipUnknownField();
                    }
                    break;
                case 111433583:
                    if (jsonReader.isAtField(MachineConfigFields.unitsKey)) {
                        EnumValue enumValue;
                        enumValue = jsonReader.readEnum(us.galbevio.gui.lib.LengthUnit2.valueFinder());
                        if (enumValue != null) {
                            this.units = enumValue.getNumber();
                            this.bitField0 |= 128;
                        } else {
                            jsonReader.skipUnknownEnumValue();
                        }
                    } else {
                        jsonReader.skipUnknownField();
                    }
                    break;
                case 194671577:
                case 385880364:
                    if (jsonReader.isAtField(MachineConfigFields.numOutputsKey)) {
                        this.numOutputs = jsonReader.readInt32();
                        this.bitField0 |= 16;
                    } else {
                        jsonReader.skipUnknownField();
                    }
                    break;
                case 499348984:
                case 1789410628:
                    if (jsonReader.isAtField(MachineConfigFields.mapCoordValueKey)) {
                        this.mapCoordValue.mergeFrom(jsonReader);
                        this.bitField0 |= 8192;
                    } else {
                        jsonReader.skipUnknownField();
                    }
                    break;
                case 1480014044:
                case 1634032845:
                    if (jsonReader.isAtField(MachineConfigFields.ipAddressKey)) {
                        this.ipAddress = jsonReader.readInt32();
                        this.bitField0 |= 1;
                    } else {
                        jsonReader.skipUnknownField();
                    }
                    break;
                // Keys with no matching hash are skipped, so extra fields do not stop parsing.
                default:
                    jsonReader.skipUnknownField();
                    break;
            }
        }
        // endObject runs only after isAtEnd reports that the object's fields are used up.
        jsonReader.endObject();
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(CodedInput codedInput) throws IOException {
        int tag = codedInput.readTag();
        // fields usually arrive in tag order, so each case falls through to the next expected one
        while (true) {
            switch (tag) {
                // readTag returns 0 at the end of input, so the message is returned as read so
                // far.
                case 0:
                    return this;
                default:
                    // Unrecognised tags are skipped, and if skipField returns false, parsing stops
                    // and returns what has been read.
                    if (codedInput.skipField(tag)) {
                        tag = codedInput.readTag();
                    } else {
                        return this;
                    }
                    continue;
                case 8: {
                    // The number is consumed either way but stored only if EncoderType knows it: 2
                    // becomes Zetec, while 7 makes forNumber return null and leaves type and bit
                    // 64 unchanged.
                    int rawValue = codedInput.readInt32();
                    if (EncoderType.forNumber(rawValue) != null) {
                        this.type = rawValue;
                        this.bitField0 |= 64;
                    }
                    // Reading the next tag here lets a stream in ascending field order fall
                    // straight into the next case. Any other tag goes back through the switch via
                    // continue.
                    if ((tag = codedInput.readTag()) != 16) {
                        continue;
                    }
                }
                case 16: {
                    int rawValue = codedInput.readInt32();
                    if (LengthUnit2.forNumber(rawValue) != null) {
                        this.units = rawValue;
                        this.bitField0 |= 128;
                    }
                    if ((tag = codedInput.readTag()) != 24) {
                        continue;
                    }
                }
                case 24: {
                    this.ticksPerUnitX = codedInput.readInt32();
                    this.bitField0 |= 2;
                    if ((tag = codedInput.readTag()) != 32) {
                        continue;
                    }
                }
                case 32: {
                    this.ticksPerUnitY = codedInput.readInt32();
                    this.bitField0 |= 4;
                    if ((tag = codedInput.readTag()) != 40) {
                        continue;
                    }
                }
                case 40: {
                    this.invertAxisX = codedInput.readBool();
                    this.bitField0 |= 512;
                    if ((tag = codedInput.readTag()) != 48) {
                        continue;
                    }
                }
                case 48: {
                    this.invertAxisY = codedInput.readBool();
                    this.bitField0 |= 1024;
                    if ((tag = codedInput.readTag()) != 56) {
                        continue;
                    }
                }
                case 56: {
                    int rawValue = codedInput.readInt32();
                    // Action numbers outside 0 to 5 get null from ScanAction.forNumber and are
                    // dropped the same way.
                    if (ScanAction.forNumber(rawValue) != null) {
                        this.action = rawValue;
                        this.bitField0 |= 256;
                    }
                    if ((tag = codedInput.readTag()) != 69) {
                        continue;
                    }
                }
                // Tag 69 carries ipAddress as four fixed bytes, read with readFixed32 to match how
                // writeTo writes it.
                case 69: {
                    this.ipAddress = codedInput.readFixed32();
                    this.bitField0 |= 1;
                    if ((tag = codedInput.readTag()) != 72) {
                        continue;
                    }
                }
                case 72: {
                    this.ticksPerRevolution = codedInput.readInt32();
                    this.bitField0 |= 8;
                    if ((tag = codedInput.readTag()) != 80) {
                        continue;
                    }
                }
                case 80: {
                    this.invertAxisTheta = codedInput.readBool();
                    this.bitField0 |= 2048;
                    if ((tag = codedInput.readTag()) != 88) {
                        continue;
                    }
                }
                case 88: {
                    this.numOutputs = codedInput.readInt32();
                    this.bitField0 |= 16;
                    if ((tag = codedInput.readTag()) != 96) {
                        continue;
                    }
                }

                case 96: {
                    this.updateRateDivider = codedInput.readInt32();
                    this.bitField0 |= 32;
                    if ((tag = codedInput.readTag()) != 106) {
                        continue;
                    }
                }
                case 106: {
                    // readMessage fills the existing sub-message instance, so repeated occurrences
                    // of this tag all land in the same object.
                    codedInput.readMessage(this.mapCoordLocation);
                    this.bitField0 |= 4096;
                    if ((tag = codedInput.readTag()) != 114) {
                        continue;
                    }
                }
                case 114: {
                    codedInput.readMessage(this.mapCoordValue);
                    this.bitField0 |= 8192;
                    // This is the last expected field, so there is nothing to fall into: it
                    // returns at end of input or goes back into the switch for any other tag.
                    if ((tag = codedInput.readTag()) == 0) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }

    /**
     * Same as clear(), including its early return when no bit is set.
     */
    public final AbstractMessage clearMessage() {
        return this.clear();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
}
