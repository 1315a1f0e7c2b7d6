/*
 * Launches an Aeron media driver whose network and IPC MTU are both 62 kilobytes, deleting its
 * directory on start, then prints that it is running.
 */
package us.galbevio.gui.tools;

import io.aeron.driver.MediaDriver;

import us.galbevio.gui.lib.DataSizeUnit;

public class AeronDriver {

    public static void main(String[] args) {
        final int mtu = DataSizeUnit.Kilobytes.toBytes(62);
        MediaDriver.launch(new MediaDriver.Context()
                .mtuLength(mtu)
                .ipcMtuLength(mtu)
                .dirDeleteOnStart(true));
        System.out.println("Aeron running...");
    }

}
