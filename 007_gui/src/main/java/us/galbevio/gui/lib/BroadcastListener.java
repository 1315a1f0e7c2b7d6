/*
 * Binds a UDP socket on port 16555 and, for every datagram received, notifies all threads waiting
 * on NetworkTimer.LOCK, so each packet arrival wakes NetworkWaitTask. Packet contents are ignored,
 * and one buffer is reused for every receive.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

final class BroadcastListener implements Runnable {

    @Override
    public final void run() {
        try {

            // Create a datagram socket to receive incoming messages.
            DatagramSocket socket = new DatagramSocket(16555);
            socket.setBroadcast(true);
            socket.setReceiveBufferSize(1024 * 128);
            socket.setSendBufferSize(1024 * 128);

            // Receive the incoming packet.
            byte[] buf = new byte[1024];
            DatagramPacket packet = new DatagramPacket(buf, 0, buf.length);

            while (true) {
                socket.receive(packet);
                SparseMatrixSolver.notifyAllOn(NetworkTimer.LOCK);
            }

        } catch (IOException e) {
            // Any I/O failure, including failing to bind the port, ends the loop and the thread.
            System.err.println(e);
        }
    }

}
