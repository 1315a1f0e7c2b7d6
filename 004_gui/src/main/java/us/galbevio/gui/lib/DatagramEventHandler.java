package us.galbevio.gui.lib;

/**
 * Event handler that consumes output bytes and produces input bytes
 */
public interface DatagramEventHandler extends EventHandler<OutputBytesEvent>, Pipeline {}
