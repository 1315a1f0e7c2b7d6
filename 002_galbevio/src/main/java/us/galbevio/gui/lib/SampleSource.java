package us.galbevio.gui.lib;

/**
 * Samples read by index as doubles, e.g. the values of a repeated float field.
 */
public interface SampleSource {

    float get(int index);

    default double getValue(int index) {
        return get(index);
    }

}
