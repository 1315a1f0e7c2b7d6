/*
 * Marker view implemented by BootloaderBuilder and used as its nested builders' parent type.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.MessageOrBuilder;

public interface BootloaderOrBuilder extends MessageOrBuilder {

}
