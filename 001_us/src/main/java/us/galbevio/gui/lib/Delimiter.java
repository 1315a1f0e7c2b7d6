/*
 * Pairs a delimiter symbol with a positive distance. of returns one shared instance for ":" and a
 * new instance for any other symbol, both with distance 2, and a null symbol fails before any
 * instance is made.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkArgument;
import static us.galbevio.gui.lib.Checks.checkNotNull;

public final class Delimiter {

    public static Delimiter of(String delimiterSymbol) {
        if (checkNotNull(delimiterSymbol).equals(":")) {
            return defaultInstance;
        }

        return new Delimiter(delimiterSymbol, 2);
    }

    final String symbol;
    final int distance;

    private Delimiter(String delimiterSymbol, int spaceInMilli) {
        checkArgument(spaceInMilli > 0, "distance must be positive");
        this.symbol = delimiterSymbol;
        this.distance = spaceInMilli;
    }

    private static final Delimiter defaultInstance = new Delimiter(":", 2);
    private static final Delimiter fastDefaultInstance = new Delimiter(":", 4);

}
