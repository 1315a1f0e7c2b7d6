package us.galbevio.gui.tools.internal;

import java.io.File;
import java.io.IOException;

import us.galbevio.gui.lib.adp;
import us.galbevio.gui.lib.adt;
import us.galbevio.gui.lib.adx;
import us.galbevio.gui.lib.bgb;

public class MapsReader {

    public static void main(String[] args) throws IOException {
        bgb logPrinter = new bgb();
        File logFile = new File(args[0]);
        // Reads the log file given as the only argument and passes each entry to the printer.
        adp handler = adp.combineHandlers(logPrinter);
        adx.a(logFile, new adt(handler));
    }

}
