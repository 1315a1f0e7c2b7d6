package us.galbevio.gui.lib;

import com.google.protobuf.MessageOrBuilder;

/**
 * Shared read view of HighResPosition and its builder (and of the other messages and builders
 * that implement it); it adds nothing beyond MessageOrBuilder.
 */
public interface HighResPositionOrBuilder extends MessageOrBuilder {

}
