/*
 * Fills caller lists with counters, names and byte blobs.
 */
package us.galbevio.gui.lib;

import java.util.List;

public interface InfoSink {
    void fillCounters(FloatList counters);
    void fillNames(List<String> names);
    void fillBlobs(List<byte[]> blobs);
}
