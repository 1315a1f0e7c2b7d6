/*
 * Three linearity types, each carrying its name and number. fromNumber and getMap delegate to
 * LinearityTypeMap, which indexes an array by number, so the numbers must stay 0, 1, 2 in
 * declaration order.
 */
package us.galbevio.gui.lib;

public enum LinearityType implements EnumValue {

    NONE("NONE", 0),
    NONIUS("NONIUS", 1),
    NONLINEARITY("NONLINEARITY", 2);

    private LinearityType(final String name, final int number) {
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

    public static LinearityTypeMap getMap() {
        return LinearityTypeMap.INSTANCE;
    }

    public static LinearityType fromNumber(final int number) {
        return LinearityTypeMap.INSTANCE.fromIndex(number);
    }

}
