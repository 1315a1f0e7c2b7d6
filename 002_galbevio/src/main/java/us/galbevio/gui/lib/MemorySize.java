package us.galbevio.gui.lib;

/**
 * Binary memory size units.
 */
public enum MemorySize {

    Bytes(1L),
    Kilobytes(1L << 10),
    Megabytes(1L << 20),
    Gigabytes(1L << 30);

    MemorySize(long bytes) {
        this.bytes = bytes;
    }

    public long toBytes(long amount) {
        return amount * bytes;
    }

    private final long bytes;

}
