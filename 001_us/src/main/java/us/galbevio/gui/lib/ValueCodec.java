package us.galbevio.gui.lib;

import java.io.IOException;

public interface ValueCodec {

    /**
     * @param val
     * @return encoded size of the value
     */
    public int sizeOf(final String val);


    /**
     * The withSize flag says whether a size prefix is written ahead of the value.
     */
    public void write(final String val, final boolean withSize,
            final BinaryOutput os) throws IOException;
}
