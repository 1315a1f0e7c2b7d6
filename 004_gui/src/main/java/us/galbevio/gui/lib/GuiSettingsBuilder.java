/*
 * Assembles DisplayState messages from eight scalar fields and thirteen nested message fields.
 * Each nested field lives either as a plain message value or, once its SingleFieldBuilder has been
 * created, only inside that builder. Setters, merge methods and clear() all keep one bit per field
 * in a shared presence mask. buildPartialImpl() copies every value and that mask into a new
 * DisplayState. Merging from another DisplayState, or from a parsed stream, funnels through
 * mergeFromSettings, which overwrites scalars and merges nested messages field by field.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

/**
 * Builder for DisplayState. For each nested field, the plain value field and its
 * SingleFieldBuilder are never both live: creating the builder nulls the value, so every later
 * read and write must check whether the builder exists before touching the value.
 */
public final class GuiSettingsBuilder extends
        GeneratedMessage.Builder<GuiSettingsBuilder>
        implements HighResPositionOrBuilder {

    /**
     * Presence mask of 24 bits, one per field in declaration order. 0x1 is timestamp, 0x2 is
     * sequenceNumber, 0x4 is serial, 0x8 is header, and so on up to 0x800000 for count;
     * buildPartialImpl copies these bits unchanged into the built message.
     */
    private int bitFields;

    /**
     * These three values end up in startTime, endTime and interval of the built message, in that
     * order.
     */
    private long timestamp;
    private long sequenceNumber;
    private long serial;

    /**
     * Holds the header value only while headerBuilder is null; getHeaderFieldBuilder moves it into
     * the builder and sets this to null.
     */
    private Record header = Record.getDefaultInstance();
    private SingleFieldBuilder<Record, ProgressMessageBuilder, HighResPositionOrBuilder> headerBuilder;

    /**
     * Copied into the result's footer field by buildPartialImpl and filled by mergeFooter, so the
     * names here and on the message side do not line up.
     */
    private CommandMessage4 body = CommandMessage4.getDefaultInstance();
    private SingleFieldBuilder<CommandMessage4, CommandBuilder4, HighResPositionOrBuilder> bodyBuilder;

    private boolean enabled;

    /**
     * Copied into the result's layout field and filled by mergeLayout.
     */
    private Config4 footer = Config4.getDefaultInstance();
    private SingleFieldBuilder<Config4, ConfigBuilder4, HighResPositionOrBuilder> footerBuilder;

    private boolean visible;

    /**
     * Copied into the result's theme field and filled by mergeTheme.
     */
    private FirmwareInfo4 payload = FirmwareInfo4.getDefaultInstance();
    private SingleFieldBuilder<FirmwareInfo4, FirmwareInfoBuilder, HighResPositionOrBuilder> payloadBuilder;

    private boolean darkMode;

    /**
     * Copied into the result's displayConfig field and filled by mergeDisplayConfig.
     */
    private StringMessage meta = StringMessage.getDefaultInstance();
    private SingleFieldBuilder<StringMessage, StringMessageBuilder, HighResPositionOrBuilder> metaBuilder;

    private boolean locked;

    /**
     * Copied into the result's panel field and filled by mergePanel.
     */
    private TelemetryPacket trailer = TelemetryPacket.getDefaultInstance();
    private SingleFieldBuilder<TelemetryPacket, TelemetryPacketBuilder, HighResPositionOrBuilder> trailerBuilder;

    private boolean hidden;

    /**
     * Copied into the result's sidebar field and filled by mergeSidebar.
     */
    private SettingsMessage3 extras = SettingsMessage3.getDefaultInstance();
    private SingleFieldBuilder<SettingsMessage3, SettingsBuilder4, HighResPositionOrBuilder> extrasBuilder;

    private boolean pinned;

    /**
     * Unlike the other nested fields, its default comes from defaultInstance(), and merging
     * reaches it through builderFrom. It becomes the result's toolbar field.
     */
    private SessionMessage4 options = SessionMessage4.defaultInstance();
    private SingleFieldBuilder<SessionMessage4, RemoteServicesBuilder, HighResPositionOrBuilder> optionsBuilder;

    private boolean expanded;

    /**
     * Backs the public status accessors: setStatus, getStatusBuilder and the result's status
     * field. Bit 0x40000 marks it present.
     */
    private SettingsMessage info = SettingsMessage.getDefaultInstance();
    private SingleFieldBuilder<SettingsMessage, BootloaderBuilder, HighResPositionOrBuilder> infoBuilder;

    private boolean highlighted;

    /**
     * Copied into the result's summary field and filled by mergeSummary. No boolean follows it, so
     * its bit 0x100000 sits directly before detail's 0x200000.
     */
    private Style state = Style.getDefaultInstance();
    private SingleFieldBuilder<Style, SampleBuilder, HighResPositionOrBuilder> stateBuilder;

    /**
     * Copied into the result's footerDetails field and filled by mergeFooterDetails.
     */
    private NamedFlagMessage detail = NamedFlagMessage.getDefaultInstance();
    private SingleFieldBuilder<NamedFlagMessage, NamedFlagMessageBuilder, HighResPositionOrBuilder> detailBuilder;

    private boolean readOnly;

    private int count;

    /**
     * Creates a root builder with no parent; clone() uses it to get a fresh copy.
     */
    GuiSettingsBuilder() {
        super();
        initFieldBuilders();
    }

    /**
     * Creates a builder nested under a parent, so onChanged calls report edits up to that parent.
     */
    private GuiSettingsBuilder(BuilderAccess.Parent proxy) {
        super(proxy);
        initFieldBuilders();
    }

    // Entry point for the message class; the extra parameter only tells it apart from the private constructor.
    GuiSettingsBuilder(BuilderAccess.Parent proxy, byte marker) {
        this(proxy);
    }

    /**
     * Binds protobuf reflection to DisplayState and this builder through the shared accessor table
     * in CoreDescriptors, initialising it on first use.
     */
    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CoreDescriptors.rootMessageFieldAccessorTable.ensureFieldAccessorsInitialized(
                DisplayState.class, GuiSettingsBuilder.class);
    }

    /**
     * When BuilderAccess.alwaysUseFieldBuilders() is true, creates every nested SingleFieldBuilder
     * up front. This moves each default value into its builder, so from then on all nested edits
     * take the builder branches.
     */
    private void initFieldBuilders() {
        if (BuilderAccess.alwaysUseFieldBuilders()) {
            getHeaderFieldBuilder();
            getBodyFieldBuilder();
            getFooterFieldBuilder();
            getPayloadFieldBuilder();
            getMetaFieldBuilder();
            getTrailerFieldBuilder();
            getExtrasFieldBuilder();
            getOptionsFieldBuilder();
            ensureInfoBuilder();
            getStateFieldBuilder();
            getDetailFieldBuilder();
        }
    }

    /**
     * Sets bit 0x1 even when value is 0L, so an explicit zero still counts as present in the built
     * message.
     */
    private GuiSettingsBuilder setStartTime(long value) {
        bitFields |= 0x00000001;
        this.timestamp = value;
        onChanged();
        return this;
    }

    private GuiSettingsBuilder setEndTime(long value) {
        bitFields |= 0x00000002;
        this.sequenceNumber = value;
        onChanged();
        return this;
    }

    private GuiSettingsBuilder setInterval(long value) {
        bitFields |= 0x00000004;
        this.serial = value;
        onChanged();
        return this;
    }

    /**
     * Merges value into header instead of replacing it, but only when header is already present.
     * If the bit is clear, or header is still the default instance, value is stored as-is.
     */
    private GuiSettingsBuilder mergeHeader(Record value) {
        if (headerBuilder == null) {
            // Compares by identity with the default instance: an equal but separately built empty
            // Record still takes the merge branch.
            if ((bitFields & 0x00000008) == 0x00000008
                    && header != Record.getDefaultInstance()) {
                header = Record.newBuilder(header).mergeValue(value).buildPartial();
            } else {
                header = value;
            }

            onChanged();
        } else {
            // Once a field builder exists, header is null, so the merge has to go through the
            // builder; that builder also reports the change itself.
            headerBuilder.mergeFrom(value);
        }

        // Set on both branches, so merging in an empty Record still marks header as present.
        bitFields |= 0x00000008;
        return this;
    }

    /**
     * Creates the header builder lazily, seeding it with the current value, the parent link from
     * getParentForChildren() and the current isClean() state.
     */
    private SingleFieldBuilder<Record, ProgressMessageBuilder, HighResPositionOrBuilder>
    getHeaderFieldBuilder() {
        if (headerBuilder == null) {
            headerBuilder = new SingleFieldBuilder<>(
                    header,
                    getParentForChildren(),
                    isClean());
            // Drops the plain value so the builder is the only copy. buildPartialImpl and clear()
            // rely on headerBuilder being non-null from here on.
            header = null;
        }

        return headerBuilder;
    }

    /**
     * Despite its name, it merges into body (bit 0x10), following the same present-and-non-default
     * rule as mergeHeader.
     */
    private GuiSettingsBuilder mergeFooter(CommandMessage4 value) {
        if (bodyBuilder == null) {
            if ((bitFields & 0x00000010) == 0x00000010
                    && body != CommandMessage4.getDefaultInstance()) {
                body = CommandMessage4.newBuilderFrom(body).mergeCommand(value).buildPartial();
            } else {
                body = value;
            }

            onChanged();
        } else {
            bodyBuilder.mergeFrom(value);
        }

        bitFields |= 0x00000010;
        return this;
    }

    private SingleFieldBuilder<CommandMessage4, CommandBuilder4, HighResPositionOrBuilder>
    getBodyFieldBuilder() {
        if (bodyBuilder == null) {
            bodyBuilder = new SingleFieldBuilder<>(
                    body,
                    getParentForChildren(),
                    isClean());
            body = null;
        }

        return bodyBuilder;
    }

    private GuiSettingsBuilder setEnabled(boolean value) {
        bitFields |= 0x00000020;
        this.enabled = value;
        onChanged();
        return this;
    }

    /**
     * Merges into footer (bit 0x40), which becomes the result's layout field.
     */
    private GuiSettingsBuilder mergeLayout(Config4 value) {
        if (footerBuilder == null) {
            if ((bitFields & 0x00000040) == 0x00000040
                    && footer != Config4.getDefaultInstance()) {
                footer = Config4.newBuilder(footer).mergeConfig(value).buildPartial();
            } else {
                footer = value;
            }

            onChanged();
        } else {
            footerBuilder.mergeFrom(value);
        }

        bitFields |= 0x00000040;
        return this;
    }

    private SingleFieldBuilder<Config4, ConfigBuilder4, HighResPositionOrBuilder>
    getFooterFieldBuilder() {
        if (footerBuilder == null) {
            footerBuilder = new SingleFieldBuilder<>(
                    footer,
                    getParentForChildren(),
                    isClean());
            footer = null;
        }

        return footerBuilder;
    }

    private GuiSettingsBuilder setVisible(boolean value) {
        bitFields |= 0x00000080;
        this.visible = value;
        onChanged();
        return this;
    }

    /**
     * Merges into payload (bit 0x100), using FirmwareInfo4's mergeFromInfo when payload is already
     * set and not the default.
     */
    private GuiSettingsBuilder mergeTheme(FirmwareInfo4 value) {
        if (payloadBuilder == null) {
            if ((bitFields & 0x00000100) == 0x00000100
                    && payload != FirmwareInfo4.getDefaultInstance()) {
                payload = FirmwareInfo4.newBuilder(payload).mergeFromInfo(value).buildPartial();
            } else {
                payload = value;
            }

            onChanged();
        } else {
            payloadBuilder.mergeFrom(value);
        }

        bitFields |= 0x00000100;
        return this;
    }

    private SingleFieldBuilder<FirmwareInfo4, FirmwareInfoBuilder, HighResPositionOrBuilder>
    getPayloadFieldBuilder() {
        if (payloadBuilder == null) {
            payloadBuilder = new SingleFieldBuilder<>(
                    payload,
                    getParentForChildren(),
                    isClean());
            payload = null;
        }

        return payloadBuilder;
    }

    /**
     * One of the few public scalar setters. It records darkMode as present under bit 0x200 even
     * when the value is false.
     */
    public final GuiSettingsBuilder setDarkMode(boolean value) {
        bitFields |= 0x00000200;
        this.darkMode = value;
        onChanged();
        return this;
    }

    /**
     * Merges into meta (bit 0x400), which becomes the result's displayConfig field.
     */
    private GuiSettingsBuilder mergeDisplayConfig(StringMessage value) {
        if (metaBuilder == null) {
            if ((bitFields & 0x00000400) == 0x00000400
                    && meta != StringMessage.getDefaultInstance()) {
                meta = StringMessage.newBuilder(meta).mergeFromStringMessage(value).buildPartial();
            } else {
                meta = value;
            }

            onChanged();
        } else {
            metaBuilder.mergeFrom(value);
        }

        bitFields |= 0x00000400;
        return this;
    }

    private SingleFieldBuilder<StringMessage, StringMessageBuilder, HighResPositionOrBuilder>
    getMetaFieldBuilder() {
        if (metaBuilder == null) {
            metaBuilder = new SingleFieldBuilder<>(
                    meta,
                    getParentForChildren(),
                    isClean());
            meta = null;
        }

        return metaBuilder;
    }

    private GuiSettingsBuilder setLocked(boolean value) {
        bitFields |= 0x00000800;
        this.locked = value;
        onChanged();
        return this;
    }

    /**
     * Merges into trailer (bit 0x1000), which becomes the result's panel field.
     */
    private GuiSettingsBuilder mergePanel(TelemetryPacket value) {
        if (trailerBuilder == null) {
            if ((bitFields & 0x00001000) == 0x00001000
                    && trailer != TelemetryPacket.getDefaultInstance()) {
                trailer = TelemetryPacket.newBuilder(trailer).mergePacket(value).buildPartial();
            } else {
                trailer = value;
            }

            onChanged();
        } else {
            trailerBuilder.mergeFrom(value);
        }

        bitFields |= 0x00001000;
        return this;
    }

    private SingleFieldBuilder<TelemetryPacket, TelemetryPacketBuilder, HighResPositionOrBuilder>
    getTrailerFieldBuilder() {
        if (trailerBuilder == null) {
            trailerBuilder = new SingleFieldBuilder<>(
                    trailer,
                    getParentForChildren(),
                    isClean());
            trailer = null;
        }

        return trailerBuilder;
    }

    /**
     * Public setter that records hidden as present under bit 0x2000, whatever the value.
     */
    public final GuiSettingsBuilder setHidden(boolean value) {
        bitFields |= 0x00002000;
        this.hidden = value;
        onChanged();
        return this;
    }

    /**
     * Merges into extras (bit 0x4000), which becomes the result's sidebar field.
     */
    private GuiSettingsBuilder mergeSidebar(SettingsMessage3 value) {
        if (extrasBuilder == null) {
            if ((bitFields & 0x00004000) == 0x00004000
                    && extras != SettingsMessage3.getDefaultInstance()) {
                extras = SettingsMessage3.newBuilder(extras).mergeSettings(value).buildPartial();
            } else {
                extras = value;
            }

            onChanged();
        } else {
            extrasBuilder.mergeFrom(value);
        }

        bitFields |= 0x00004000;
        return this;
    }

    private SingleFieldBuilder<SettingsMessage3, SettingsBuilder4, HighResPositionOrBuilder>
    getExtrasFieldBuilder() {
        if (extrasBuilder == null) {
            extrasBuilder = new SingleFieldBuilder<>(
                    extras,
                    getParentForChildren(),
                    isClean());
            extras = null;
        }

        return extrasBuilder;
    }

    private GuiSettingsBuilder setPinned(boolean value) {
        bitFields |= 0x00008000;
        this.pinned = value;
        onChanged();
        return this;
    }

    /**
     * Merges into options (bit 0x10000), using SessionMessage4.builderFrom and mergeRemoteServices
     * when options is already set and not the default.
     */
    private GuiSettingsBuilder mergeToolbar(SessionMessage4 value) {
        if (optionsBuilder == null) {
            if ((bitFields & 0x00010000) == 0x00010000
                    && options != SessionMessage4.defaultInstance()) {
                options = SessionMessage4.builderFrom(options).mergeRemoteServices(value).buildPartial();
            } else {
                options = value;
            }

            onChanged();
        } else {
            optionsBuilder.mergeFrom(value);
        }

        bitFields |= 0x00010000;
        return this;
    }

    private SingleFieldBuilder<SessionMessage4, RemoteServicesBuilder, HighResPositionOrBuilder>
    getOptionsFieldBuilder() {
        if (optionsBuilder == null) {
            optionsBuilder = new SingleFieldBuilder<>(
                    options,
                    getParentForChildren(),
                    isClean());
            options = null;
        }

        return optionsBuilder;
    }

    private GuiSettingsBuilder setExpanded(boolean value) {
        bitFields |= 0x00020000;
        this.expanded = value;
        onChanged();
        return this;
    }

    /**
     * Replaces info outright rather than merging, and marks it present under bit 0x40000.
     */
    public final GuiSettingsBuilder setStatus(SettingsMessage value) {
        if (infoBuilder == null) {
            // Rejects null only on the plain-field path. With a builder present, value is handed
            // to infoBuilder.setMessage unchecked here.
            if (value == null) {
                throw new NullPointerException();
            }
            info = value;
            onChanged();
        } else {
            infoBuilder.setMessage(value);
        }
        bitFields |= 0x00040000;
        return this;
    }

    /**
     * Merge counterpart of setStatus, used by mergeFromSettings. An existing non-default info is
     * merged field by field through mergeBootloader.
     */
    private GuiSettingsBuilder mergeStatus(SettingsMessage value) {
        if (infoBuilder == null) {
            if ((bitFields & 0x00040000) == 0x00040000
                    && info != SettingsMessage.getDefaultInstance()) {
                info = SettingsMessage.newBuilderFrom(info).mergeBootloader(value).buildPartial();
            } else {
                info = value;
            }

            onChanged();
        } else {
            infoBuilder.mergeFrom(value);
        }

        bitFields |= 0x00040000;
        return this;
    }

    /**
     * Marks status present before handing out the nested builder. A caller that edits through the
     * returned builder therefore gets status in the result even if it sets nothing.
     */
    public final BootloaderBuilder getStatusBuilder() {
        bitFields |= 0x00040000;
        onChanged();
        return ensureInfoBuilder().getBuilder();
    }

    /**
     * Same lazy creation as the other field-builder getters. It is the one initFieldBuilders calls
     * for info, and getStatusBuilder depends on it too.
     */
    private SingleFieldBuilder<SettingsMessage, BootloaderBuilder, HighResPositionOrBuilder>
    ensureInfoBuilder() {
        if (infoBuilder == null) {
            infoBuilder = new SingleFieldBuilder<>(
                    info,
                    getParentForChildren(),
                    isClean());
            info = null;
        }

        return infoBuilder;
    }

    private GuiSettingsBuilder setHighlighted(boolean value) {
        bitFields |= 0x00080000;
        this.highlighted = value;
        onChanged();
        return this;
    }

    /**
     * Merges into state (bit 0x100000), which becomes the result's summary field.
     */
    private GuiSettingsBuilder mergeSummary(Style value) {
        if (stateBuilder == null) {
            if ((bitFields & 0x00100000) == 0x00100000
                    && state != Style.getDefaultInstance()) {
                state = Style.newBuilder(state).mergeFrom(value).buildPartial();
            } else {
                state = value;
            }

            onChanged();
        } else {
            stateBuilder.mergeFrom(value);
        }

        bitFields |= 0x00100000;
        return this;
    }

    private SingleFieldBuilder<Style, SampleBuilder, HighResPositionOrBuilder>
    getStateFieldBuilder() {
        if (stateBuilder == null) {
            stateBuilder = new SingleFieldBuilder<>(
                    state,
                    getParentForChildren(),
                    isClean());
            state = null;
        }

        return stateBuilder;
    }

    /**
     * Merges into detail (bit 0x200000), which becomes the result's footerDetails field.
     */
    private GuiSettingsBuilder mergeFooterDetails(NamedFlagMessage value) {
        if (detailBuilder == null) {
            if ((bitFields & 0x00200000) == 0x00200000
                    && detail != NamedFlagMessage.getDefaultInstance()) {
                detail = NamedFlagMessage.newBuilderFrom(detail).mergeValue(value).buildPartial();
            } else {
                detail = value;
            }

            onChanged();
        } else {
            detailBuilder.mergeFrom(value);
        }

        bitFields |= 0x00200000;
        return this;
    }

    private SingleFieldBuilder<NamedFlagMessage, NamedFlagMessageBuilder, HighResPositionOrBuilder>
    getDetailFieldBuilder() {
        if (detailBuilder == null) {
            detailBuilder = new SingleFieldBuilder<>(
                    detail,
                    getParentForChildren(),
                    isClean());
            detail = null;
        }

        return detailBuilder;
    }

    private GuiSettingsBuilder setReadOnly(boolean value) {
        bitFields |= 0x00400000;
        this.readOnly = value;
        onChanged();
        return this;
    }

    /**
     * Sets the highest bit in use, 0x800000, so count is recorded as present even when it is zero.
     */
    private GuiSettingsBuilder setCount(int value) {
        bitFields |= 0x00800000;
        this.count = value;
        onChanged();
        return this;
    }

    /**
     * Returns every field to its default and clears all 24 presence bits, leaving any field
     * builders in place.
     */
    @Override
    public final GuiSettingsBuilder clear() {
        // Lets the base builder reset its own state, such as unknown fields, before the fields
        // here are reset.
        super.clear();
        timestamp = 0L;
        bitFields = (bitFields & ~0x00000001);
        sequenceNumber = 0L;
        bitFields = (bitFields & ~0x00000002);
        serial = 0L;
        bitFields = (bitFields & ~0x00000004);
        // An existing builder is cleared rather than discarded, because header is null at that
        // point and buildPartialImpl will read from the builder.
        if (headerBuilder == null) {
            header = Record.getDefaultInstance();
        } else {
            headerBuilder.clear();
        }
        bitFields = (bitFields & ~0x00000008);
        if (bodyBuilder == null) {
            body = CommandMessage4.getDefaultInstance();
        } else {
            bodyBuilder.clear();
        }
        bitFields = (bitFields & ~0x00000010);
        enabled = false;
        bitFields = (bitFields & ~0x00000020);
        if (footerBuilder == null) {
            footer = Config4.getDefaultInstance();
        } else {
            footerBuilder.clear();
        }
        bitFields = (bitFields & ~0x00000040);
        visible = false;
        bitFields = (bitFields & ~0x00000080);
        if (payloadBuilder == null) {
            payload = FirmwareInfo4.getDefaultInstance();
        } else {
            payloadBuilder.clear();
        }
        bitFields = (bitFields & ~0x00000100);
        darkMode = false;
        bitFields = (bitFields & ~0x00000200);
        if (metaBuilder == null) {
            meta = StringMessage.getDefaultInstance();
        } else {
            metaBuilder.clear();
        }
        bitFields = (bitFields & ~0x00000400);
        locked = false;
        bitFields = (bitFields & ~0x00000800);
        if (trailerBuilder == null) {
            trailer = TelemetryPacket.getDefaultInstance();
        } else {
            trailerBuilder.clear();
        }
        bitFields = (bitFields & ~0x00001000);
        hidden = false;
        bitFields = (bitFields & ~0x00002000);
        if (extrasBuilder == null) {
            extras = SettingsMessage3.getDefaultInstance();
        } else {
            extrasBuilder.clear();
        }
        bitFields = (bitFields & ~0x00004000);
        pinned = false;
        bitFields = (bitFields & ~0x00008000);
        if (optionsBuilder == null) {
            options = SessionMessage4.defaultInstance();
        } else {
            optionsBuilder.clear();
        }
        bitFields = (bitFields & ~0x00010000);
        expanded = false;
        bitFields = (bitFields & ~0x00020000);
        if (infoBuilder == null) {
            info = SettingsMessage.getDefaultInstance();
        } else {
            infoBuilder.clear();
        }
        bitFields = (bitFields & ~0x00040000);
        highlighted = false;
        bitFields = (bitFields & ~0x00080000);
        if (stateBuilder == null) {
            state = Style.getDefaultInstance();
        } else {
            stateBuilder.clear();
        }
        bitFields = (bitFields & ~0x00100000);
        if (detailBuilder == null) {
            detail = NamedFlagMessage.getDefaultInstance();
        } else {
            detailBuilder.clear();
        }
        bitFields = (bitFields & ~0x00200000);
        readOnly = false;
        bitFields = (bitFields & ~0x00400000);
        count = 0;
        bitFields = (bitFields & ~0x00800000);
        return this;
    }

    /**
     * Copies by building a partial message and merging it into a new parentless builder. The built
     * message is a new object, so the default-instance shortcut in mergeFromSettings never skips
     * it.
     */
    @Override
    public final GuiSettingsBuilder clone() {
        return new GuiSettingsBuilder().mergeFromSettings(buildPartialImpl());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return CoreDescriptors.rootMessageDescriptor;
    }

    @Override
    public final DisplayState getDefaultInstanceForType() {
        return DisplayState.getDefaultInstance();
    }

    /**
     * Same as buildPartial except that it throws when the built message reports itself
     * uninitialized.
     */
    @Override
    public final DisplayState build() {
        DisplayState settings = buildPartialImpl();
        if (!settings.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(
                    settings);
        }
        return settings;
    }

    @Override
    public final DisplayState buildPartial() {
        return buildPartialImpl();
    }

    /**
     * Passing this to the DisplayState constructor lets the message take what it needs from the
     * builder. Each field's value is copied whether or not its bit is set, and the bits are
     * carried over one for one. For example, bitFields 0x00000005 gives to = 0x00000005: startTime
     * and interval present, endTime holding its value but not present.
     */
    private DisplayState buildPartialImpl() {
        DisplayState result = new DisplayState(this, (byte) 0);
        // Reads the mask once into a local, so every presence check below sees the same snapshot.
        int bits = bitFields;
        int to = 0;

        if ((bits & 0x00000001) == 0x00000001) {
            to |= 0x00000001;
        }
        // Copied unconditionally: an unset timestamp still carries its 0L default into the
        // message.
        result.startTime = timestamp;

        if ((bits & 0x00000002) == 0x00000002) {
            to |= 0x00000002;
        }
        result.endTime = sequenceNumber;

        if ((bits & 0x00000004) == 0x00000004) {
            to |= 0x00000004;
        }
        result.interval = serial;

        if ((bits & 0x00000008) == 0x00000008) {
            to |= 0x00000008;
        }

        // A null builder means header still holds the value. Otherwise the builder's build()
        // output is used, and header is null.
        if (headerBuilder == null) {
            result.header = header;
        } else {
            result.header = headerBuilder.build();
        }

        if ((bits & 0x00000010) == 0x00000010) {
            to |= 0x00000010;
        }

        if (bodyBuilder == null) {
            result.footer = body;
        } else {
            result.footer = bodyBuilder.build();
        }

        if ((bits & 0x00000020) == 0x00000020) {
            to |= 0x00000020;
        }
        result.enabled = enabled;

        if ((bits & 0x00000040) == 0x00000040) {
            to |= 0x00000040;
        }

        if (footerBuilder == null) {
            result.layout = footer;
        } else {
            result.layout = footerBuilder.build();
        }

        if ((bits & 0x00000080) == 0x00000080) {
            to |= 0x00000080;
        }
        result.visible = visible;

        if ((bits & 0x00000100) == 0x00000100) {
            to |= 0x00000100;
        }

        if (payloadBuilder == null) {
            result.theme = payload;
        } else {
            result.theme = payloadBuilder.build();
        }

        if ((bits & 0x00000200) == 0x00000200) {
            to |= 0x00000200;
        }
        result.darkMode = darkMode;

        if ((bits & 0x00000400) == 0x00000400) {
            to |= 0x00000400;
        }

        if (metaBuilder == null) {
            result.displayConfig = meta;
        } else {
            result.displayConfig = metaBuilder.build();
        }

        if ((bits & 0x00000800) == 0x00000800) {
            to |= 0x00000800;
        }
        result.locked = locked;

        if ((bits & 0x00001000) == 0x00001000) {
            to |= 0x00001000;
        }

        if (trailerBuilder == null) {
            result.panel = trailer;
        } else {
            result.panel = trailerBuilder.build();
        }

        if ((bits & 0x00002000) == 0x00002000) {
            to |= 0x00002000;
        }
        result.hidden = hidden;

        if ((bits & 0x00004000) == 0x00004000) {
            to |= 0x00004000;
        }

        if (extrasBuilder == null) {
            result.sidebar = extras;
        } else {
            result.sidebar = extrasBuilder.build();
        }

        if ((bits & 0x00008000) == 0x00008000) {
            to |= 0x00008000;
        }
        result.pinned = pinned;

        if ((bits & 0x00010000) == 0x00010000) {
            to |= 0x00010000;
        }

        if (optionsBuilder == null) {
            result.toolbar = options;
        } else {
            result.toolbar = optionsBuilder.build();
        }

        if ((bits & 0x00020000) == 0x00020000) {
            to |= 0x00020000;
        }
        result.expanded = expanded;

        if ((bits & 0x00040000) == 0x00040000) {
            to |= 0x00040000;
        }

        if (infoBuilder == null) {
            result.status = info;
        } else {
            result.status = infoBuilder.build();
        }

        if ((bits & 0x00080000) == 0x00080000) {
            to |= 0x00080000;
        }
        result.highlighted = highlighted;

        if ((bits & 0x00100000) == 0x00100000) {
            to |= 0x00100000;
        }

        if (stateBuilder == null) {
            result.summary = state;
        } else {
            result.summary = stateBuilder.build();
        }

        if ((bits & 0x00200000) == 0x00200000) {
            to |= 0x00200000;
        }

        if (detailBuilder == null) {
            result.footerDetails = detail;
        } else {
            result.footerDetails = detailBuilder.build();
        }

        if ((bits & 0x00400000) == 0x00400000) {
            to |= 0x00400000;
        }
        result.readOnly = readOnly;

        if ((bits & 0x00800000) == 0x00800000) {
            to |= 0x00800000;
        }
        result.count = count;
        // After all 24 checks, to equals bitFields masked to its low 24 bits.
        result.bitField0 = to;
        // Tells the base builder a message has been built from it.
        onBuilt();
        return result;
    }

    /**
     * Uses the typed field-by-field merge for DisplayState. Any other message type goes through
     * the generic reflective merge in the base class.
     */
    @Override
    public final GuiSettingsBuilder mergeFrom(Message other) {
        if (other instanceof DisplayState) {
            return mergeFromSettings((DisplayState) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Scalar fields present in other overwrite this builder's values. Nested messages present in
     * other are merged into whatever is already here. Fields absent in other are left untouched.
     */
    public final GuiSettingsBuilder mergeFromSettings(DisplayState other) {
        // An identity check on the shared default instance. It skips the work, including the
        // unknown-field merge, only for that exact object.
        if (other == DisplayState.getDefaultInstance()) {
            return this;
        }
        // Each has* check decides presence by other's own flags, so an explicit zero or false in
        // other still overwrites a value set here.
        if (other.hasStartTime()) {
            setStartTime(other.startTime);
        }
        if (other.hasEndTime()) {
            setEndTime(other.endTime);
        }
        if (other.hasInterval()) {
            setInterval(other.interval);
        }
        if (other.hasHeader()) {
            mergeHeader(other.header);
        }
        if (other.hasFooter()) {
            mergeFooter(other.footer);
        }
        if (other.hasEnabled()) {
            setEnabled(other.enabled);
        }
        if (other.hasLayout()) {
            mergeLayout(other.layout);
        }
        if (other.hasVisible()) {
            setVisible(other.visible);
        }
        if (other.hasTheme()) {
            mergeTheme(other.theme);
        }
        if (other.hasDarkMode()) {
            setDarkMode(other.darkMode);
        }
        if (other.hasDisplayConfig()) {
            mergeDisplayConfig(other.displayConfig);
        }
        if (other.hasLocked()) {
            setLocked(other.locked);
        }
        if (other.hasPanel()) {
            mergePanel(other.panel);
        }
        if (other.hasHidden()) {
            setHidden(other.hidden);
        }
        if (other.hasSidebar()) {
            mergeSidebar(other.sidebar);
        }
        if (other.hasPinned()) {
            setPinned(other.pinned);
        }
        if (other.hasToolbar()) {
            mergeToolbar(other.toolbar);
        }
        if (other.hasExpanded()) {
            setExpanded(other.expanded);
        }
        if (other.hasStatus()) {
            mergeStatus(other.status);
        }
        if (other.hasHighlighted()) {
            setHighlighted(other.highlighted);
        }
        if (other.hasSummary()) {
            mergeSummary(other.summary);
        }
        if (other.hasFooterDetails()) {
            mergeFooterDetails(other.footerDetails);
        }
        if (other.hasReadOnly()) {
            setReadOnly(other.readOnly);
        }
        if (other.hasCount()) {
            setCount(other.count);
        }
        // Carries over fields from other that this builder has no typed slot for.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Always returns true, so this check never blocks anything. build() relies instead on the
     * built message's own isInitialized().
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a whole DisplayState from the stream first, then merges it through mergeFromSettings.
     * Stream input therefore follows the same overwrite-or-merge rules as merging an existing
     * message.
     */
    private GuiSettingsBuilder mergeFromStream(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        DisplayState translatedMessage = null;
        try {
            translatedMessage =
                    DisplayState.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, keeps whatever part of the message was decoded before the failure,
            // so the finally block can still merge it. The exception is then rethrown to the
            // caller.
            translatedMessage =
                    (DisplayState) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Runs on success and on parse failure alike. A partially read stream can therefore
            // leave this builder updated even though the call throws. Any other IOException leaves
            // translatedMessage null, so nothing is merged.
            if (translatedMessage != null) {
                mergeFromSettings(translatedMessage);
            }
        }
        return this;
    }

    /**
     * Stream entry point required by the base builder; all the work happens in mergeFromStream.
     */
    @Override
    public final GuiSettingsBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

}
