/*
 * Maps numbers and names to SectorAction. fromIndex reads a five-slot array after a bounds check
 * and returns null outside 0 to 4.
 */
package us.galbevio.gui.lib;

/** Precondition: sorted by number */
enum SectorActionMap implements EnumLookup {

    INSTANCE;

    public static SectorAction fromIndex(final int index) {
        if (index < 0 || index >= values.length) {
            return null;
        }
        return values[index];
    }

    /**
     * Slot i holds the action whose number is i.
     */
    private static final SectorAction[] values = new SectorAction[5];

    static {
        values[0] = SectorAction.NONE;
        values[1] = SectorAction.CLEAR;
        values[2] = SectorAction.READ_SECTOR;
        values[3] = SectorAction.WRITE_SECTOR;
        values[4] = SectorAction.PERSIST_TABLE;

    }

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
        // Each name has a distinct length (4, 5, 11, 12, 13), so the switch selects at most one
        // candidate and a single comparison settles the match. An unlisted length, such as 6,
        // falls through to null.
        switch (name.length()) {
            case 4: {
                if (Strings.contentEquals("NONE", name)) {
                    return SectorAction.NONE;
                }
                break;
            }
            case 5: {
                if (Strings.contentEquals("CLEAR", name)) {
                    return SectorAction.CLEAR;
                }
                break;
            }
            case 11: {
                if (Strings.contentEquals("READ_SECTOR", name)) {
                    return SectorAction.READ_SECTOR;
                }
                break;
            }
            case 12: {
                if (Strings.contentEquals("WRITE_SECTOR", name)) {
                    return SectorAction.WRITE_SECTOR;
                }
                break;
            }
            case 13: {
                if (Strings.contentEquals("PERSIST_TABLE", name)) {
                    return SectorAction.PERSIST_TABLE;
                }
                break;
            }
        }
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(final int number) {
        // Delegates to fromIndex, the same lookup fromNumber uses.
        return fromIndex(number);
    }

}
