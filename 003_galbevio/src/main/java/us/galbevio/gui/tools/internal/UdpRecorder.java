/*
 * Takes a port and a file name, removes any existing file with that name, opens it read-write, and
 * runs a bgc on the port. A shutdown hook closes the server, and try-with-resources closes both
 * resources once run returns.
 */
package us.galbevio.gui.tools.internal;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import us.galbevio.gui.lib.ah;
import us.galbevio.gui.lib.alm;
import us.galbevio.gui.lib.bgc;

public class UdpRecorder {

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.out.println("Expected arguments: [port] [filename]");
            return;
        }

        // Setup output file
        File tempFile = new File(args[1]);
        // A missing file skips this step; for an existing one, the result of delete is passed to
        // ah.a along with the message.
        if (tempFile.exists()) ah.a(tempFile.delete(), "File already exists and could not be deleted.");
        final File file = tempFile;

        // Setup UDP
        int port = Integer.parseInt(args[0]);

        // Setup output
        System.out.println("Logging data to: " + file.getAbsolutePath());

        // Resources close in reverse order, server before out, whether run returns or throws.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw");
             alm server = new bgc(port)) {

            // Program shutdown hook
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    System.out.println("Closing UDP server");
                    // The hook closes the server from the shutdown thread, while main may still be
                    // inside server.run().
                    server.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }));

            // Startup the server
            server.run();
        }

    }

}
