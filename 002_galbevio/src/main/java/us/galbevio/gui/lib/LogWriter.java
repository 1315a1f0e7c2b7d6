package us.galbevio.gui.lib;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

/**
 * Writes a .mapslog: the four magic bytes LogType.detect takes for a maps log, the session header
 * (SessionMessage), then one entry per logged request or response: its FileMessage (timestamp in
 * µs, payload type, source address) and the payload bytes, each preceded by its length as a varint.
 * Logging may come from several threads; entries logged while no file is open are dropped.
 */
public final class LogWriter implements Closeable {

    private static final byte[] MAGIC = {0x48, 0x45, 0x42, 0x49};

    public static LogWriter create() {
        return new LogWriter();
    }

    public static SessionMessage newMessage() {
        return SessionMessage.create().setTimestamp(Timestamps.monotonicMicros());
    }

    private OutputStream output;
    private File file;
    private final FileMessage entry = FileMessage.create();

    private LogWriter() {
    }

    /**
     * Finishes a log still open, then starts the given file (and its folder) with the header.
     */
    public synchronized void write(final File file, final SessionMessage header) throws IOException {
        finish();
        file.getAbsoluteFile().getParentFile().mkdirs();
        OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        try {
            out.write(MAGIC);
            writeDelimited(out, header.toByteArray());
        } catch (IOException e) {
            out.close();
            throw e;
        }
        this.output = out;
        this.file = file;
    }

    /**
     * Logs a response of the maps service.
     */
    public void log(final long timestamp, final InetSocketAddress source, final ByteBuffer payload) throws IOException {
        log(timestamp, source, MessageType.MapsResponse, payload);
    }

    public synchronized void log(final long timestamp, final InetSocketAddress source, final MessageType type,
                                 final ByteBuffer payload) throws IOException {
        if (output == null) return;
        entry.clear();
        entry.setTimestamp(timestamp).setPayloadType(type);
        if (source != null && source.getAddress() instanceof Inet4Address) {
            byte[] ip = source.getAddress().getAddress();
            entry.getSourceAddressBuilder()
                    .setIpAddress(((ip[0] & 0xFF) << 24) | ((ip[1] & 0xFF) << 16) | ((ip[2] & 0xFF) << 8) | (ip[3] & 0xFF))
                    .setPort(source.getPort());
        }
        writeDelimited(output, entry.toByteArray());
        ByteBuffer data = payload.duplicate();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        writeDelimited(output, bytes);
    }

    /**
     * Closes the open log; returns its file, or null when none was open.
     */
    public synchronized File finish() throws IOException {
        if (output == null) return null;
        try {
            output.close();
        } finally {
            output = null;
        }
        File done = file;
        file = null;
        return done;
    }

    /**
     * The file of the open log, or null.
     */
    public synchronized File getOutputFile() {
        return file;
    }

    @Override
    public void close() throws IOException {
        finish();
    }

    private static void writeDelimited(final OutputStream out, final byte[] bytes) throws IOException {
        int value = bytes.length;
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
        out.write(bytes);
    }
}
