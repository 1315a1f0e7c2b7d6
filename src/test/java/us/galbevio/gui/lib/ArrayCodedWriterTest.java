package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import org.junit.jupiter.api.Test;

class ArrayCodedWriterTest {

    @Test
    void fixed32IsLittleEndianInsideTheWindowAndFailsPastItsEnd() throws Exception {
        byte[] buffer = new byte[8];
        ArrayCodedWriter writer = ArrayCodedWriter.newInstance().reset(buffer, 2, 5);
        writer.writeFixed32(0x04030201);
        assertArrayEquals(new byte[]{0, 0, 1, 2, 3, 4, 0, 0}, buffer);
        // one byte left in the window: the byte-wise path runs out of space
        assertThrows(IOException.class, () -> writer.writeFixed32(5));
    }
}
