package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.IOException;

/**
 * The values of one part (real or imaginary) of an array, written as one data element.
 */
interface ArrayStorage extends Closeable {

    int serializedSize();

    void writeTo(OutputSink sink) throws IOException;

}
