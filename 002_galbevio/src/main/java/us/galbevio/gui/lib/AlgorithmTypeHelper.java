/*
 * Single-instance lookup that turns names and numbers into AlgorithmType constants and returns
 * null for anything it does not know.
 */
package us.galbevio.gui.lib;

enum AlgorithmTypeHelper implements EnumLookup {
    INSTANCE;

    private static final AlgorithmType[] constants = new AlgorithmType[] {
        AlgorithmType.Default
    };

    @Override
    public EnumValue findValueByName(CharSequence name) {
        // A name whose length is not 7 cannot be Default, so it is rejected before the content
        // comparison.
        if (name.length() != 7) return null;
        if (Strings.contentEquals("Default", name)) {
            return AlgorithmType.Default;
        }
        return null;
    }

    @Override
    public EnumValue findValueByNumber(int number) {
        return fromValue(number);
    }

    public static AlgorithmType fromValue(int value) {
        // Negative or too-large numbers return null instead of indexing past the array; with one
        // constant, only 0 succeeds.
        if (value < 0 || value >= constants.length) return null;
        return constants[value];
    }
}
