/*
 * Classifies a file from its first four bytes: a LogFormat tag means Hebilog, the characters HEBI
 * mean Mapslog, and anything else or a read error means Unknown.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public enum LogType {
    Unknown,
    Hebilog,
    Mapslog;

    public static LogType detect(File file) {
        try (InputStream in = new FileInputStream(file)) {
            int a = in.read();
            int b = in.read();
            int c = in.read();
            int d = in.read();
            // Bytes combine big-endian, so 0x73, 0xB1, 0x00, 0x01 give FeedbackFormat.
            int format = (a << 24) + (b << 16) + (c << 8) + d;
            if (format == LogFormat.FeedbackFormat
                    | format == LogFormat.InfoFormat
                    | format == LogFormat.StartTimeFormat
                    | format == LogFormat.AddressMapFormat
                    | format == LogFormat.AbsoluteTimeOffsetFormat) {
                return Hebilog;
            } else if (a == 'H' && b == 'E' && c == 'B' && d == 'I') {
                return Mapslog;
            } else {
                return Unknown;
            }
        } catch (IOException e) {
            // Missing or unreadable files are reported as Unknown instead of throwing.
            return Unknown;
        }
    }

}
