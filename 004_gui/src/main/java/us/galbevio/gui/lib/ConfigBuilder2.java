/*
 * Holds the values for a SettingsMessage2 (nine booleans, two floats and two float lists) and
 * turns them into that message. Values arrive by merging a SettingsMessage2, a generic Message or
 * a parsed coded stream, and every route ends in mergeConfig. buildPartial copies each field into
 * a new message, and build adds an initialization check on top. One int, bitField, records which
 * scalar fields were set and whether the builder owns a private, appendable copy of each list.
 * buildPartial makes the lists read-only in place, so the builder and the built message share
 * those list objects until a later merge copies them.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigBuilder2 extends GeneratedMessage.Builder<ConfigBuilder2>
        implements BootloaderOrBuilder {

    /**
     * Bits 1, 2, 4, 8, 16, 32, 64, 128, 256, 1024 and 4096 mark the scalar fields, in declaration
     * order, as set. Bits 512 and 2048 instead mean that firstList or secondList is a private
     * ArrayList this builder may append to.
     */
    private int bitField;
    private boolean firstFlag;
    private boolean secondFlag;
    private boolean thirdFlag;
    private boolean fourthFlag;
    private float firstValue;
    private boolean fifthFlag;
    private float secondValue;
    private boolean sixthFlag;
    private boolean seventhFlag;
    /**
     * Starts as the immutable empty list and may later hold a list taken directly from a merged
     * message, so it is only appended to after bit 512 confirms a private copy.
     */
    private List<Float> firstList;
    private boolean eighthFlag;
    private List<Float> secondList;
    private boolean ninthFlag;

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Makes sure the reflective accessors for SettingsMessage2 and this builder are set up in
        // the shared table before returning it.
        return RemoteServicesProto.calibrateFieldAccessorTable
                .ensureFieldAccessorsInitialized(SettingsMessage2.class, ConfigBuilder2.class);
    }

    /**
     * Both lists start empty and bitField starts at zero, so no field counts as set and neither
     * list is owned.
     */
    ConfigBuilder2() {
        this.firstList = Collections.emptyList();
        this.secondList = Collections.emptyList();

        if (BuilderAccess.alwaysUseFieldBuilders()) {
            // no nested field builders to initialize
        }
    }

    private ConfigBuilder2(BuilderAccess.Parent parent) {
        super(parent);
        this.firstList = Collections.emptyList();
        this.secondList = Collections.emptyList();

        if (BuilderAccess.alwaysUseFieldBuilders()) {
            // no nested field builders to initialize
        }
    }

    /**
     * Resets each field to its default and clears its bit. Putting the lists back to the shared
     * empty list also drops ownership, so a later merge copies a list before appending to it.
     */
    private ConfigBuilder2 resetFields() {
        super.clear();
        this.firstFlag = false;
        this.bitField &= ~1;
        this.secondFlag = false;
        this.bitField &= ~2;
        this.thirdFlag = false;
        this.bitField &= ~4;
        this.fourthFlag = false;
        this.bitField &= ~8;
        this.firstValue = 0.0F;
        this.bitField &= ~16;
        this.fifthFlag = false;
        this.bitField &= ~32;
        this.secondValue = 0.0F;
        this.bitField &= ~64;
        this.sixthFlag = false;
        this.bitField &= ~128;
        this.seventhFlag = false;
        this.bitField &= ~256;
        this.firstList = Collections.emptyList();
        this.bitField &= ~512;
        this.eighthFlag = false;
        this.bitField &= ~1024;
        this.secondList = Collections.emptyList();
        this.bitField &= ~2048;
        this.ninthFlag = false;
        this.bitField &= ~4096;
        return this;
    }

    /**
     * Copies by building a partial message and merging it into a fresh builder, so only scalars
     * the message reports as present, and non-empty lists, are carried over.
     */
    private ConfigBuilder2 cloneBuilder() {
        return new ConfigBuilder2().mergeConfig(this.buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return RemoteServicesProto.calibrateDescriptor;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return SettingsMessage2.getDefaultInstance();
    }

    /**
     * Same result as buildPartial, but throws the library's uninitialized-message exception when
     * the built message reports that it is not initialized.
     */
    private SettingsMessage2 buildChecked() {
        SettingsMessage2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Every field value is copied whether or not it was set; the bit checks only decide which
     * presence bits the message receives.
     */
    @Override
    public final SettingsMessage2 buildPartial() {
        SettingsMessage2 calibrationCommand = new SettingsMessage2(this, (byte) 0);
        int from_bitField = this.bitField;
        // The message packs its presence bits more tightly than the builder. Builder bits 1 to 256
        // keep their values, builder bit 1024 becomes message bit 512, and builder bit 4096
        // becomes message bit 1024. For example, builder bits 1025 (first and eighth flag) give
        // message bits 513.
        int to_bitField = 0;

        if ((from_bitField & 1) == 1) {
            to_bitField |= 1;
        }
        calibrationCommand.flag1 = this.firstFlag;
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        calibrationCommand.flag3 = this.secondFlag;
        if ((from_bitField & 4) == 4) {
            to_bitField |= 4;
        }
        calibrationCommand.flag10 = this.thirdFlag;
        if ((from_bitField & 8) == 8) {
            to_bitField |= 8;
        }
        calibrationCommand.flag4 = this.fourthFlag;
        if ((from_bitField & 16) == 16) {
            to_bitField |= 16;
        }
        calibrationCommand.value5 = this.firstValue;
        if ((from_bitField & 32) == 32) {
            to_bitField |= 32;
        }
        calibrationCommand.flag8 = this.fifthFlag;
        if ((from_bitField & 64) == 64) {
            to_bitField |= 64;
        }
        calibrationCommand.value9 = this.secondValue;
        if ((from_bitField & 128) == 128) {
            to_bitField |= 128;
        }
        calibrationCommand.flag6 = this.sixthFlag;
        if ((from_bitField & 256) == 256) {
            to_bitField |= 256;
        }
        calibrationCommand.flag21 = this.seventhFlag;
        // Wraps the list as read-only and drops ownership. The message and the builder now hold
        // the same list object, so any later merge must copy it before adding to it.
        if ((this.bitField & 512) == 512) {
            this.firstList = Collections.unmodifiableList(this.firstList);
            this.bitField &= -513;
        }
        calibrationCommand.values22 = this.firstList;
        if ((from_bitField & 1024) == 1024) {
            to_bitField |= 512;
        }
        calibrationCommand.flag23 = this.eighthFlag;
        if ((this.bitField & 2048) == 2048) {
            this.secondList = Collections.unmodifiableList(this.secondList);
            this.bitField &= -2049;
        }
        calibrationCommand.values24 = this.secondList;
        if ((from_bitField & 4096) == 4096) {
            to_bitField |= 1024;
        }
        calibrationCommand.flag7 = this.ninthFlag;
        calibrationCommand.bitField0 = to_bitField;
        // Tells the builder base class that a message was built from the current state.
        this.onBuilt();
        return calibrationCommand;
    }

    private ConfigBuilder2 mergeMessage(Message other) {
        if (other instanceof SettingsMessage2) {
            return this.mergeConfig((SettingsMessage2) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Scalars present in other overwrite this builder's values and set their bits. Non-empty lists
     * are appended, and unknown fields are merged last. Each change calls onChanged.
     */
    public final ConfigBuilder2 mergeConfig(SettingsMessage2 other) {
        // An identity check against the default instance, which has nothing set, lets the whole
        // merge be skipped.
        if (other == SettingsMessage2.getDefaultInstance()) {
            return this;
        } else {
            if (other.hasFlag1()) {
                this.bitField |= 1;
                this.firstFlag = other.flag1;
                this.onChanged();
            }
            if (other.hasFlag3()) {
                this.bitField |= 2;
                this.secondFlag = other.flag3;
                this.onChanged();
            }
            if (other.hasFlag10()) {
                this.bitField |= 4;
                this.thirdFlag = other.flag10;
                this.onChanged();
            }
            if (other.hasFlag4()) {
                this.bitField |= 8;
                this.fourthFlag = other.flag4;
                this.onChanged();
            }
            if (other.hasValue5()) {
                this.bitField |= 16;
                this.firstValue = other.value5;
                this.onChanged();
            }
            if (other.hasFlag8()) {
                this.bitField |= 32;
                this.fifthFlag = other.flag8;
                this.onChanged();
            }
            if (other.hasValue9()) {
                this.bitField |= 64;
                this.secondValue = other.value9;
                this.onChanged();
            }
            if (other.hasFlag6()) {
                this.bitField |= 128;
                this.sixthFlag = other.flag6;
                this.onChanged();
            }
            if (other.hasFlag21()) {
                this.bitField |= 256;
                this.seventhFlag = other.flag21;
                this.onChanged();
            }
            if (!other.values22.isEmpty()) {
                // An empty list here is replaced by the other message's list without copying, and
                // ownership is cleared. Merging [1.0, 2.0] and then [3.0] first shares that list,
                // then copies it into a new ArrayList, sets bit 512 and appends, giving [1.0, 2.0,
                // 3.0].
                if (this.firstList.isEmpty()) {
                    this.firstList = other.values22;
                    this.bitField &= -513;
                } else {
                    if ((this.bitField & 512) != 512) {
                        this.firstList = new ArrayList<>(this.firstList);
                        this.bitField |= 512;
                    }
                    this.firstList.addAll(other.values22);
                }
                this.onChanged();
            }
            if (other.hasFlag23()) {
                this.bitField |= 1024;
                this.eighthFlag = other.flag23;
                this.onChanged();
            }
            if (!other.values24.isEmpty()) {
                if (this.secondList.isEmpty()) {
                    this.secondList = other.values24;
                    this.bitField &= -2049;
                } else {
                    if ((this.bitField & 2048) != 2048) {
                        this.secondList = new ArrayList<>(this.secondList);
                        this.bitField |= 2048;
                    }
                    this.secondList.addAll(other.values24);
                }
                this.onChanged();
            }
            if (other.hasFlag7()) {
                this.bitField |= 4096;
                this.ninthFlag = other.flag7;
                this.onChanged();
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }
    }

    /**
     * The builder has no required fields to check, so this check never blocks build.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses one complete SettingsMessage2 from the stream and merges it into this builder.
     */
    private ConfigBuilder2 mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        SettingsMessage2 calibrationCommand = null;

        try {
            calibrationCommand = SettingsMessage2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, the partly read message is still merged by the finally block
            // before the exception is rethrown, so fields read before the failure remain in this
            // builder.
            SettingsMessage2 unfinished = (SettingsMessage2) e.getUnfinishedMessage();
            calibrationCommand = unfinished;
            throw e;
        } finally {
            if (calibrationCommand != null) {
                this.mergeConfig(calibrationCommand);
            }

        }

        return this;
    }

    @Override
    public final Message build() {
        return this.buildChecked();
    }

    @Override
    public final ConfigBuilder2 mergeFrom(Message other) {
        return this.mergeMessage(other);
    }

    @Override
    public final ConfigBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final ConfigBuilder2 clear() {
        return this.resetFields();
    }

    @Override
    public final ConfigBuilder2 clone() {
        return this.cloneBuilder();
    }

    /**
     * Only forwards to the parent constructor; the byte argument is ignored.
     */
    ConfigBuilder2(BuilderAccess.Parent parent, byte defaultConstructorMarker) {
        this(parent);
    }
}
