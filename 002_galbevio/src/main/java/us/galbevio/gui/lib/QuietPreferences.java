package us.galbevio.gui.lib;

import java.io.PrintStream;
import java.util.prefs.Preferences;

/**
 * Gets user preferences, silencing System.err while the node is looked up if the debug flag is set.
 */
public final class QuietPreferences {

    /**
     * Returns the user preferences node for clazz's package.
     */
    public static Preferences userNode(final Class clazz) {
        if (DebugFlags.isDebug()) {
            // Discard anything printed to System.err while looking up the node
            PrintStream originalErr = System.err;
            try {
                // System.err is global, so other threads writing to it during the lookup are
                // silenced too.
                System.setErr(new PrintStream(java.io.OutputStream.nullOutputStream()));
                return Preferences.userNodeForPackage(clazz);
            } finally {
                // The original stream is restored even if the lookup throws.
                System.setErr(originalErr);
            }
        } else {
            return Preferences.userNodeForPackage(clazz);
        }

    }


}
