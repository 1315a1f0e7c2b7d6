/*
 * Holds the shared store factory used by PreferenceStore2.forClass; null until installed.
 */
package us.galbevio.gui.lib;

import java.util.function.Function;

public final class PreferenceStoreFactory {
    static Function<Class<?>, PreferenceStore2> factory = null;
}
