/*
 * Makes ReportWriter open its CSV output with DiskWriter.openExtended; forView picks it for Full.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final class FullReportWriter extends ReportWriter {

    @Override
    protected final DiskWriter openWriter(String filename) throws IOException {
        return DiskWriter.openExtended(filename);
    }

}
