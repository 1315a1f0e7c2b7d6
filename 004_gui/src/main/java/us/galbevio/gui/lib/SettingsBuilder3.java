/*
 * Builds FloatSettings messages holding fourteen float values and two booleans, and tracks which
 * of them have been set in the bitmask bitField0. Values come in through mergeSettings from
 * another FloatSettings, through mergeFrom from a generic Message or a CodedInputStream, and are
 * reset by clear. buildPartial then copies the builder's fields and presence bits into a new
 * FloatSettings. clone and copyBuilder round-trip through buildPartial and mergeSettings, and
 * build adds the result's initialization check on top.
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

public final class SettingsBuilder3 extends GeneratedMessage.Builder<SettingsBuilder3> implements BootloaderOrBuilder {
    /**
     * Presence mask: bit 0x1 marks valueA, rising one bit per field in declaration order up to
     * 0x8000 for flagB; a field counts as set only when its bit is 1.
     */
    private int bitField0;
    private float valueA;
    private float valueB;
    private float valueC;
    private float valueD;
    private float valueE;
    private float valueF;
    private boolean flagA;
    private float valueG;
    private float valueH;
    private float valueI;
    private float valueJ;
    private float valueK;
    private float valueL;
    private float valueM;
    private float valueN;
    private boolean flagB;

    /*
     * Callbacks for builder
     */
    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Pairs the message class with this builder in the accessor table from SettingsProto, so
        // reflective field access in the base class can reach both;
        // ensureFieldAccessorsInitialized returns that table ready for use.
        return SettingsProto.pidFieldAccessorTable.ensureFieldAccessorsInitialized(
                FloatSettings.class, SettingsBuilder3.class);
    }


    /*
     * Builder initialization
     */

    static SettingsBuilder3 createBuilder() {
        // Equivalent to create: both return an empty builder with every bit of bitField0 clear.
        return new SettingsBuilder3();
    }

    SettingsBuilder3() {
        super();
        boolean alwaysUseFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    private SettingsBuilder3(
            BuilderAccess.Parent parent) {
        // The parent is handed to the base builder, which uses it to report changes upward.
        super(parent);
        boolean alwaysUseFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    private SettingsBuilder3 clearFields() {
        // Base clear runs first to drop state held by the base builder, such as unknown fields.
        // Each pair below then resets one value to its zero default and removes its presence bit;
        // for example, bitField0 & ~0x00000001 clears only bit 0.
        super.clear();
        valueA = 0f;
        bitField0 = (bitField0 & ~0x00000001);
        valueB = 0f;
        bitField0 = (bitField0 & ~0x00000002);
        valueC = 0f;
        bitField0 = (bitField0 & ~0x00000004);
        valueD = 0f;
        bitField0 = (bitField0 & ~0x00000008);
        valueE = 0f;
        bitField0 = (bitField0 & ~0x00000010);
        valueF = 0f;
        bitField0 = (bitField0 & ~0x00000020);
        flagA = false;
        bitField0 = (bitField0 & ~0x00000040);
        valueG = 0f;
        bitField0 = (bitField0 & ~0x00000080);
        valueH = 0f;
        bitField0 = (bitField0 & ~0x00000100);
        valueI = 0f;
        bitField0 = (bitField0 & ~0x00000200);
        valueJ = 0f;
        bitField0 = (bitField0 & ~0x00000400);
        valueK = 0f;
        bitField0 = (bitField0 & ~0x00000800);
        valueL = 0f;
        bitField0 = (bitField0 & ~0x00001000);
        valueM = 0f;
        bitField0 = (bitField0 & ~0x00002000);
        valueN = 0f;
        bitField0 = (bitField0 & ~0x00004000);
        flagB = false;
        bitField0 = (bitField0 & ~0x00008000);
        return this;
    }

    private SettingsBuilder3 copyBuilder() {
        // Snapshots the current state with buildPartial and merges it into a fresh builder, so the
        // copy holds its own primitive fields and later edits to either builder do not reach the
        // other.
        return new SettingsBuilder3().mergeSettings(
                buildPartial());
    }


    /*
     * Descriptor methods
     */

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        // Returns the descriptor SettingsProto holds for this message type; reflective operations
        // on the builder read their field definitions from it.
        return SettingsProto.pidDescriptor;
    }


    /*
     * Build methods
     */
    private FloatSettings buildPartialChecked() {
        // Builds without checks, then throws the base class's uninitialized-message exception if
        // the result reports that it is not initialized; build routes through here.
        final FloatSettings result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final FloatSettings buildPartial() {
        // The byte argument only selects the constructor that takes a builder; the fields below
        // are then filled in one by one.
        final FloatSettings result = new FloatSettings(this, (byte) 0);
        // Presence bits are copied position for position, but each value is copied whether or not
        // its bit is set. With bitField0 at 0x41, the result gets bits 0x1 and 0x40, marking
        // value1 and flag7; the other values carry whatever the builder holds, which is zero after
        // clear.
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001)
                == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        result.value1 = valueA;
        if ((from_bitField0_ & 0x00000002)
                == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        result.value2 = valueB;
        if ((from_bitField0_ & 0x00000004)
                == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        result.value3 = valueC;
        if ((from_bitField0_ & 0x00000008)
                == 0x00000008) {
            to_bitField0_ |= 0x00000008;
        }
        result.value4 = valueD;
        if ((from_bitField0_ & 0x00000010)
                == 0x00000010) {
            to_bitField0_ |= 0x00000010;
        }
        result.value5 = valueE;
        if ((from_bitField0_ & 0x00000020)
                == 0x00000020) {
            to_bitField0_ |= 0x00000020;
        }
        result.value6 = valueF;
        if ((from_bitField0_ & 0x00000040)
                == 0x00000040) {
            to_bitField0_ |= 0x00000040;
        }
        result.flag7 = flagA;
        if ((from_bitField0_ & 0x00000080)
                == 0x00000080) {
            to_bitField0_ |= 0x00000080;
        }
        result.value8 = valueG;
        if ((from_bitField0_ & 0x00000100)
                == 0x00000100) {
            to_bitField0_ |= 0x00000100;
        }
        result.value9 = valueH;
        // Bit order and result field names diverge from here on: bit 0x200 feeds value15, 0x400
        // feeds value10, 0x800 feeds value16, and 0x1000 to 0x4000 feed value11 to value13.
        if ((from_bitField0_ & 0x00000200)
                == 0x00000200) {
            to_bitField0_ |= 0x00000200;
        }
        result.value15 = valueI;
        if ((from_bitField0_ & 0x00000400)
                == 0x00000400) {
            to_bitField0_ |= 0x00000400;
        }
        result.value10 = valueJ;
        if ((from_bitField0_ & 0x00000800)
                == 0x00000800) {
            to_bitField0_ |= 0x00000800;
        }
        result.value16 = valueK;
        if ((from_bitField0_ & 0x00001000)
                == 0x00001000) {
            to_bitField0_ |= 0x00001000;
        }
        result.value11 = valueL;
        if ((from_bitField0_ & 0x00002000)
                == 0x00002000) {
            to_bitField0_ |= 0x00002000;
        }
        result.value12 = valueM;
        if ((from_bitField0_ & 0x00004000)
                == 0x00004000) {
            to_bitField0_ |= 0x00004000;
        }
        result.value13 = valueN;
        if ((from_bitField0_ & 0x00008000)
                == 0x00008000) {
            to_bitField0_ |= 0x00008000;
        }
        result.flag14 = flagB;
        result.bitField0 = to_bitField0_;
        // Notifies the base builder that a message was built from it, after all fields are in
        // place.
        onBuilt();
        return result;
    }


    /*
     * Merging methods
     */
    private SettingsBuilder3 mergeMessage(Message other) {
        // A FloatSettings takes the typed path below; any other message falls back to the base
        // class's generic merge by descriptor.
        if (other instanceof FloatSettings) {
            return mergeSettings((FloatSettings) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final SettingsBuilder3 mergeSettings(FloatSettings other) {
        // Reference comparison with the default instance: merging it would change nothing, so the
        // method returns early without touching bits or calling onChanged.
        if (other == FloatSettings.getDefaultInstance()) {
            return this;
        }
        // Each field set in other overwrites the builder's value and sets its bit, while unset
        // fields leave the builder unchanged. onChanged fires once per copied field so that a
        // parent builder learns of the change.
        if (other.hasValue1()) {
            bitField0 |= 0x00000001;
            valueA = other.value1;
            onChanged();
        }
        if (other.hasValue2()) {
            bitField0 |= 0x00000002;
            valueB = other.value2;
            onChanged();
        }
        if (other.hasValue3()) {
            bitField0 |= 0x00000004;
            valueC = other.value3;
            onChanged();
        }
        if (other.hasValue4()) {
            bitField0 |= 0x00000008;
            valueD = other.value4;
            onChanged();
        }
        if (other.hasValue5()) {
            bitField0 |= 0x00000010;
            valueE = other.value5;
            onChanged();
        }
        if (other.hasValue6()) {
            bitField0 |= 0x00000020;
            valueF = other.value6;
            onChanged();
        }
        if (other.hasFlag7()) {
            bitField0 |= 0x00000040;
            flagA = other.flag7;
            onChanged();
        }
        if (other.hasValue8()) {
            bitField0 |= 0x00000080;
            valueG = other.value8;
            onChanged();
        }
        if (other.hasValue9()) {
            bitField0 |= 0x00000100;
            valueH = other.value9;
            onChanged();
        }
        if (other.hasValue15()) {
            bitField0 |= 0x00000200;
            valueI = other.value15;
            onChanged();
        }
        if (other.hasValue10()) {
            bitField0 |= 0x00000400;
            valueJ = other.value10;
            onChanged();
        }
        if (other.hasValue16()) {
            bitField0 |= 0x00000800;
            valueK = other.value16;
            onChanged();
        }
        if (other.hasValue11()) {
            bitField0 |= 0x00001000;
            valueL = other.value11;
            onChanged();
        }
        if (other.hasValue12()) {
            bitField0 |= 0x00002000;
            valueM = other.value12;
            onChanged();
        }
        if (other.hasValue13()) {
            bitField0 |= 0x00004000;
            valueN = other.value13;
            onChanged();
        }
        if (other.hasFlag14()) {
            bitField0 |= 0x00008000;
            flagB = other.flag14;
            onChanged();
        }
        // Unknown fields are merged rather than replaced, so fields the schema does not know
        // survive repeated merges.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // The builder imposes no checks of its own and reports itself ready in every state.
        return true;
    }

    private SettingsBuilder3 mergeFromStream(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        FloatSettings parsedMessage = null;
        try {
            // Parsing goes into a separate message first, and the finally block merges it in, so
            // fields arrive only through mergeSettings and its presence rules.
            parsedMessage = FloatSettings.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a malformed stream, the partially parsed message is recovered and merged before
            // the exception continues, so the builder keeps the fields read before the error. If
            // no partial message is available, parsedMessage stays null and nothing is merged.
            parsedMessage = (FloatSettings) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeSettings(parsedMessage);
            }
        }
        return this;
    }


    /*
     * Covariant overrides delegating to the typed implementations
     */

    @Override
    public final Message build() {
        // build goes through the initialization check; buildPartial skips it.
        return buildPartialChecked();
    }

    /**
     * These overrides return SettingsBuilder3 so that chained calls keep the concrete type, and
     * they forward to the private implementations above.
     */
    @Override
    public final SettingsBuilder3 mergeFrom(Message other) {
        return mergeMessage(other);
    }

    @Override
    public final SettingsBuilder3 mergeFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final SettingsBuilder3 clear() {
        return clearFields();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        // Returns the FloatSettings default instance, the same object mergeSettings skips by
        // reference.
        return FloatSettings.getDefaultInstance();
    }

    @Override
    public final SettingsBuilder3 clone() {
        return copyBuilder();
    }

    static SettingsBuilder3 create() {
        return new SettingsBuilder3();
    }

    SettingsBuilder3(BuilderAccess.Parent parent, byte unused) {
        // The byte parameter only gives this constructor a distinct signature; it is ignored, and
        // the call goes to the private parent constructor.
        this(parent);
    }
}
