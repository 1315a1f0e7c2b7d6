/*
 * Callbacks a LogReplayer drives: one header, then entries until isDone is true, then end of file.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public interface LogVisitor {

    boolean isDone();

    void onHeader(LogHeader header);

    void onEntry(PayloadType type, int sourceIndex, long timestamp, CodedInput payload) throws IOException;

    void onEoF();

}
