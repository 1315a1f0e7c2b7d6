package us.galbevio.gui.lib;

public final class ByteWriters {

    public static EndianWriter getWriter() {
        // This is the same condition the static block uses, so fastWriter has been set whenever it
        // is returned here.
        if (UnsafeAccess.isAvailable() && UnsafeAccess.isFastPathSupported()) {
            return fastWriter;
        } else {
            return safeWriter;
        }
    }

    private static final EndianWriter safeWriter = new SafeEndianWriter();
    private static EndianWriter fastWriter;

    static {
        if (UnsafeAccess.isAvailable() && UnsafeAccess.isFastPathSupported())
            fastWriter = new ChildProcessLauncher(new UnsafeEndianWriter());
        else
            fastWriter = null;
    }

}
