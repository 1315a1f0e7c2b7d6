/*
 * Makes ReportWriter open its CSV output with DiskWriter.openBasic; forView picks it for Simple.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final class SimpleReportWriter extends ReportWriter {

    @Override
    protected final DiskWriter openWriter(String filename) throws IOException {
        return DiskWriter.openBasic(filename);
    }

}
