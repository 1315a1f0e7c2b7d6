package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * A variable that writes itself as one MAT 5 data element (miMATRIX) under a name.
 */
interface Writable {

    /**
     * Bytes written by writeTo, the element's tag included.
     */
    int serializedSize(String name);

    void writeTo(String name, boolean isGlobal, OutputSink sink) throws IOException;

}
