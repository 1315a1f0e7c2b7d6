/*
 * Holds debug feedback as raw byte blobs, float counters and string names, and copies each
 * collection into a caller-supplied output through the InfoSink fill methods, replacing whatever
 * the output held.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;

/**
 * Lombok builds equality from the three fields. The byte arrays inside the list compare by
 * reference, because List.equals calls equals on each array.
 */
@EqualsAndHashCode
public final class DebugFeedbackProperty implements InfoSink {

    List<byte[]> byteArrays = new ArrayList<>(0);
    FloatList floats = new FloatList();
    List<String> floatsUnits = new ArrayList<>(0);

    @Override
    public void fillBlobs(List<byte[]> out) {
        // The output gets the same array references, not copies, so later writes to an array are
        // seen through both lists.
        int size = byteArrays.size();
        out.clear();
        for (int i = 0; i < size; i++) {
            out.add(byteArrays.get(i));
        }
    }

    @Override
    public void fillCounters(FloatList out) {
        int size = floats.size;
        // Setting the count to zero empties the output before refilling it.
        out.size = 0;
        for (int i = 0; i < size; i++) {
            out.add(floats.get(i));
        }
    }

    @Override
    public void fillNames(List<String> out) {
        int size = floatsUnits.size();
        out.clear();
        for (int i = 0; i < size; i++) {
            out.add(floatsUnits.get(i));
        }
    }

    @Override
    public String toString() {
        return "SimpleDebugFeedbackProperty(byteArrays=" + byteArrays + ", floats=" + floats
                + ", floatsUnits=" + floatsUnits + ")";
    }
}
