/*
 * Launches an embedded Aeron media driver that clears its directory on start, then prints that it
 * is running.
 */
package us.galbevio.gui.tools;

import io.aeron.driver.MediaDriver;

import us.galbevio.gui.lib.MemorySize;

public class AeronDriver {

    public static void main(String[] args) {

        // This single value sets both MTU lengths.
        int kiloByte = (int) MemorySize.Kilobytes.toBytes(62);
        MediaDriver.launch(new MediaDriver.Context()
                .mtuLength(kiloByte)
                .ipcMtuLength(kiloByte)
                .dirDeleteOnStart(true)
        );

        System.out.println("Aeron running...");

    }

}
