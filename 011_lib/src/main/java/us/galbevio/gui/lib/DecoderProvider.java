/*
 * Hands out one decoder per role, including separate left and right config decoders, and reports a
 * ready flag.
 */
package us.galbevio.gui.lib;

public interface DecoderProvider {
    InputDecoder getInput();

    OutputDecoder getOutput();

    ControlDecoder getControl();

    StatusDecoder getStatus();

    ConfigDecoder getConfig();

    ConfigDecoder getLeft();

    ConfigDecoder getRight();

    ControlDecoder getAux();

    boolean isReady();
}
