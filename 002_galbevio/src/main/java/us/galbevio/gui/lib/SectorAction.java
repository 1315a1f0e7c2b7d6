/*
 * Five sector actions, numbered 0 to 4 in declaration order. fromNumber and getMap go to
 * SectorActionMap, whose array lookup relies on each number equalling its index, so fromNumber(5)
 * returns null.
 */
package us.galbevio.gui.lib;

public enum SectorAction implements EnumValue {

    NONE("NONE", 0),
    CLEAR("CLEAR", 1),
    READ_SECTOR("READ_SECTOR", 2),
    WRITE_SECTOR("WRITE_SECTOR", 3),
    PERSIST_TABLE("PERSIST_TABLE", 4);

    private SectorAction(final String name, final int number) {
        this.name = name;
        this.number = number;
    }

    @Override
    public final String getName() {
        return name;
    }

    private final String name;

    @Override
    public final int getNumber() {
        return number;
    }

    private final int number;

    public static SectorActionMap getMap() {
        return SectorActionMap.INSTANCE;
    }

    public static SectorAction fromNumber(final int number) {
        return SectorActionMap.INSTANCE.fromIndex(number);
    }

}
