/*
 * Records data from the address in the first argument into the file named by the second: it
 * configures a MapsConnection, attaches a LogWriter opened with a header line, calls X(), and then
 * sends a SettingsRequest once a second.
 */
package us.galbevio.gui.tools.internal;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import us.galbevio.gui.lib.LogWriter;
import us.galbevio.gui.lib.MapsConnection;
import us.galbevio.gui.lib.atp;
import us.galbevio.gui.lib.SettingsRequest;
import us.galbevio.gui.lib.hc;

/**
 * Executable class that records MAPS data into a log file.
 *
 */
public class MapsRecorder {

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.out.println("Expected arguments: [maps-ip (e.g. 10.10.1.2)] [filename]");
            return;
        }

        // Setup output file
        final File file = new File(args[1]);

        // Setup GUIs
        final MapsConnection recorder = MapsConnection.a();
        recorder.a(hc.a(args[0]));
        final LogWriter logWriter = LogWriter.a();
        // The writer is attached and its file opened before recorder.X() is called.
        recorder.a = logWriter;
        logWriter.a(file, LogWriter.a_2().a("MAPS Log with Data from C++ implementation"));
        recorder.X();

        // Program shutdown hook
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            // The recorder goes through atp.a before the writer; the try-with-resources then
            // closes the writer after it prints logWriter.b().
            atp.a(recorder);
            try (Closeable closeable = logWriter) {
                System.out.println("output file = " + logWriter.b());
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }));

        // Get data
        SettingsRequest refBuilder = SettingsRequest.a_2();
        // This loop has no exit, so the shutdown hook is where the connection and the log get
        // closed.
        for (; ; ) {
            // One request object is reused, with c() and d().a(1000) applied before each send.
            refBuilder.c();
            refBuilder.d().a(1000);
            recorder.a(refBuilder);
            atp.b(1, TimeUnit.SECONDS);
        }

    }

}
