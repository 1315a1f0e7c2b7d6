/*
 * Lists the algorithms an AlgorithmRequest can name: Default is the only constant, getNumber
 * returns 0 for it, and number lookups are handed to AlgorithmTypeHelper.
 */
package us.galbevio.gui.lib;

public enum AlgorithmType implements EnumValue {
    Default("Default");

    private final String name;

    private final int value;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getNumber() {
        return 0;
    }

    public static AlgorithmTypeHelper getHelper() {
        return AlgorithmTypeHelper.INSTANCE;
    }

    public static AlgorithmType fromValue(int number) {
        return AlgorithmTypeHelper.fromValue(number);
    }

    private AlgorithmType(String name) {
        this.name = name;
        this.value = 0;
    }
}
