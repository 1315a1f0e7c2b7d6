package us.galbevio.gui.lib;

/**
 * A pipeline is just a transforming sink that implements Lifecycle.
 */
public interface Pipeline extends Lifecycle, TransformingSink<OutputBytesEvent, InputBytesEvent> {

}
