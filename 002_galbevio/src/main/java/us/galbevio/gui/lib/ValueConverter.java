package us.galbevio.gui.lib;

/**
 * Scales a value (what the slider value factories and edit dialogs take); the static helpers
 * convert between plain doubles and the position and pin value messages.
 */
public interface ValueConverter {

    double TWO_PI = 2 * Math.PI;

    double scale(double value);

    /**
     * Radians of a high resolution position, or NaN when it holds no offset.
     */
    static double toDouble(PositionValue position) {
        if (!position.hasOffset()) return Double.NaN;
        return SocketEndpoint.readHighResPosition(position);
    }

    /**
     * Splits radians into whole revolutions and the remaining offset; NaN is kept as an offset
     * without revolutions.
     */
    static void setValue(PositionValue position, double radians) {
        if (Double.isNaN(radians)) {
            position.reset();
            position.setOffset(Float.NaN);
            return;
        }
        long revolutions = (long) Math.floor(radians / TWO_PI);
        position.setRevolutions(revolutions);
        position.setOffset((float) (radians - revolutions * TWO_PI));
    }

    /**
     * The float value when present, else the integer value; 0 for an absent pin.
     */
    static double read(boolean present, NumericValues value) {
        if (!present) return 0;
        return value.hasFloatValue() ? value.floatValue : value.intValue;
    }

    static void write(NumericValues value, double number) {
        value.setFloatValue((float) number);
    }

}
