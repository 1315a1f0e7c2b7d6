/*
 * Enumerates the result codes Unknown, Success and OtherError as 0, 1 and 2, each with a display
 * name equal to its constant. Number and name lookups, and the converter StatusMessage uses for
 * keyed reads and writes, all go through StatusCodeMap.
 */
package us.galbevio.gui.lib;

public enum StatusCode2
        implements EnumValue {

    Unknown("Unknown", 0),
    Success("Success", 1),
    OtherError("OtherError", 2),
    ;

    private final String name;
    private final int number;

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }

    StatusCode2(final String name, final int number) {
        this.name = name;
        this.number = number;
    }

    public static StatusCodeMap converter() {
        return StatusCodeMap.INSTANCE;
    }

    public static StatusCode2 forNumber(final int number) {
        return StatusCodeMap.forNumber(number);
    }

}
