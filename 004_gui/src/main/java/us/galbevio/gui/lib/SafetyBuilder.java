/*
 * Mutable counterpart of Safety that holds motionStop and its presence bit until buildPartial
 * copies them into a new Safety. Merges from a Safety or from a stream end in mergeSafety, which
 * overwrites motionStop only when the source has it set and always merges unknown fields. Stream
 * input is first parsed into a Safety and then merged in the same way.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class SafetyBuilder extends GeneratedMessage.Builder<SafetyBuilder> implements BootloaderOrBuilder {
    private int presenceBits;
    private boolean motionStop;

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return RemoteServicesProto.safetyFieldAccessorTable.ensureFieldAccessorsInitialized(Safety.class, SafetyBuilder.class);
    }

    SafetyBuilder() {
        // The result is ignored; this builder has no submessage fields that would need field
        // builders.
        boolean unused = BuilderAccess.alwaysUseFieldBuilders();
    }

    private SafetyBuilder(BuilderAccess.Parent builderParent) {
        super(builderParent);
        boolean unused = BuilderAccess.alwaysUseFieldBuilders();
    }

    private SafetyBuilder clearFields() {
        super.clear();
        this.motionStop = false;
        // -2 is ~1, clearing the presence bit; the value is reset too, so a stale true cannot
        // reach a later build.
        this.presenceBits &= -2;
        return this;
    }

    private SafetyBuilder cloneBuilder() {
        // Copies through a built snapshot, so the clone starts without a parent.
        return new SafetyBuilder().mergeSafety(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return RemoteServicesProto.safetyDescriptor;
    }

    private Safety buildChecked() {
        // On the build path, an uninitialized result becomes the library's exception rather than
        // being returned.
        Safety result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    public Safety buildPartial() {
        Safety safety = new Safety(this, (byte) 0);
        int i = this.presenceBits;
        // Only bit value 1 is copied: presenceBits 1 gives the Safety bits 1, and 0 gives 0.
        int bits = (i & 1) == 1 ? 1 : 0;
        // The value is copied even when unset; presence alone decides whether it is written or
        // compared.
        safety.motionStop = this.motionStop;
        safety.presenceBits = bits;
        onBuilt();
        return safety;
    }

    private SafetyBuilder mergeFromMessage(Message message) {
        if (message instanceof Safety) {
            return mergeSafety((Safety) message);
        }
        super.mergeFrom(message);
        return this;
    }

    public SafetyBuilder mergeSafety(Safety safety) {
        // Merging the shared default instance is a no-op, checked by reference.
        if (safety == Safety.getDefaultInstance()) {
            return this;
        }
        if (safety.hasMotionStop()) {
            boolean motionStop2 = safety.motionStop;
            this.presenceBits |= 1;
            // The incoming value replaces the current one, since a single boolean has nothing to
            // combine.
            this.motionStop = motionStop2;
            onChanged();
        }
        mergeUnknownFields(safety.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    private SafetyBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Safety safety = null;
        try {
            safety = Safety.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            // This is the instance Safety's stream constructor attached before failing.
            safety = (Safety) e.getUnfinishedMessage();
            throw e;
        } finally {
            // merge whatever was parsed, even when parsing failed part way
            if (safety != null) {
                mergeSafety(safety);
            }
        }
        return this;
    }

    public final SafetyBuilder clear() {
        return clearFields();
    }

    public final SafetyBuilder clone() {
        return cloneBuilder();
    }

    public final SafetyBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    public final SafetyBuilder mergeFrom(Message message) {
        return mergeFromMessage(message);
    }

    public final Message build() {
        return buildChecked();
    }

    public final Message getDefaultInstanceForType() {
        return Safety.getDefaultInstance();
    }

    SafetyBuilder(BuilderAccess.Parent builderParent, byte b) {
        // The byte only selects this package-level constructor over the private one.
        this(builderParent);
    }
}
