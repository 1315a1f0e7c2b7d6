/*
 * Sink that takes one double at a time; MatWriter hands out matrix-backed and discarding
 * implementations.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

interface Series {

    void put(double value) throws IOException;

}
