/*
 * Names the three ways a trace is drawn and maps each to the CSS class that ConfiguredChartSeries
 * adds to its traces.
 */
package us.galbevio.gui.lib;

/**
 * Line styles of a chart trace
 */
public enum TraceStyle {
    SOLID_LINE,
    DASHED_LINE,
    INDIVIDUAL_POINTS,
    ;

    public final String styleClass() {
        switch (this) {
            case SOLID_LINE:
                return "trace-solid";
            case DASHED_LINE:
                return "trace-dashed";
            case INDIVIDUAL_POINTS:
                return "trace-points";
        }
        return null;
    }
}
