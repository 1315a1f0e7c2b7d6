package us.galbevio.gui.tools;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import io.aeron.Aeron;
import io.aeron.Publication;
import io.aeron.Subscription;
import org.junit.jupiter.api.Test;

class AeronDriverTest {

    @Test
    void driverCarriesIpcStream() throws Exception {
        Path dir = Files.createTempDirectory("aeron-driver-test");
        System.setProperty("aeron.dir", dir.toString());
        AeronDriver.main(new String[0]);

        try (Aeron aeron = Aeron.connect(new Aeron.Context().aeronDirectoryName(dir.toString()));
             Subscription subscription = aeron.addSubscription("aeron:ipc", 1003);
             Publication publication = aeron.addPublication("aeron:ipc", 1003)) {
            long deadline = System.currentTimeMillis() + 5000;
            while (!publication.isConnected() && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
            assertTrue(publication.isConnected(), "publication connects through the driver");
        }
    }

}
