package us.galbevio.gui.lib;

/**
 * Accepts a single matrix entry (row, col, value)
 */
public interface EntrySinkApi {

    /**
     * Takes one entry per call.
     */
    void accumulate(int row, int col, double val);

}
