package us.galbevio.gui.tools.internal;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import us.galbevio.gui.lib.Addresses;
import us.galbevio.gui.lib.Argument;
import us.galbevio.gui.lib.LogWriter;
import us.galbevio.gui.lib.MapsConnection;
import us.galbevio.gui.lib.SettingsRequest;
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
        MapsConnection session = MapsConnection.create();
        session.setAddress(Addresses.parseIpv4Address(args[0]));
        LogWriter log = LogWriter.create();
        // The log must be attached to the session before start so that recorded data reaches it.
        session.logWriter = log;
        log.write(f, LogWriter.newMessage().setStringField("MAPS Log with Data from C++ implementation"));
        session.connection.start();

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
        SettingsRequest poller = SettingsRequest.newInstance();
        while (true) {
            poller.clear();
            // The poller is reset on every pass, so the feedback request is set again each time.
            poller.getMutableFeedbackRequest();
            session.poll(poller);
            Argument.sleep(1L, TimeUnit.SECONDS);
        }

    }


}
