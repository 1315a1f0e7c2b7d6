/*
 * Receives the built file descriptor during DataTypesProto's static initialization, stores it in
 * that class, and returns null so no extension registry is applied.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class TypeDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @java.lang.Override
    public final ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
        DataTypesProto.descriptor = root;
        return null;
    }
}
