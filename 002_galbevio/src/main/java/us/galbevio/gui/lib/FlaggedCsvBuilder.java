/*
 * A CsvBuilder with a fixed enabled flag; clear is overridden only so that chained calls keep the
 * subclass type.
 */
package us.galbevio.gui.lib;

public final class FlaggedCsvBuilder extends CsvBuilder {

    public FlaggedCsvBuilder(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean enabled;

    @Override
    public final FlaggedCsvBuilder clear() {
        super.clear();
        return this;
    }

}
