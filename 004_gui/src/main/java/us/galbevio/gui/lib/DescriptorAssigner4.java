/*
 * Called back while SettingsProto builds its file descriptor, and stores it in
 * SettingsProto.descriptor before the message types are read.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner4 implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

    @Override
    public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
        SettingsProto.descriptor = fileDescriptor;
        return null;
    }
}
