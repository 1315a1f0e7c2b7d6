/*
 * Receives the FileDescriptor built from the embedded descriptor data, stores it in
 * BootloaderProto.descriptor, and registers no extensions.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class BootloaderDescriptorAssigner
        implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

    @Override
    public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {

        BootloaderProto.descriptor = root;
        return null;
    }
}
