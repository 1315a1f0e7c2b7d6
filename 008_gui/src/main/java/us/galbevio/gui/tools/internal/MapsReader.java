/*
 * Reads the file named by the first argument with MapsFileReader, handing its content to a
 * MapsListener around a decoder combined from a single MapsHandler.
 */
package us.galbevio.gui.tools.internal;

import java.io.File;
import java.io.IOException;

import us.galbevio.gui.lib.MapsFileReader;
import us.galbevio.gui.lib.MapsDecoder;
import us.galbevio.gui.lib.MapsListener;
import us.galbevio.gui.lib.MapsHandler;

public class MapsReader {

    public static void main(String[] args) throws IOException {
        MapsHandler handler = new MapsHandler();
        File file = new File(args[0]);

        MapsDecoder fb = MapsDecoder.combineHandlers(handler);

        MapsFileReader.read(file, new MapsListener(fb));
    }

}
