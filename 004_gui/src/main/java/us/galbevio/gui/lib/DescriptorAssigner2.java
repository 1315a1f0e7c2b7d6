/*
 * Hands the file descriptor the protobuf runtime builds to CoreDescriptors, whose static block
 * reads it next; null registers no extensions.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner2 implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
  @Override
  public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
    CoreDescriptors.fileDescriptor = root;
    return null;
  }
}
