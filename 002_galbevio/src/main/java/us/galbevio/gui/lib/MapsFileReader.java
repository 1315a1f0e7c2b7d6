package us.galbevio.gui.lib;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a .mapslog as LogWriter writes it: the four magic bytes, the session header, then for each
 * entry its FileMessage and its payload, each preceded by its length as a varint.
 */
public final class MapsFileReader {

    /**
     * Hands the header and the entries to the visitor until the file ends or the visitor is done,
     * then tells it the end; returns the visitor.
     */
    public static <T extends EntryVisitor> T read(File file, T visitor) throws IOException {
        Preconditions.checkArgument(LogType.detect(file) == LogType.Mapslog, "Not a .mapslog file: " + file);
        try (InputStream input = new BufferedInputStream(new FileInputStream(file))) {
            input.skipNBytes(4);
            SessionMessage header = SessionMessage.create();
            header.mergeFrom(CodedInput.newInstance(readDelimited(input)));
            visitor.onHeader(header);

            FileMessage metaData = FileMessage.create();
            while (!visitor.isDone() && hasMore(input)) {
                byte[] entry = readDelimited(input);
                byte[] payload = readDelimited(input);
                metaData.clear();
                metaData.mergeFrom(CodedInput.newInstance(entry));
                visitor.onEntry(metaData, CodedInput.newInstance(payload));
            }
            visitor.onEoF();
        }
        return visitor;
    }

    private static boolean hasMore(InputStream input) throws IOException {
        input.mark(1);
        boolean more = input.read() >= 0;
        input.reset();
        return more;
    }

    private static byte[] readDelimited(InputStream input) throws IOException {
        int length = CodedInput.readVarInt0(input);
        byte[] bytes = input.readNBytes(length);
        if (bytes.length < length) {
            throw new EOFException("Unexpected end of file (partial entry).");
        }
        return bytes;
    }

    private MapsFileReader() {
    }

}
