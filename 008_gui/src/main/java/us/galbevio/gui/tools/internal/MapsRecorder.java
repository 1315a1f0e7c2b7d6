package us.galbevio.gui.tools.internal;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import us.galbevio.gui.lib.Addresses;
import us.galbevio.gui.lib.MapsLog;
import us.galbevio.gui.lib.MapsPoller;
import us.galbevio.gui.lib.MapsSession;
import us.galbevio.gui.lib.Utils;

/**
 * Records data from a MAPS device into a log file
 */
public class MapsRecorder {

    /**
     * Polls a MAPS device once per second and writes its data to the given log file until the
     * process is terminated.
     */
    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.out.println("Expected arguments: [maps-ip (e.g. 10.10.1.2)] [filename]");
            return;
        }

        File f = new File(args[1]);

        // Set up connection
        MapsSession session = MapsSession.create();
        session.setAddress(Addresses.parse(args[0]));
        MapsLog log = MapsLog.create();
        // The log must be attached to the session before start so that recorded data reaches it.
        session.log = log;
        log.open(f, MapsLog.newOptions().withDescription("MAPS Log with Data from C++ implementation"));
        session.start();

        // Register loop shutdown if application is closed
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            // Shutdown session
            Utils.closeQuietly(session);

            // Shutdown log
            try (log) {
                System.out.println("output file = " + log.getOutputFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }));

        // Set up read loop
        MapsPoller poller = MapsPoller.create();
        while (true) {
            poller.reset();
            // The poller is reset on every pass, so the timeout is set again each time.
            poller.config().setTimeout(1000);
            session.poll(poller);
            Utils.sleep(1L, TimeUnit.SECONDS);
        }

    }


}
