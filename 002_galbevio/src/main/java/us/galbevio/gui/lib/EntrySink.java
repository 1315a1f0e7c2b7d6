/*
 * Forwards every accumulate call to the owning solver's addEntry, which files it into the reduced
 * system.
 */
package us.galbevio.gui.lib;

/**
 * Simple routing facade used by QuinticSplineFiller
 */
final class EntrySink implements EntrySinkApi {

    private BaseSplineSolver coefFiller;

    EntrySink(BaseSplineSolver owner) {
        this.coefFiller = owner;
    }

    @Override
    public final void accumulate(int row, int col, double val) {
        coefFiller.addEntry(row, col, val);
    }

}
