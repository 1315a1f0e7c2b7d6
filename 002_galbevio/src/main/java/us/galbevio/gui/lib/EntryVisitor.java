package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Visits a read .mapslog: the session header, each entry with a reader over its payload, then the
 * end of the file. Reading stops early once isDone returns true.
 */
public interface EntryVisitor {

    boolean isDone();

    void onHeader(SessionMessage header);

    void onEntry(FileMessage metaData, CodedInput payload) throws IOException;

    void onEoF();

}
