/*
 * Combines taking SOURCE events as a sink with connecting to channels of TARGET.
 */
package us.galbevio.gui.lib;

public interface TransformingSink<SOURCE, TARGET> extends Transformer2<TARGET>, EventSink<SOURCE> {

}
