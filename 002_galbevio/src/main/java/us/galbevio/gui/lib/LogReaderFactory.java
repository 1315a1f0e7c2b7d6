/*
 * Picks the replayer: memory-mapped when MappedFile reports the file mappable, otherwise a stream
 * replayer over a LogReader.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;

public abstract class LogReaderFactory {

    static {
        MemorySize.Megabytes.toBytes(1500);
    }

    public static LogReplayer open(final File file) throws IOException {
        return MappedFile.isMappable(file) ?
                new MappedLogReplayer(MappedFile.open(file)) :
                new StreamLogReplayer(LogReader.open(file));
    }

}
