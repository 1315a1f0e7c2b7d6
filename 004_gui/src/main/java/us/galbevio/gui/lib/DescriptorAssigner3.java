/*
 * Receives the built file descriptor during protobuf generated-file setup, stores it in
 * RemoteServicesProto, and supplies no extension registry.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner3 implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

    public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
        RemoteServicesProto.fileDescriptor = fileDescriptor;
        return null;
    }
}
