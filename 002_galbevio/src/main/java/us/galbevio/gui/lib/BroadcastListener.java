/*
 * Background receiver that binds a UDP socket on port 16555 with broadcast enabled and, for each
 * datagram received, calls Argument.wakeAll on BroadcastTimer.lock. Packet contents are never
 * read; only the arrival counts. Any error during setup or receive is printed and ends the thread.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

final class BroadcastListener implements Runnable {

    @Override
    public final void run() {
        DatagramSocket socket;
        DatagramPacket packet;

        // ---------------------------------------------------------------------
        // Initialize settings and allocate buffers
        // ---------------------------------------------------------------------

        try {
            socket = new DatagramSocket(16555);
            socket.setBroadcast(true);

            // Set buffers and socket settings
            final int bufferSize = 128 * 1024;
            socket.setReceiveBufferSize(bufferSize);
            socket.setSendBufferSize(bufferSize);

            // Preallocate small buffer
            final byte[] buffer = new byte[1024];
            // A single 1024-byte packet is reused for every receive. Longer datagrams are cut
            // short, which does not matter because only their arrival is used.
            packet = new DatagramPacket(buffer, 0, buffer.length);

        } catch (IOException e) {
            System.err.println(e);
            return;
        }

        while (true) {
            try {
                socket.receive(packet);
                Argument.wakeAll(BroadcastTimer.lock);
            } catch (IOException e) {
                System.err.println(e);
                return;
            }
        }
    }

}
