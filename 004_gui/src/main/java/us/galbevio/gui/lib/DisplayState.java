/*
 * Holds a protocol buffer message with 24 optional fields: unsigned 64-bit numbers, booleans, a
 * 32-bit count and nested messages. It decodes the message from the protobuf wire format, encodes
 * it back, and compares and hashes it. The parsing constructor sets one bit in bitField0 for each
 * field it reads. hasX, writeTo, getSerializedSize, equals and hashCode then read those bits, so
 * only fields that were actually present take part. writeTo first calls getSerializedSize, whose
 * result is cached. Builders are GuiSettingsBuilder instances, and parsing goes through the shared
 * PARSER.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Instances come from one of three places: the builder constructor, the stream-parsing
 * constructor, or the shared default instance. Every method treats a field as absent unless its
 * presence bit in bitField0 is set, whatever value the field holds.
 */
public final class DisplayState extends GeneratedMessage implements BootloaderOrBuilder {

    /**
     * This constructor sets only unknownFields. bitField0 and the field values stay at their Java
     * defaults (zero, false, null) unless other code in the package assigns them after
     * construction.
     */
    private DisplayState(GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance. Its field values are filled in by initFields in the
     * static block, not here.
     */
    private DisplayState() {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final DisplayState DEFAULT_INSTANCE;

    static {
        // The instance is built first and initFields runs second. As a result, the default
        // instance has no presence bits set, and each message field holds its type's default
        // instance instead of null.
        DEFAULT_INSTANCE = new DisplayState();
        DEFAULT_INSTANCE.initFields();
    }

    public static DisplayState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the set fixed at construction. The parsing constructor fills it with every tag that
     * no case below handles.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Final and assigned once on each constructor path. In the parsing constructor it is assigned
     * in the finally block, so even a failed parse leaves it set.
     */
    private final UnknownFieldSet unknownFields;

    /**
     * Reads tags until the end of input. Scalar fields take the last value seen. A message field
     * seen more than once is merged: the earlier value becomes a builder and the newer value is
     * merged into it. Each case sets that field's presence bit.
     */
    private DisplayState(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // Runs before any read, so a field missing from the input keeps its default value and a
        // non-null message instance.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type, where wire type 0 is a varint and 2 is
                // length-delimited. readTag returns 0 at the end of the input, which ends the
                // loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Any tag not listed below is stored in unknownFields so it can be written
                    // back out. parseUnknownField returns false on an end-group tag, which also
                    // stops the loop. Java matches cases by value, so placing default first does
                    // not change which branch runs.
                    default: {
                        if (!parseUnknownField(input, unknownFields, extensionRegistryLite, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint (1 << 3 | 0). A uint64 is stored in a long, so
                    // values of 2^63 and above appear negative.
                    case 8: {
                        bitField0 |= 0x1;
                        startTime = input.readUInt64();
                        break;
                    }
                    // Tag 24 is field 3 as a varint (3 << 3 = 24).
                    case 24: {
                        bitField0 |= 0x2;
                        endTime = input.readUInt64();
                        break;
                    }
                    // Tag 40 is field 5 as a varint.
                    case 40: {
                        bitField0 |= 0x4;
                        interval = input.readUInt64();
                        break;
                    }
                    // Tag 66 is field 8, length-delimited (8 << 3 | 2). If the header was already
                    // present, the earlier value is turned into a builder, and the newly read
                    // message is merged into it instead of replacing it.
                    case 66: {
                        ProgressMessageBuilder subBuilder = null;
                        if (((bitField0 & 0x8) == 0x8)) {
                            subBuilder = header.toBuilder();
                        }
                        header = input.readMessage(Record.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeValue(header);
                            header = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x8;
                        break;
                    }
                    // Tag 82 is field 10, length-delimited. It uses the same merge-on-repeat steps
                    // as the header.
                    case 82: {
                        CommandBuilder4 subBuilder = null;
                        if (((bitField0 & 0x10) == 0x10)) {
                            subBuilder = footer.toBuilder();
                        }
                        footer = input.readMessage(CommandMessage4.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeCommand(footer);
                            footer = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x10;
                        break;
                    }
                    // Tag 90 is field 11. Its presence bit is 0x40, not 0x20. Bits are not
                    // assigned in field-number order, so each case must use the bit that the
                    // matching hasX method tests.
                    case 90: {
                        ConfigBuilder4 subBuilder = null;
                        if (((bitField0 & 0x40) == 0x40)) {
                            subBuilder = layout.toBuilder();
                        }
                        layout = input.readMessage(Config4.parser, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeConfig(layout);
                            layout = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x40;
                        break;
                    }
                    // Tag 96 is field 12 as a varint, on bit 0x80. Field 13 below uses bit 0x20.
                    case 96: {
                        bitField0 |= 0x80;
                        visible = input.readBool();
                        break;
                    }
                    // Tag 104 is field 13. Any nonzero varint reads as true.
                    case 104: {
                        bitField0 |= 0x20;
                        enabled = input.readBool();
                        break;
                    }
                    // Tag 162 is field 20, length-delimited (20 × 8 + 2). The earlier value is
                    // copied with SettingsMessage3.newBuilder rather than toBuilder.
                    case 162: {
                        SettingsBuilder4 subBuilder = null;
                        if (((bitField0 & 0x4000) == 0x4000)) {
                            subBuilder = SettingsMessage3.newBuilder(sidebar);
                        }
                        sidebar = input.readMessage(SettingsMessage3.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeSettings(sidebar);
                            sidebar = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x4000;
                        break;
                    }
                    // Tag 168 is field 21 as a varint.
                    case 168: {
                        bitField0 |= 0x8000;
                        pinned = input.readBool();
                        break;
                    }
                    // Tag 250 is field 31, length-delimited (31 × 8 + 2 = 250). The earlier value
                    // is copied with SessionMessage4.builderFrom.
                    case 250: {
                        RemoteServicesBuilder subBuilder = null;
                        if (((bitField0 & 0x10000) == 0x10000)) {
                            subBuilder = SessionMessage4.builderFrom(toolbar);
                        }
                        toolbar = input.readMessage(SessionMessage4.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeRemoteServices(toolbar);
                            toolbar = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x10000;
                        break;
                    }
                    // Tag 256 is field 32 as a varint. Field numbers of 16 and above need a 2-byte
                    // tag on the wire.
                    case 256: {
                        bitField0 |= 0x20000;
                        expanded = input.readBool();
                        break;
                    }
                    // Tag 402 is field 50, length-delimited (50 × 8 + 2). The field is named
                    // status but is read with SettingsMessage.PARSER.
                    case 402: {
                        BootloaderBuilder subBuilder = null;
                        if (((bitField0 & 0x40000) == 0x40000)) {
                            subBuilder = status.toBuilder();
                        }
                        status = input.readMessage(SettingsMessage.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeBootloader(status);
                            status = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x40000;
                        break;
                    }
                    // Tag 640 is field 80 as a varint.
                    case 640: {
                        bitField0 |= 0x80000;
                        highlighted = input.readBool();
                        break;
                    }
                    // Tag 722 is field 90, length-delimited (90 × 8 + 2). It is parsed with
                    // Style.parser and merged on repeat through mergeFrom.
                    case 722: {
                        SampleBuilder subBuilder = null;
                        if (((bitField0 & 0x100000) == 0x100000)) {
                            subBuilder = summary.toBuilder();
                        }
                        summary = input.readMessage(Style.parser, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(summary);
                            summary = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x100000;
                        break;
                    }
                    // Tag 802 is field 100, length-delimited (100 × 8 + 2).
                    case 802: {
                        NamedFlagMessageBuilder subBuilder = null;
                        if (((bitField0 & 0x200000) == 0x200000)) {
                            subBuilder = footerDetails.toBuilder();
                        }
                        footerDetails = input.readMessage(NamedFlagMessage.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeValue(footerDetails);
                            footerDetails = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x200000;
                        break;
                    }
                    // Tag 808 is field 101 as a varint.
                    case 808: {
                        bitField0 |= 0x400000;
                        readOnly = input.readBool();
                        break;
                    }
                    // Tag 816 is field 102, read as uint32 into an int. Values above 2^31 − 1
                    // appear negative.
                    case 816: {
                        bitField0 |= 0x800000;
                        count = input.readUInt32();
                        break;
                    }
                    // Tag 8082 is field 1010, length-delimited (1010 × 8 + 2). It uses bit 0x100,
                    // which sits between the bits of much lower-numbered fields.
                    case 8082: {
                        FirmwareInfoBuilder subBuilder = null;
                        if (((bitField0 & 0x100) == 0x100)) {
                            subBuilder = theme.toBuilder();
                        }
                        theme = input.readMessage(FirmwareInfo4.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFromInfo(theme);
                            theme = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x100;
                        break;
                    }
                    // Tag 8088 is field 1011 as a varint.
                    case 8088: {
                        bitField0 |= 0x200;
                        darkMode = input.readBool();
                        break;
                    }
                    // Tag 8098 is field 1012, length-delimited (1012 × 8 + 2).
                    case 8098: {
                        StringMessageBuilder subBuilder = null;
                        if (((bitField0 & 0x400) == 0x400)) {
                            subBuilder = displayConfig.toBuilder();
                        }
                        displayConfig = input.readMessage(StringMessage.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFromStringMessage(displayConfig);
                            displayConfig = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x400;
                        break;
                    }
                    // Tag 8104 is field 1013 as a varint.
                    case 8104: {
                        bitField0 |= 0x800;
                        locked = input.readBool();
                        break;
                    }
                    // Tag 8122 is field 1015, length-delimited (1015 × 8 + 2).
                    case 8122: {
                        TelemetryPacketBuilder subBuilder = null;
                        if (((bitField0 & 0x1000) == 0x1000)) {
                            subBuilder = panel.toBuilder();
                        }
                        panel = input.readMessage(TelemetryPacket.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergePacket(panel);
                            panel = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x1000;
                        break;
                    }
                    // Tag 8128 is field 1016 as a varint. This is the highest field number handled
                    // here.
                    case 8128: {
                        bitField0 |= 0x2000;
                        hidden = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled object to the exception, so a caller can inspect
            // whatever was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is rethrown as the protobuf exception type, also carrying the
            // partial message. This keeps the constructor's declared exception accurate.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so unknownFields is never left unassigned. Tags
            // stored before an error are kept.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * A single shared parser that getParserForType returns for every instance.
     */
    public static Parser<DisplayState> PARSER = new AltMessageParser();

    @Override
    public final Parser<DisplayState> getParserForType() {
        return PARSER;
    }

    // presence bits of the optional fields
    int bitField0;
    /**
     * Each field below has one presence bit in bitField0: 24 fields on bits 0x1 through 0x800000.
     * When adding a field, pick an unused bit and update the parse case, hasX, writeTo,
     * getSerializedSize, equals and hashCode together.
     */
    long startTime;
    long endTime;
    long interval;
    /**
     * The message fields hold a default instance rather than null when absent, because initFields
     * runs in both the parsing and default constructors.
     */
    Record header;
    CommandMessage4 footer;
    boolean enabled;
    Config4 layout;
    boolean visible;
    public FirmwareInfo4 theme;
    boolean darkMode;
    StringMessage displayConfig;
    boolean locked;
    public TelemetryPacket panel;
    boolean hidden;
    SettingsMessage3 sidebar;
    boolean pinned;
    SessionMessage4 toolbar;
    boolean expanded;
    public SettingsMessage status;
    boolean highlighted;
    Style summary;
    NamedFlagMessage footerDetails;
    boolean readOnly;
    /**
     * Holds an unsigned 32-bit value in a signed int. It is written back with writeUInt32, so the
     * bits round-trip unchanged.
     */
    int count;

    /**
     * Each hasX method tests one bit. hasStartTime is true only after tag 8 was parsed or the bit
     * was otherwise set. A zero value that was read from the stream still counts as present.
     */
    public final boolean hasStartTime() {
        return ((bitField0 & 0x1) == 0x1);
    }

    public final boolean hasEndTime() {
        return ((bitField0 & 0x2) == 0x2);
    }

    public final boolean hasInterval() {
        return ((bitField0 & 0x4) == 0x4);
    }

    public final boolean hasHeader() {
        return ((bitField0 & 0x8) == 0x8);
    }

    public final boolean hasFooter() {
        return ((bitField0 & 0x10) == 0x10);
    }

    public final boolean hasEnabled() {
        return ((bitField0 & 0x20) == 0x20);
    }

    public final boolean hasLayout() {
        return ((bitField0 & 0x40) == 0x40);
    }

    public final boolean hasVisible() {
        return ((bitField0 & 0x80) == 0x80);
    }

    public final boolean hasTheme() {
        return ((bitField0 & 0x100) == 0x100);
    }

    public final boolean hasDarkMode() {
        return ((bitField0 & 0x200) == 0x200);
    }

    public final boolean hasDisplayConfig() {
        return ((bitField0 & 0x400) == 0x400);
    }

    public final boolean hasLocked() {
        return ((bitField0 & 0x800) == 0x800);
    }

    public final boolean hasPanel() {
        return ((bitField0 & 0x1000) == 0x1000);
    }

    public final boolean hasHidden() {
        return ((bitField0 & 0x2000) == 0x2000);
    }

    public final boolean hasSidebar() {
        return ((bitField0 & 0x4000) == 0x4000);
    }

    public final boolean hasPinned() {
        return ((bitField0 & 0x8000) == 0x8000);
    }

    public final boolean hasToolbar() {
        return ((bitField0 & 0x10000) == 0x10000);
    }

    public final boolean hasExpanded() {
        return ((bitField0 & 0x20000) == 0x20000);
    }

    public final boolean hasStatus() {
        return ((bitField0 & 0x40000) == 0x40000);
    }

    public final boolean hasHighlighted() {
        return ((bitField0 & 0x80000) == 0x80000);
    }

    public final boolean hasSummary() {
        return ((bitField0 & 0x100000) == 0x100000);
    }

    public final boolean hasFooterDetails() {
        return ((bitField0 & 0x200000) == 0x200000);
    }

    public final boolean hasReadOnly() {
        return ((bitField0 & 0x400000) == 0x400000);
    }

    public final boolean hasCount() {
        return ((bitField0 & 0x800000) == 0x800000);
    }

    /**
     * Resets every field to zero, false or the message type's default instance. It does not touch
     * bitField0, so callers get "all absent" only on a fresh object.
     */
    private void initFields() {
        startTime = 0L;
        endTime = 0L;
        interval = 0L;
        header = Record.getDefaultInstance();
        footer = CommandMessage4.getDefaultInstance();
        enabled = false;
        layout = Config4.getDefaultInstance();
        visible = false;
        theme = FirmwareInfo4.getDefaultInstance();
        darkMode = false;
        displayConfig = StringMessage.getDefaultInstance();
        locked = false;
        panel = TelemetryPacket.getDefaultInstance();
        hidden = false;
        sidebar = SettingsMessage3.getDefaultInstance();
        pinned = false;
        toolbar = SessionMessage4.defaultInstance();
        expanded = false;
        status = SettingsMessage.getDefaultInstance();
        highlighted = false;
        summary = Style.getDefaultInstance();
        footerDetails = NamedFlagMessage.getDefaultInstance();
        readOnly = false;
        count = 0;
    }

    /**
     * Cached answer for isInitialized: -1 means not yet computed, 1 means true. In this class it
     * is assigned only the values -1 and 1.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * No fields are required and no nested messages are checked, so the result is always true. It
     * is cached after the first call.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes only fields whose presence bit is set, then the unknown fields.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect. It computes and caches this message's size before any bytes
        // are written.
        getSerializedSize();
        // Fields are written in ascending field number (1, 3, 5, 8, … 1016), which is not the
        // order of their presence bits. Readers accept either order, but this keeps the output
        // canonical.
        if (((bitField0 & 0x1) == 0x1)) {
            output.writeUInt64(1, startTime);
        }
        if (((bitField0 & 0x2) == 0x2)) {
            output.writeUInt64(3, endTime);
        }
        if (((bitField0 & 0x4) == 0x4)) {
            output.writeUInt64(5, interval);
        }
        if (((bitField0 & 0x8) == 0x8)) {
            output.writeMessage(8, header);
        }
        if (((bitField0 & 0x10) == 0x10)) {
            output.writeMessage(10, footer);
        }
        if (((bitField0 & 0x40) == 0x40)) {
            output.writeMessage(11, layout);
        }
        if (((bitField0 & 0x80) == 0x80)) {
            output.writeBool(12, visible);
        }
        if (((bitField0 & 0x20) == 0x20)) {
            output.writeBool(13, enabled);
        }
        if (((bitField0 & 0x4000) == 0x4000)) {
            output.writeMessage(20, sidebar);
        }
        if (((bitField0 & 0x8000) == 0x8000)) {
            output.writeBool(21, pinned);
        }
        if (((bitField0 & 0x10000) == 0x10000)) {
            output.writeMessage(31, toolbar);
        }
        if (((bitField0 & 0x20000) == 0x20000)) {
            output.writeBool(32, expanded);
        }
        if (((bitField0 & 0x40000) == 0x40000)) {
            output.writeMessage(50, status);
        }
        if (((bitField0 & 0x80000) == 0x80000)) {
            output.writeBool(80, highlighted);
        }
        if (((bitField0 & 0x100000) == 0x100000)) {
            output.writeMessage(90, summary);
        }
        if (((bitField0 & 0x200000) == 0x200000)) {
            output.writeMessage(100, footerDetails);
        }
        if (((bitField0 & 0x400000) == 0x400000)) {
            output.writeBool(101, readOnly);
        }
        if (((bitField0 & 0x800000) == 0x800000)) {
            output.writeUInt32(102, count);
        }
        if (((bitField0 & 0x100) == 0x100)) {
            output.writeMessage(1010, theme);
        }
        if (((bitField0 & 0x200) == 0x200)) {
            output.writeBool(1011, darkMode);
        }
        if (((bitField0 & 0x400) == 0x400)) {
            output.writeMessage(1012, displayConfig);
        }
        if (((bitField0 & 0x800) == 0x800)) {
            output.writeBool(1013, locked);
        }
        if (((bitField0 & 0x1000) == 0x1000)) {
            output.writeMessage(1015, panel);
        }
        if (((bitField0 & 0x2000) == 0x2000)) {
            output.writeBool(1016, hidden);
        }
        // Unknown fields go last, so tags this class does not handle survive a parse-then-write
        // round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed. Once set, the value is reused by every later call.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Adds the tag-plus-value byte count of each present field, plus the unknown fields. For
     * example, with only startTime = 300 set: tag 8 takes 1 byte, and 300 as a varint takes 2
     * bytes (9 significant bits, 7 per byte), for a total of 3. With only hidden set: tag 8128
     * needs 2 bytes and the bool 1, for a total of 3.
     */
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x1) == 0x1)) {
            size += CodedOutputStream.computeUInt64Size(1, startTime);
        }
        if (((bitField0 & 0x2) == 0x2)) {
            size += CodedOutputStream.computeUInt64Size(3, endTime);
        }
        if (((bitField0 & 0x4) == 0x4)) {
            size += CodedOutputStream.computeUInt64Size(5, interval);
        }
        if (((bitField0 & 0x8) == 0x8)) {
            size += CodedOutputStream.computeMessageSize(8, header);
        }
        if (((bitField0 & 0x10) == 0x10)) {
            size += CodedOutputStream.computeMessageSize(10, footer);
        }
        if (((bitField0 & 0x40) == 0x40)) {
            size += CodedOutputStream.computeMessageSize(11, layout);
        }
        if (((bitField0 & 0x80) == 0x80)) {
            size += CodedOutputStream.computeBoolSize(12, visible);
        }
        if (((bitField0 & 0x20) == 0x20)) {
            size += CodedOutputStream.computeBoolSize(13, enabled);
        }
        if (((bitField0 & 0x4000) == 0x4000)) {
            size += CodedOutputStream.computeMessageSize(20, sidebar);
        }
        if (((bitField0 & 0x8000) == 0x8000)) {
            size += CodedOutputStream.computeBoolSize(21, pinned);
        }
        if (((bitField0 & 0x10000) == 0x10000)) {
            size += CodedOutputStream.computeMessageSize(31, toolbar);
        }
        if (((bitField0 & 0x20000) == 0x20000)) {
            size += CodedOutputStream.computeBoolSize(32, expanded);
        }
        if (((bitField0 & 0x40000) == 0x40000)) {
            size += CodedOutputStream.computeMessageSize(50, status);
        }
        if (((bitField0 & 0x80000) == 0x80000)) {
            size += CodedOutputStream.computeBoolSize(80, highlighted);
        }
        if (((bitField0 & 0x100000) == 0x100000)) {
            size += CodedOutputStream.computeMessageSize(90, summary);
        }
        if (((bitField0 & 0x200000) == 0x200000)) {
            size += CodedOutputStream.computeMessageSize(100, footerDetails);
        }
        if (((bitField0 & 0x400000) == 0x400000)) {
            size += CodedOutputStream.computeBoolSize(101, readOnly);
        }
        if (((bitField0 & 0x800000) == 0x800000)) {
            size += CodedOutputStream.computeUInt32Size(102, count);
        }
        if (((bitField0 & 0x100) == 0x100)) {
            size += CodedOutputStream.computeMessageSize(1010, theme);
        }
        if (((bitField0 & 0x200) == 0x200)) {
            size += CodedOutputStream.computeBoolSize(1011, darkMode);
        }
        if (((bitField0 & 0x400) == 0x400)) {
            size += CodedOutputStream.computeMessageSize(1012, displayConfig);
        }
        if (((bitField0 & 0x800) == 0x800)) {
            size += CodedOutputStream.computeBoolSize(1013, locked);
        }
        if (((bitField0 & 0x1000) == 0x1000)) {
            size += CodedOutputStream.computeMessageSize(1015, panel);
        }
        if (((bitField0 & 0x2000) == 0x2000)) {
            size += CodedOutputStream.computeBoolSize(1016, hidden);
        }
        size += getUnknownFields().getSerializedSize();
        // The cache assumes the fields and bits do not change after the first call. A later change
        // would make writeTo and this size disagree.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Java serialization goes through the superclass's replacement object rather than the field
     * values here.
     */
    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Two messages are equal only when the same fields are present, the present fields' values
     * match, and their unknown fields match.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // A non-DisplayState argument is handed to the superclass comparison instead of returning
        // false.
        if (!(obj instanceof DisplayState)) {
            return super.equals(obj);
        }
        DisplayState other = (DisplayState) obj;

        boolean result = true;
        // Presence is compared before value, so a message with startTime explicitly set to 0 is
        // not equal to one with startTime absent. Once result is false, the && short-circuits the
        // remaining comparisons.
        result = result && (hasStartTime() == other.hasStartTime());
        if (hasStartTime()) {
            result = result && (startTime == other.startTime);
        }
        result = result && (hasEndTime() == other.hasEndTime());
        if (hasEndTime()) {
            result = result && (endTime == other.endTime);
        }
        result = result && (hasInterval() == other.hasInterval());
        if (hasInterval()) {
            result = result && (interval == other.interval);
        }
        result = result && (hasHeader() == other.hasHeader());
        if (hasHeader()) {
            // Nested messages are compared with their own equals, so nested unknown fields count
            // as well.
            result = result && header.equals(other.header);
        }
        result = result && (hasFooter() == other.hasFooter());
        if (hasFooter()) {
            result = result && footer.equals(other.footer);
        }
        result = result && (hasEnabled() == other.hasEnabled());
        if (hasEnabled()) {
            result = result && (enabled == other.enabled);
        }
        result = result && (hasLayout() == other.hasLayout());
        if (hasLayout()) {
            result = result && layout.equals(other.layout);
        }
        result = result && (hasVisible() == other.hasVisible());
        if (hasVisible()) {
            result = result && (visible == other.visible);
        }
        result = result && (hasTheme() == other.hasTheme());
        if (hasTheme()) {
            result = result && theme.equals(other.theme);
        }
        result = result && (hasDarkMode() == other.hasDarkMode());
        if (hasDarkMode()) {
            result = result && (darkMode == other.darkMode);
        }
        result = result && (hasDisplayConfig() == other.hasDisplayConfig());
        if (hasDisplayConfig()) {
            result = result && displayConfig.equals(other.displayConfig);
        }
        result = result && (hasLocked() == other.hasLocked());
        if (hasLocked()) {
            result = result && (locked == other.locked);
        }
        result = result && (hasPanel() == other.hasPanel());
        if (hasPanel()) {
            result = result && panel.equals(other.panel);
        }
        result = result && (hasHidden() == other.hasHidden());
        if (hasHidden()) {
            result = result && (hidden == other.hidden);
        }
        result = result && (hasSidebar() == other.hasSidebar());
        if (hasSidebar()) {
            result = result && sidebar.equals(other.sidebar);
        }
        result = result && (hasPinned() == other.hasPinned());
        if (hasPinned()) {
            result = result && (pinned == other.pinned);
        }
        result = result && (hasToolbar() == other.hasToolbar());
        if (hasToolbar()) {
            result = result && toolbar.equals(other.toolbar);
        }
        result = result && (hasExpanded() == other.hasExpanded());
        if (hasExpanded()) {
            result = result && (expanded == other.expanded);
        }
        result = result && (hasStatus() == other.hasStatus());
        if (hasStatus()) {
            result = result && status.equals(other.status);
        }
        result = result && (hasHighlighted() == other.hasHighlighted());
        if (hasHighlighted()) {
            result = result && (highlighted == other.highlighted);
        }
        result = result && (hasSummary() == other.hasSummary());
        if (hasSummary()) {
            result = result && summary.equals(other.summary);
        }
        result = result && (hasFooterDetails() == other.hasFooterDetails());
        if (hasFooterDetails()) {
            result = result && footerDetails.equals(other.footerDetails);
        }
        result = result && (hasReadOnly() == other.hasReadOnly());
        if (hasReadOnly()) {
            result = result && (readOnly == other.readOnly);
        }
        result = result && (hasCount() == other.hasCount());
        if (hasCount()) {
            result = result && (count == other.count);
        }
        // Unknown fields are compared too. Two messages with the same known fields but different
        // unrecognized tags are not equal.
        result = result && getUnknownFields().equals(other.getUnknownFields());
        return result;
    }

    /**
     * Mixes in the field number and value of each present field, so the hash agrees with equals:
     * absent fields contribute nothing, just as equals skips them.
     */
    @Override
    public final int hashCode() {
        // 0 marks "not yet computed", using the cached field inherited from the library base
        // class. If a hash really came out as 0, it would simply be recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The seed 41 is mixed with the descriptor's hash. Each present field then applies hash =
        // 37 × hash + fieldNumber and hash = 53 × hash + valueHash. The visiting order differs
        // from writeTo (for example, 13 before 11), but it is fixed, so equal messages still hash
        // the same.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        if (hasStartTime()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + Internal.hashLong(startTime);
        }
        if (hasEndTime()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + Internal.hashLong(endTime);
        }
        if (hasInterval()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + Internal.hashLong(interval);
        }
        if (hasHeader()) {
            hash = (37 * hash) + 8;
            hash = (53 * hash) + header.hashCode();
        }
        if (hasFooter()) {
            hash = (37 * hash) + 10;
            hash = (53 * hash) + footer.hashCode();
        }
        if (hasEnabled()) {
            hash = (37 * hash) + 13;
            hash = (53 * hash) + Internal.hashBoolean(enabled);
        }
        if (hasLayout()) {
            hash = (37 * hash) + 11;
            hash = (53 * hash) + layout.hashCode();
        }
        if (hasVisible()) {
            hash = (37 * hash) + 12;
            hash = (53 * hash) + Internal.hashBoolean(visible);
        }
        if (hasTheme()) {
            hash = (37 * hash) + 1010;
            hash = (53 * hash) + theme.hashCode();
        }
        if (hasDarkMode()) {
            hash = (37 * hash) + 1011;
            hash = (53 * hash) + Internal.hashBoolean(darkMode);
        }
        if (hasDisplayConfig()) {
            hash = (37 * hash) + 1012;
            hash = (53 * hash) + displayConfig.hashCode();
        }
        if (hasLocked()) {
            hash = (37 * hash) + 1013;
            hash = (53 * hash) + Internal.hashBoolean(locked);
        }
        if (hasPanel()) {
            hash = (37 * hash) + 1015;
            hash = (53 * hash) + panel.hashCode();
        }
        if (hasHidden()) {
            hash = (37 * hash) + 1016;
            hash = (53 * hash) + Internal.hashBoolean(hidden);
        }
        if (hasSidebar()) {
            hash = (37 * hash) + 20;
            hash = (53 * hash) + sidebar.hashCode();
        }
        if (hasPinned()) {
            hash = (37 * hash) + 21;
            hash = (53 * hash) + Internal.hashBoolean(pinned);
        }
        if (hasToolbar()) {
            hash = (37 * hash) + 31;
            hash = (53 * hash) + toolbar.hashCode();
        }
        if (hasExpanded()) {
            hash = (37 * hash) + 32;
            hash = (53 * hash) + Internal.hashBoolean(expanded);
        }
        if (hasStatus()) {
            hash = (37 * hash) + 50;
            hash = (53 * hash) + status.hashCode();
        }
        if (hasHighlighted()) {
            hash = (37 * hash) + 80;
            hash = (53 * hash) + Internal.hashBoolean(highlighted);
        }
        if (hasSummary()) {
            hash = (37 * hash) + 90;
            hash = (53 * hash) + summary.hashCode();
        }
        if (hasFooterDetails()) {
            hash = (37 * hash) + 100;
            hash = (53 * hash) + footerDetails.hashCode();
        }
        if (hasReadOnly()) {
            hash = (37 * hash) + 101;
            hash = (53 * hash) + Internal.hashBoolean(readOnly);
        }
        if (hasCount()) {
            hash = (37 * hash) + 102;
            // The int count is added as is, with no hashing helper. A "negative" uint32 just adds
            // a negative number, and the arithmetic wraps silently.
            hash = (53 * hash) + count;
        }
        // Unknown fields go in last, with multiplier 29. The result is stored so later calls
        // return at once.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Returns an empty builder with nothing present.
     */
    public static GuiSettingsBuilder newBuilder() {
        return new GuiSettingsBuilder();
    }

    /**
     * Returns a new builder pre-filled from this message through mergeFromSettings. toBuilder goes
     * through here.
     */
    private GuiSettingsBuilder createBuilder() {
        return new GuiSettingsBuilder().mergeFromSettings(this);
    }

    @Override
    protected final Message.Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Passes the parent's markDirty callback so that edits in this nested builder notify the
        // enclosing builder. The byte argument only selects the constructor overload.
        return new GuiSettingsBuilder(parent::markDirty, (byte) 0);
    }

    @Override
    public final Message.Builder toBuilder() {
        return createBuilder();
    }

    /**
     * Unlike toBuilder, this starts empty rather than copying this message.
     */
    @Override
    public final Message.Builder newBuilderForType() {
        return new GuiSettingsBuilder();
    }

    /**
     * Returns the shared instance from the static block, which has no fields present.
     */
    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Links the descriptor's fields to this class and its builder for reflective access. The
        // library initializes the table lazily on the first call.
        return CoreDescriptors.rootMessageFieldAccessorTable.ensureFieldAccessorsInitialized(
                DisplayState.class, GuiSettingsBuilder.class);
    }

    /**
     * A package-private overload that only delegates to the private parsing constructor. The byte
     * is ignored and only makes the signature distinct.
     */
    DisplayState(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistryLite);
    }

    /**
     * A package-private route to the private builder constructor. As there, only unknown fields
     * are copied and the byte is ignored.
     */
    DisplayState(GeneratedMessage.Builder builder, byte unused) {
        this(builder);
    }

}
