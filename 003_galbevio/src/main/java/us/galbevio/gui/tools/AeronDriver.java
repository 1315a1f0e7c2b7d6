/*
 * Launches an Aeron media driver with the same value for UDP and IPC MTU length, deleting its
 * directory on start.
 */
package us.galbevio.gui.tools;

import io.aeron.driver.MediaDriver;

import us.galbevio.gui.lib.avb;

public class AeronDriver {

    public static void main(String[] args) {
        int size = avb.Kilobytes.q(62);
        MediaDriver.launch(new MediaDriver.Context()
                .mtuLength(size)
                .ipcMtuLength(size)
                .dirDeleteOnStart(true));
        System.out.println("Aeron running...");
    }

}
