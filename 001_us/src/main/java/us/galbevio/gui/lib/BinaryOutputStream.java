/*
 * Adapts a BinaryOutput to the OutputStream API by forwarding single bytes and byte ranges to it.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.OutputStream;

final class BinaryOutputStream extends OutputStream {

    BinaryOutputStream(BinaryOutput target) {
        this.target = Check.requireNonNull(target);
    }

    @Override
    public void write(int value) throws IOException {
        // The cast keeps only the low 8 bits, as OutputStream.write(int) requires; for example
        // 0x1FF is written as 0xFF.
        target.writeByte((byte) value);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        target.writeBytes(b, off, len);
    }

    private final BinaryOutput target;

}
