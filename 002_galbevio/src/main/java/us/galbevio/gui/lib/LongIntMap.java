package us.galbevio.gui.lib;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;

/**
 * Primitive long to int hash map whose missing keys read as -1.
 */
public final class LongIntMap extends Long2IntOpenHashMap {

    private static final long NO_ENTRY_KEY = -1L;

    /**
     * The argument only tells this constructor apart; every map starts empty with -1 for missing
     * entries.
     */
    LongIntMap(byte unused) {
        defaultReturnValue(-1);
    }

    public long getNoEntryKey() {
        return NO_ENTRY_KEY;
    }

    public int getNoEntryValue() {
        return defaultReturnValue();
    }

}
