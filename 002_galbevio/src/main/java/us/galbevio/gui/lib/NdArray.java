package us.galbevio.gui.lib;

import java.io.Closeable;

/**
 * An array of a MAT file; closing it gives its storage back.
 */
public interface NdArray extends Writable, Closeable {

    int[] getDimensions();

    DataType getDataType();

}
