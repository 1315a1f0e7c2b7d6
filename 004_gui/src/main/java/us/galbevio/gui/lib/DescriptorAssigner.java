/*
 * Receives the built file descriptor while ControlDescriptors initializes, stores it there, and
 * returns null as the extension registry.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public final ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor descriptor) {
        ControlDescriptors.descriptor = descriptor;
        return null;
    }
}
