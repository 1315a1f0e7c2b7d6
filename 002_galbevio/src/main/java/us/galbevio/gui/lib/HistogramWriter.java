/*
 * Closeable source of named ValueRecorders, closed when recording ends.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;

public interface HistogramWriter extends Closeable {

    ValueRecorder createRecorder(String name);

}
