package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * Wakes threads waiting on {@link NetworkTimer#LOCK} whenever a UDP packet arrives
 *
 */
final class DiscoveryListener
		implements
			Runnable {

	@Override
	public final void run() {
		// Set up UDP socket listener
		DatagramSocket disSocket;
		try {
			// Port 16555 is used; if it is taken, the listener prints the error and stops.
			disSocket = new DatagramSocket(16555);
			disSocket.setBroadcast(true);
			disSocket.setReceiveBufferSize(192000);
			disSocket.setSendBufferSize(192000);
		} catch (IOException e) {
			System.err.println(e);
			return;
		}
		// Incoming packet
		byte[] buffer = new byte[1024];
		DatagramPacket packet = new DatagramPacket(buffer, 0, buffer.length);
		while (true) {
			// Wait for the next packet
			try {
				// The same buffer is reused for every packet, and its contents are never read.
				disSocket.receive(packet);
			} catch (IOException e) {
				System.err.println(e);
				return;
			}
			// A packet wakes threads that are waiting, which cuts short their timed waits.
			Argument.wakeAll(NetworkTimer.LOCK);
		}
	}

}
