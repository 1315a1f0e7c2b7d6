/*
 * Holds the settings of one view as a message that tracks which fields are present, and converts
 * it to and from a tagged binary stream and a keyed object format. Each field has a bit in
 * hasBits: readers set the bit when they accept a value, and writeTo, getSerializedSize and equals
 * act only on fields whose bit is set. Nested values and lists are final instances filled in
 * place, so clear, clearQuick and the merge methods reset or copy into them rather than replacing
 * them. copy, clone and cloneMessage each build a fresh empty instance and merge this one into it.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ViewSettings extends us.galbevio.gui.lib.AbstractMessage implements Cloneable {
    /**
     * The presence bits are 0x1 gridSizeX, 0x2 gridSizeY, 0x4 smartMinThreshold, 0x8
     * maximumValuesPerCell, 0x10 viewMode, 0x20 invertX2d, 0x40 invertY2d, 0x80 colorMap, 0x100
     * outlierRejection, 0x200 gates, 0x400 offset2dLocation, 0x800 offset2dValue, 0x1000
     * offset3dPosition, 0x2000 offset3dOrientation, 0x4000 unknownFields, 0x8000 ignoredIndices
     * and 0x10000 selectedAscans. unknownFields takes 0x4000 even though it is declared after the
     * two lists. A new field's bit must be used the same way in every method below.
     */
    private int hasBits;
    private float gridSizeX;
    private float gridSizeY;
    private float smartMinThreshold;
    private int maximumValuesPerCell;
    /**
     * Holds the enum's number rather than a ViewMode. The binary reader stores only numbers that
     * ViewMode.forNumber maps to an entry, which is 0 to 5, and the object reader stores the
     * number of the entry it resolved.
     */
    private int viewMode;
    private boolean invertX2d;
    private boolean invertY2d;
    /**
     * The nested messages are final and reused across clears and merges. Whether each one counts
     * as present is decided by this class's bits, not by whether the object exists.
     */
    private final ColorScale colorMap = new ColorScale();
    private final AcceptanceThresholds outlierRejection = new AcceptanceThresholds();
    private final GateSettings gates = new GateSettings();
    private final OptionalPoint2D offset2dLocation = new OptionalPoint2D();
    private final OptionalPoint2D offset2dValue = new OptionalPoint2D();
    private final Point3D2 offset3dPosition = new Point3D2();
    private final Quaternion offset3dOrientation = new Quaternion();
    /**
     * Filled from binary tags 64 and 66 and from the ignoredIndices object key.
     */
    private final VarintList ignoredIndices = VarintList.create();
    /**
     * Elements are read under binary tag 130, and the list creates them through
     * SelectedAscanFactory.
     */
    private final RepeatedField<SelectedAscan> selectedAscans = RepeatedField.newInstance(SelectedAscanFactory.INSTANCE);
    /**
     * Filled from binary tag 10 and from the object key "name", under presence bit 0x4000.
     */
    private final EntryList unknownFields = new EntryList();

    /**
     * Private, so instances come only from newInstance and start with every bit clear.
     */
    private ViewSettings() {
    }

    /**
     * Returns a mutable instance with default values
     */
    public static ViewSettings newInstance() {
        // Each call returns a separate object with its own nested values and lists.
        return new ViewSettings();
    }

    /**
     * Overwrites this instance with other's state rather than combining the two. When either side
     * has any bit set, every scalar and the presence bits are taken from other, the nested values
     * merge from other's, and the lists and unknown entries are copied. For example, if this has
     * bits 0x1 and other has 0x2, the result has bits 0x2, so gridSizeX no longer counts as
     * present here.
     */
    private ViewSettings mergeFrom(ViewSettings other) {
        cachedSize = other.cachedSize;
        // Testing the union rather than other's bits alone means an empty other still resets a
        // non-empty target: its zero bits and default scalars are copied over. Only when both
        // sides are empty is the whole block skipped.
        if ((hasBits | other.hasBits) != 0) {
            hasBits = other.hasBits;
            gridSizeX = other.gridSizeX;
            gridSizeY = other.gridSizeY;
            smartMinThreshold = other.smartMinThreshold;
            maximumValuesPerCell = other.maximumValuesPerCell;
            viewMode = other.viewMode;
            invertX2d = other.invertX2d;
            invertY2d = other.invertY2d;
            colorMap.mergeFrom(other.colorMap);
            outlierRejection.mergeFrom(other.outlierRejection);
            gates.mergeFrom(other.gates);
            offset2dLocation.mergeFrom(other.offset2dLocation);
            offset2dValue.mergeFrom(other.offset2dValue);
            offset3dPosition.mergeFrom(other.offset3dPosition);
            offset3dOrientation.mergeFrom(other.offset3dOrientation);
            unknownFields.copyFrom(other.unknownFields);
            ignoredIndices.copyFrom(other.ignoredIndices);
            selectedAscans.copyFrom(other.selectedAscans);
        }
        return this;
    }

    /**
     * Clears all set fields and returns this message to a default empty state
     */
    public final ViewSettings clear() {
        // isEmpty looks only at hasBits, so an instance with every bit clear returns at once and
        // its stored scalar and nested values are left as they are.
        if (isEmpty()) {
            return this;
        } // Optimization: Already cleared

        // cachedSize is set to -1 here and in clearQuick, while getSerializedSize in this class
        // computes its total afresh on every call.
        cachedSize = -1;
        hasBits = 0;
        // Unlike clearQuick, clear also zeroes every scalar, so afterwards the object matches a
        // new instance field by field.
        gridSizeX = 0.0f;

        gridSizeY = 0.0f;

        smartMinThreshold = 0.0f;

        maximumValuesPerCell = 0;

        viewMode = 0;

        invertX2d = false;

        invertY2d = false;

        // Each nested value is reset in place, so the final references stay the same objects.
        colorMap.clear();

        outlierRejection.clear();

        gates.clear();

        offset2dLocation.clear();

        offset2dValue.clear();

        offset3dPosition.clear();

        offset3dOrientation.clearFlags();

        unknownFields.clear();

        ignoredIndices.clear();

        selectedAscans.clear();
        return this;
    }

    /**
     * Emptiness is judged by the presence bits alone, so it holds right after clearQuick even
     * though the scalars keep their old values.
     */
    private boolean isEmpty() {
        return hasBits == 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ViewSettings)) return false;
        ViewSettings other = (ViewSettings) o;
        // Comparing the masks first means each later clause only has to test this instance's bit.
        if (hasBits != other.hasBits) return false;
        // Each clause reads as "bit clear, or values equal". Floats are compared with
        // Strings.floatsEqual, and nested values and lists with their own equals.
        return (!((hasBits & 0x1) != 0)
                || Strings.floatsEqual(gridSizeX, other.gridSizeX))
                && (!((hasBits & 0x2) != 0)
                || Strings.floatsEqual(gridSizeY, other.gridSizeY))
                && (!((hasBits & 0x4) != 0)
                || Strings.floatsEqual(smartMinThreshold, other.smartMinThreshold))
                && (!((hasBits & 0x8) != 0)
                || maximumValuesPerCell == other.maximumValuesPerCell)
                && (!((hasBits & 0x10) != 0)
                || viewMode == other.viewMode)
                && (!((hasBits & 0x20) != 0)
                || invertX2d == other.invertX2d)
                && (!((hasBits & 0x40) != 0)
                || invertY2d == other.invertY2d)
                && (!((hasBits & 0x80) != 0)
                || colorMap.equals(other.colorMap))
                && (!((hasBits & 0x100) != 0)
                || outlierRejection.equals(other.outlierRejection))
                && (!((hasBits & 0x200) != 0)
                || gates.equals(other.gates))
                && (!((hasBits & 0x400) != 0)
                || offset2dLocation.equals(other.offset2dLocation))
                && (!((hasBits & 0x800) != 0)
                || offset2dValue.equals(other.offset2dValue))
                && (!((hasBits & 0x1000) != 0)
                || offset3dPosition.equals(other.offset3dPosition))
                && (!((hasBits & 0x2000) != 0)
                || offset3dOrientation.equals(other.offset3dOrientation))
                && (!((hasBits & 0x4000) != 0)
                || unknownFields.equals(other.unknownFields))
                && (!((hasBits & 0x8000) != 0)
                || ignoredIndices.equals(other.ignoredIndices))
                && (!((hasBits & 0x10000) != 0)
                || selectedAscans.equals(other.selectedAscans));
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;

        if ((hasBits & 0x1) != 0) { // present
            // One tag byte plus the float's four bytes. The same 5 is used for gridSizeY and
            // smartMinThreshold.
            size += 5;
        }
        if ((hasBits & 0x2) != 0) { // present
            size += 5;
        }
        if ((hasBits & 0x4) != 0) { // present
            size += 5;
        }
        if ((hasBits & 0x8) != 0) { // present
            // The 2 counts the two-byte tag that writeTo emits with writeRawShort; the rest is the
            // int's own encoded size.
            size += 2 + CodedOutput.computeInt32Size(maximumValuesPerCell);
        }
        if ((hasBits & 0x10) != 0) { // present
            size += 1 + CodedOutput.computeInt32Size(viewMode);
        }
        if ((hasBits & 0x20) != 0) { // present
            // One tag byte plus one byte for the boolean.
            size += 2;
        }
        if ((hasBits & 0x40) != 0) { // present
            size += 2;
        }
        if ((hasBits & 0x80) != 0) { // present
            size += 1 + CodedOutput.computeMessageSize(colorMap);
        }
        if ((hasBits & 0x100) != 0) { // present
            size += 1 + CodedOutput.computeMessageSize(outlierRejection);
        }
        if ((hasBits & 0x200) != 0) { // present
            size += 1 + CodedOutput.computeMessageSize(gates);
        }
        if ((hasBits & 0x400) != 0) { // present
            size += 1 + CodedOutput.computeMessageSize(offset2dLocation);
        }
        if ((hasBits & 0x800) != 0) { // present
            size += 1 + CodedOutput.computeMessageSize(offset2dValue);
        }
        if ((hasBits & 0x1000) != 0) { // present
            size += 1 + CodedOutput.computeMessageSize(offset3dPosition);
        }
        if ((hasBits & 0x2000) != 0) { // present
            size += 1 + CodedOutput.computeMessageSize(offset3dOrientation);
        }
        if ((hasBits & 0x4000) != 0) { // present
            size += 1 + CodedOutput.computeEntryListSize(unknownFields);
        }
        if ((hasBits & 0x8000) != 0) { // present
            // Adds one byte per element, matching the tag byte that writeTo puts before each
            // value, plus what computePackedVarintsSize reports for the values.
            size += 1 * ignoredIndices.length() + CodedOutput.computePackedVarintsSize(ignoredIndices);
        }
        if ((hasBits & 0x10000) != 0) { // present
            // Adds two bytes per element for the two-byte tag written before each one, plus
            // computeRepeatedMessageSize for the elements; with 3 elements the tags add 6.
            size += 2 * selectedAscans.length() + CodedOutput.computeRepeatedMessageSize(selectedAscans);
        }

        return size;
    }

    @Override
    public final ViewSettings mergeFrom(CodedInput input) throws IOException {
        // The first tag is read before the loop, and each case reads the next tag itself, so the
        // repeated-field cases can hand back the tag that follows their run.
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                // Tag 0 ends the read and returns this with whatever has been read so far.
                case 0:
                    return this;
                case 29: {
                    gridSizeX = input.readFloat();
                    hasBits |= 0x1;
                    tag = input.readTag();
                    break;
                }
                case 37: {
                    gridSizeY = input.readFloat();
                    hasBits |= 0x2;
                    tag = input.readTag();
                    break;
                }
                case 125: {
                    smartMinThreshold = input.readFloat();
                    hasBits |= 0x4;
                    tag = input.readTag();
                    break;
                }
                case 136: {
                    maximumValuesPerCell = input.readInt32();
                    hasBits |= 0x8;
                    tag = input.readTag();
                    break;
                }
                case 40: {
                    int viewModeValue = input.readInt32();
                    // Out-of-range numbers are read and dropped. For 7, forNumber returns null, so
                    // viewMode keeps its previous value and bit 0x10 is not set. The value is
                    // still consumed, so reading goes on at the next tag.
                    if (ViewMode.forNumber(viewModeValue) != null) {
                        viewMode = viewModeValue;
                        hasBits |= 0x10;
                    }
                    tag = input.readTag();
                    break;
                }
                case 88: {
                    invertX2d = input.readBool();
                    hasBits |= 0x20;
                    tag = input.readTag();
                    break;
                }
                case 96: {
                    invertY2d = input.readBool();
                    hasBits |= 0x40;
                    tag = input.readTag();
                    break;
                }
                case 18: {
                    // Tags 18, 50, 58, 74, 82, 106 and 114 each read a nested message into the
                    // existing instance and then set that field's bit.
                    input.readMessage(colorMap);
                    hasBits |= 0x80;
                    tag = input.readTag();
                    break;
                }
                case 50: {
                    input.readMessage(outlierRejection);
                    hasBits |= 0x100;
                    tag = input.readTag();
                    break;
                }
                case 58: {
                    input.readMessage(gates);
                    hasBits |= 0x200;
                    tag = input.readTag();
                    break;
                }
                case 74: {
                    input.readMessage(offset2dLocation);
                    hasBits |= 0x400;
                    tag = input.readTag();
                    break;
                }
                case 82: {
                    input.readMessage(offset2dValue);
                    hasBits |= 0x800;
                    tag = input.readTag();
                    break;
                }
                case 106: {
                    input.readMessage(offset3dPosition);
                    hasBits |= 0x1000;
                    tag = input.readTag();
                    break;
                }
                case 114: {
                    input.readMessage(offset3dOrientation);
                    hasBits |= 0x2000;
                    tag = input.readTag();
                    break;
                }
                // default sits among the cases, but Java runs it only when no label matches, so
                // its position has no effect. An unrecognised field is skipped, and if skipField
                // returns false, reading stops and this is returned.
                default: {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }
                case 10: {
                    input.readEntryList(unknownFields);
                    hasBits |= 0x4000;
                    tag = input.readTag();
                    break;
                }
                case 66: {
                    // Tags 66 and 64 both read into ignoredIndices, so the packed form and the
                    // one-tag-per-value form are both accepted.
                    input.readPackedVarints(ignoredIndices);
                    hasBits |= 0x8000;
                    tag = input.readTag();
                    break;
                }
                case 64: {
                    // reads the consecutive entries and returns the tag that follows them
                    tag = input.readRepeatedVarints(ignoredIndices, tag);
                    hasBits |= 0x8000;
                    break;
                }
                case 130: {
                    // Like tag 64, this consumes the run of consecutive elements and returns the
                    // tag after them, so no readTag follows.
                    tag = input.readRepeatedMessage(selectedAscans, tag);
                    hasBits |= 0x10000;
                    break;
                }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutput out) throws IOException {
        if ((hasBits & 0x1) != 0) { // gridSizeX
            out.writeRawByte((byte) 29);
            out.writeFloat(gridSizeX);
        }
        if ((hasBits & 0x2) != 0) { // gridSizeY
            out.writeRawByte((byte) 37);
            out.writeFloat(gridSizeY);
        }
        if ((hasBits & 0x4) != 0) { // smartMinThreshold
            out.writeRawByte((byte) 125);
            out.writeFloat(smartMinThreshold);
        }
        if ((hasBits & 0x8) != 0) { // maximumValuesPerCell
            // This field's tag takes two bytes and is written as one short; getSerializedSize
            // counts it as 2.
            out.writeRawShort((short) 392);
            out.writeInt32(maximumValuesPerCell);
        }
        if ((hasBits & 0x10) != 0) { // viewMode
            out.writeRawByte((byte) 40);
            out.writeInt32(viewMode);
        }
        if ((hasBits & 0x20) != 0) { // invertX2d
            out.writeRawByte((byte) 88);
            out.writeBool(invertX2d);
        }
        if ((hasBits & 0x40) != 0) { // invertY2d
            out.writeRawByte((byte) 96);
            out.writeBool(invertY2d);
        }
        if ((hasBits & 0x80) != 0) { // colorMap
            out.writeRawByte((byte) 18);
            out.writeMessage(colorMap);
        }
        if ((hasBits & 0x100) != 0) { // outlierRejection
            out.writeRawByte((byte) 50);
            out.writeMessage(outlierRejection);
        }
        if ((hasBits & 0x200) != 0) { // gates
            out.writeRawByte((byte) 58);
            out.writeMessage(gates);
        }
        if ((hasBits & 0x400) != 0) { // offset2dLocation
            out.writeRawByte((byte) 74);
            out.writeMessage(offset2dLocation);
        }
        if ((hasBits & 0x800) != 0) { // offset2dValue
            out.writeRawByte((byte) 82);
            out.writeMessage(offset2dValue);
        }
        if ((hasBits & 0x1000) != 0) { // offset3dPosition
            out.writeRawByte((byte) 106);
            out.writeMessage(offset3dPosition);
        }
        if ((hasBits & 0x2000) != 0) { // offset3dOrientation
            out.writeRawByte((byte) 114);
            out.writeMessage(offset3dOrientation);
        }
        if ((hasBits & 0x4000) != 0) { // name
            out.writeRawByte((byte) 10);
            out.writeEntryList(unknownFields);
        }
        if ((hasBits & 0x8000) != 0) { // ignoredIndices
            // Each element is written with its own tag byte 64, the form that case 64 in mergeFrom
            // reads back, rather than as one packed block.
            for (int i = 0; i < ignoredIndices.length(); ++i) {
                out.writeRawByte((byte) 64);
                out.writeInt32(ignoredIndices.array[i]);
            }
        }

        if ((hasBits & 0x10000) != 0) { // selectedAscans
            for (int i = 0; i < selectedAscans.length(); ++i) {
                // Each element gets its own two-byte tag, which getSerializedSize counts as 2 per
                // element.
                out.writeRawShort((short) 386);
                out.writeMessage(selectedAscans.get(i));
            }
        }
    }

    /**
     * A fresh instance has no bits set, so the merge's union check depends only on this instance:
     * an empty source gives an empty copy, and otherwise every field is copied.
     */
    private ViewSettings copy() {
        return ViewSettings.newInstance().mergeFrom(this);
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();

        if ((hasBits & 0x1) != 0) { // gridSizeX
            writer.writeFloat(ViewSettingsKeys.GRID_SIZE_X, gridSizeX);
        }
        if ((hasBits & 0x2) != 0) { // gridSizeY
            writer.writeFloat(ViewSettingsKeys.GRID_SIZE_Y, gridSizeY);
        }
        if ((hasBits & 0x4) != 0) { // smartMinThreshold
            writer.writeFloat(ViewSettingsKeys.SMART_MIN_THRESHOLD, smartMinThreshold);
        }
        if ((hasBits & 0x8) != 0) { // maximumValuesPerCell
            writer.writeInt32(ViewSettingsKeys.MAXIMUM_VALUES_PER_CELL, maximumValuesPerCell);
        }
        if ((hasBits & 0x10) != 0) { // viewMode
            // Passes the resolver along with the stored number so the writer can map it to a
            // ViewMode entry.
            writer.writeEnum(ViewSettingsKeys.VIEW_MODE, viewMode, ViewMode.getParser());
        }
        if ((hasBits & 0x20) != 0) { // invertX2d
            writer.writeBool(ViewSettingsKeys.INVERT_X_2D, invertX2d);
        }
        if ((hasBits & 0x40) != 0) { // invertY2d
            writer.writeBool(ViewSettingsKeys.INVERT_Y_2D, invertY2d);
        }
        if ((hasBits & 0x80) != 0) { // colorMap
            writer.writeMessage(ViewSettingsKeys.COLOR_MAP, colorMap);
        }
        if ((hasBits & 0x100) != 0) { // outlierRejection
            writer.writeMessage(ViewSettingsKeys.OUTLIER_REJECTION, outlierRejection);
        }
        if ((hasBits & 0x200) != 0) { // gates
            writer.writeMessage(ViewSettingsKeys.GATES, gates);
        }
        if ((hasBits & 0x400) != 0) { // offset2dLocation
            writer.writeMessage(ViewSettingsKeys.OFFSET_2D_LOCATION, offset2dLocation);
        }
        if ((hasBits & 0x800) != 0) { // offset2dValue
            writer.writeMessage(ViewSettingsKeys.OFFSET_2D_VALUE, offset2dValue);
        }
        if ((hasBits & 0x1000) != 0) { // offset3dPosition
            writer.writeMessage(ViewSettingsKeys.OFFSET_3D_POSITION, offset3dPosition);
        }
        if ((hasBits & 0x2000) != 0) { // offset3dOrientation
            writer.writeMessage(ViewSettingsKeys.OFFSET_3D_ORIENTATION, offset3dOrientation);
        }
        if ((hasBits & 0x4000) != 0) { // name
            writer.writeEntryList(ViewSettingsKeys.NAME, unknownFields);
        }
        if ((hasBits & 0x8000) != 0) { // ignoredIndices
            writer.writeVarints(ViewSettingsKeys.IGNORED_INDICES, ignoredIndices);
        }
        if ((hasBits & 0x10000) != 0) { // selectedAscans
            writer.writeRepeatedMessage(ViewSettingsKeys.SELECTED_ASCANS, selectedAscans);
        }

        writer.endObject();
    }

    @Override
    public final AbstractMessage mergeFrom(JsonReader input) throws IOException {
        if (!input.beginObject()) {
            return this;
        }
        while (!input.isAtEnd()) {
            // Each field has one case label for each name in its ViewSettingsKeys entry: two
            // labels where the key has camelCase and snake_case forms, and one for gates and name.
            // isAtField then confirms the key, since different names can share a hash, and a
            // mismatch is skipped like an unknown key.
            switch (input.readFieldHash()) {
                default: {
                    input.skipUnknownField();
                    break;
                }
                case 3373707: {
                    if (input.isAtField(ViewSettingsKeys.NAME)) {
                        input.readEntryList(unknownFields);
                        hasBits |= 0x4000;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -2140322093:
                case 1269088465: {
                    if (input.isAtField(ViewSettingsKeys.GRID_SIZE_X)) {
                        // The number is read as a double and narrowed to float, so any precision
                        // beyond float is lost; 0.1, for example, becomes the nearest float.
                        gridSizeX = (float) input.readDouble();
                        hasBits |= 0x1;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -2140322092:
                case 1269088466: {
                    if (input.isAtField(ViewSettingsKeys.GRID_SIZE_Y)) {
                        gridSizeY = (float) input.readDouble();
                        hasBits |= 0x2;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -1665049912:
                case 1892605602: {
                    if (input.isAtField(ViewSettingsKeys.SMART_MIN_THRESHOLD)) {
                        smartMinThreshold = (float) input.readDouble();
                        hasBits |= 0x4;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -1407794782:
                case -208628131: {
                    if (input.isAtField(ViewSettingsKeys.MAXIMUM_VALUES_PER_CELL)) {
                        maximumValuesPerCell = input.readInt32();
                        hasBits |= 0x8;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -1573218563:
                case 1195642344: {
                    if (input.isAtField(ViewSettingsKeys.VIEW_MODE)) {
                        // readEnum goes through ViewModeResolver. When it yields null, the value
                        // is skipped and viewMode and its bit stay as they were, just as the
                        // binary reader handles unknown numbers.
                        EnumValue viewModeValue = input.readEnum(ViewMode.getParser());
                        if (viewModeValue != null) {
                            viewMode = viewModeValue.getNumber();
                            hasBits |= 0x10;
                        } else {
                            input.skipUnknownEnumValue();
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -2016929484:
                case -1230436766: {
                    if (input.isAtField(ViewSettingsKeys.INVERT_X_2D)) {
                        invertX2d = input.readBool();
                        hasBits |= 0x20;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -2016928523:
                case -1230406975: {
                    if (input.isAtField(ViewSettingsKeys.INVERT_Y_2D)) {
                        invertY2d = input.readBool();
                        hasBits |= 0x40;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -628842759:
                case 1981258368: {
                    if (input.isAtField(ViewSettingsKeys.COLOR_MAP)) {
                        colorMap.mergeFrom(input);
                        hasBits |= 0x80;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -1724759119:
                case 2145576898: {
                    if (input.isAtField(ViewSettingsKeys.OUTLIER_REJECTION)) {
                        outlierRejection.mergeFrom(input);
                        hasBits |= 0x100;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 98127112: {
                    if (input.isAtField(ViewSettingsKeys.GATES)) {
                        gates.mergeFromStream(input);
                        hasBits |= 0x200;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -1619367626:
                case 1440383258: {
                    if (input.isAtField(ViewSettingsKeys.OFFSET_2D_LOCATION)) {
                        offset2dLocation.mergeFrom(input);
                        hasBits |= 0x400;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -2095243376:
                case 558019116: {
                    if (input.isAtField(ViewSettingsKeys.OFFSET_2D_VALUE)) {
                        offset2dValue.mergeFrom(input);
                        hasBits |= 0x800;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -274590357:
                case 90631085: {
                    if (input.isAtField(ViewSettingsKeys.OFFSET_3D_POSITION)) {
                        offset3dPosition.mergeFrom(input);
                        hasBits |= 0x1000;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 289405518:
                case 1449223372: {
                    if (input.isAtField(ViewSettingsKeys.OFFSET_3D_ORIENTATION)) {
                        offset3dOrientation.mergeFrom(input);
                        hasBits |= 0x2000;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 662715706:
                case 719713909: {
                    if (input.isAtField(ViewSettingsKeys.IGNORED_INDICES)) {
                        // Fills the same list that binary tags 64 and 66 read into.
                        input.readVarints(ignoredIndices);
                        hasBits |= 0x8000;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -929754119:
                case 1344035920: {
                    if (input.isAtField(ViewSettingsKeys.SELECTED_ASCANS)) {
                        input.readRepeatedMessage(selectedAscans);
                        hasBits |= 0x10000;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
            }
        }
        // Closes the object only after the loop has consumed every entry, skipped ones included.
        input.endObject();
        return this;
    }

    @Override
    public final AbstractMessage clearQuick() {
        if (isEmpty()) {
            return this;
        } // Optimization: Already cleared
        cachedSize = -1;
        hasBits = 0;
        colorMap.clearQuick();
        outlierRejection.clearQuick();
        gates.clearQuick();
        offset2dLocation.clearPresenceBits();
        offset2dValue.clearPresenceBits();
        offset3dPosition.clearPresenceBits();
        offset3dOrientation.clearQuick();
        unknownFields.clear();
        ignoredIndices.clear();
        selectedAscans.clearQuick();
        return this;
    }

    public final AbstractMessage clearMessage() {
        // Delegates to clear, so the scalars are zeroed as well, unlike in clearQuick.
        return clear();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage o) {
        return mergeFrom((ViewSettings) o);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
