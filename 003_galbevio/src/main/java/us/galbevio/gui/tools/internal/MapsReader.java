/*
 * Reads the log file named by the first argument through MapsFileReader, which is given a
 * MapsListener wrapping a decoder built from a single MapsHandler.
 */
package us.galbevio.gui.tools.internal;

import java.io.File;
import java.io.IOException;

import us.galbevio.gui.lib.MapsDecoder;
import us.galbevio.gui.lib.MapsListener;
import us.galbevio.gui.lib.MapsFileReader;
import us.galbevio.gui.lib.MapsHandler;

public class MapsReader {

    public static void main(String[] args) throws IOException {
        MapsHandler logPrinter = new MapsHandler();
        // With no arguments, args[0] throws ArrayIndexOutOfBoundsException.
        File logFile = new File(args[0]);
        MapsDecoder handler = MapsDecoder.combineHandlers(logPrinter);
        MapsFileReader.a(logFile, new MapsListener(handler));
    }

}
