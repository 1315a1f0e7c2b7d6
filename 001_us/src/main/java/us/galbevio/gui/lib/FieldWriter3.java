package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Writes one piece of serialized output to the given writer.
 */
public interface FieldWriter3 {
    void write(ValueWriter writer) throws IOException;
}
