/*
 * Builds EmptyMessage2_4 values, a type with no declared fields, so the only state this builder
 * carries is the unknown-field set held by the library base class. Every merge path, whether from
 * another message, from a stream or from a clone, ends in mergeHeader, which copies those unknown
 * fields across. build goes through buildChecked and buildPartial through buildUnchecked, and both
 * create the message from the builder's current state before calling onBuilt.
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

/**
 * Builder for EmptyMessage2_4, which has no fields of its own, so building only carries over unknown
 * fields and every merge path ends in mergeHeader.
 */
public final class HeaderBuilder extends GeneratedMessage.Builder<HeaderBuilder>
        implements BootloaderOrBuilder {

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflection to the accessor table matching the descriptor that getDescriptorForType
        // reports; ensureFieldAccessorsInitialized fills the table lazily on first use.
        return BootloaderProto.statusesFieldAccessorTable.ensureFieldAccessorsInitialized(
                EmptyMessage2_4.class, HeaderBuilder.class);
    }

    HeaderBuilder() {
        boolean z = BuilderAccess.alwaysUseFieldBuilders();
    }

    private HeaderBuilder(BuilderAccess.Parent parent) {
        super(parent);
        boolean z = BuilderAccess.alwaysUseFieldBuilders();
    }

    /**
     * Copies by building a snapshot of this builder and merging it into a fresh builder with no
     * parent, so only unknown fields travel.
     */
    private HeaderBuilder cloneBuilder() {
        return new HeaderBuilder().mergeHeader(buildUnchecked());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return BootloaderProto.statusesDescriptor;
    }

    private EmptyMessage2_4 buildChecked() {
        EmptyMessage2_4 header;
        // Fails with an uninitialized-message exception only when the built message reports itself
        // uninitialized.
        if (!(header = buildUnchecked()).isInitialized()) {
            throw newUninitializedMessageException(header);
        }
        return header;
    }

    private EmptyMessage2_4 buildUnchecked() {
        EmptyMessage2_4 header = new EmptyMessage2_4(this, (byte) 0);
        // Lets the library base class record that this builder's contents were built, which
        // matters when the builder has a parent.
        onBuilt();
        return header;
    }

    private HeaderBuilder mergeFromMessage(Message message) {
        // Same-type messages take the direct path; any other Message goes to the library's generic
        // descriptor-driven merge.
        if (message instanceof EmptyMessage2_4) {
            return mergeHeader((EmptyMessage2_4) message);
        }
        super.mergeFrom(message);
        return this;
    }

    public final HeaderBuilder mergeHeader(EmptyMessage2_4 header) {
        // Identity check: merging the shared default instance changes nothing, so the
        // unknown-field merge is skipped.
        if (header == EmptyMessage2_4.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(header.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a whole EmptyMessage2_4 first and then merges it, so the builder's state is only
     * touched after reading stops.
     */
    private HeaderBuilder mergeFromStream(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
        EmptyMessage2_4 header = null;
        try {
            header = EmptyMessage2_4.parser.parsePartialFrom(stream, lite);
        } catch (InvalidProtocolBufferException e) {
            // getUnfinishedMessage holds what the parser built before failing; assigning it here
            // gives the finally block something to merge before the exception propagates.
            header = (EmptyMessage2_4) e.getUnfinishedMessage();
            throw e;
        } finally {
            // whatever was read before a failure is still merged
            if (header != null) {
                mergeHeader(header);
            }
        }
        return this;
    }

    @Override
    public final Message buildPartial() {
        return buildUnchecked();
    }

    @Override
    public final Message build() {
        return buildChecked();
    }

    @Override
    public final HeaderBuilder mergeFrom(Message message) {
        return mergeFromMessage(message);
    }

    @Override
    public final HeaderBuilder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
        return mergeFromStream(stream, lite);
    }

    @Override
    public final HeaderBuilder clear() {
        HeaderBuilder result = this;
        // Resets the inherited state, which for this type is only the unknown fields, and returns
        // the same builder for chaining.
        super.clear();
        return result;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return EmptyMessage2_4.getDefaultInstance();
    }

    @Override
    public final HeaderBuilder clone() {
        return cloneBuilder();
    }

    static HeaderBuilder newBuilder() {
        return new HeaderBuilder();
    }

    /**
     * Package-visible route to the private parent constructor; the byte only gives it a distinct
     * signature.
     */
    HeaderBuilder(BuilderAccess.Parent parent, byte b) {
        this(parent);
    }

}
