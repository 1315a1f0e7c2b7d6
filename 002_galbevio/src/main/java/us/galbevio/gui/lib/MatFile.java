package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named variables of a MAT file, in the order they were added; closing it closes them.
 */
public final class MatFile implements Closeable {

    public MatFile add(String name, NdArray array) {
        Preconditions2.checkArgument(!variables.containsKey(name), "Variable '" + name + "' already exists");
        variables.put(name, Preconditions.checkNotNull(array));
        return this;
    }

    @Override
    public void close() throws IOException {
        for (NdArray array : variables.values()) {
            array.close();
        }
    }

    final Map<String, NdArray> variables = new LinkedHashMap<>();

}
