/*
 * Series that discards every value; MatWriter hands it out for zero-capacity series.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final class NoOpSeries implements Series {

    @Override
    public void put(double value) throws IOException {

    }

}
