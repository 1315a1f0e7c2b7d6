/*
 * Records every UDP datagram payload received on the given port into a fresh file, appending the
 * bytes in arrival order with no length or separator between datagrams, until a shutdown hook
 * closes the server.
 */
package us.galbevio.gui.tools.internal;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.UdpServer;

public class UdpRecorder {

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.out.println("Expected arguments: [port] [filename]");
            return;
        }

        // Get output file, make sure it is always a new one
        File f = new File(args[1]);
        // Any existing file is deleted first, and Checks.check fails if that delete fails.
        if (f.exists()) {
            Checks.check(f.delete(), "File already exists and could not be deleted.");
        }

        // Parse port
        int port = Integer.parseInt(args[0]);

        System.out.println("Logging data to: " + f.getAbsolutePath());
        // Each received datagram is appended to the file as it arrives.
        try (
                RandomAccessFile file = new RandomAccessFile(f, "rw");
                UdpServer server = new UdpServer(null, port) {
                    @Override
                    protected void onPacket(InetSocketAddress source, ByteBuffer buffer) throws IOException {
                        // Writes from the buffer's position to its limit at the channel's current
                        // position, which then advances, so packets are appended one after
                        // another.
                        file.getChannel().write(buffer);
                    }
                }) {

            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    System.out.println("Closing UDP server");
                    server.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }));

            // Runs on the main thread; when it returns, try-with-resources closes the server and
            // the file.
            server.run();
        }
    }

}
