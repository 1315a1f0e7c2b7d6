package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import org.junit.jupiter.api.Test;

class ChunkMessageTest {

    /** A partition chunk survives the wire; a partition number Tier does not know is dropped. */
    @Test
    void partitionRoundTripsAndUnknownNumberIsDropped() throws IOException {
        final ChunkMessage sent = new ChunkMessage().setPartition(Tier.BOOTLOADER);
        final ChunkMessage back = new ChunkMessage();
        back.mergeFrom(CodedInput.newInstance(sent.toByteArray()));
        assertEquals(sent, back);

        final ChunkMessage unknown = new ChunkMessage();
        unknown.mergeFrom(CodedInput.newInstance(new byte[] {0x08, 0x09}));
        assertEquals(new ChunkMessage(), unknown);
    }
}
