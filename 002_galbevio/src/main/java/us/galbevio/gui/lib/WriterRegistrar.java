/*
 * Single-method hook that is handed a HistogramWriter through register.
 */
package us.galbevio.gui.lib;

public interface WriterRegistrar {

    void register(HistogramWriter pipeline);

}
