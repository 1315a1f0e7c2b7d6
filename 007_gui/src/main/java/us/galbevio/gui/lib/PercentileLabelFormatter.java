/*
 * Turns an axis scale back into a percent label through scaleToPercent and drops a trailing ".0",
 * so 10 becomes "90%". Each label is kept in PercentileAxis's shared weak map. Parsing a label
 * back always throws.
 */
package us.galbevio.gui.lib;

import javafx.util.StringConverter;

final class PercentileLabelFormatter extends StringConverter<Number> {

    @Override
    public String toString(Number object) {
        return PercentileAxis.labelCache.computeIfAbsent(object, o -> {

            // Labels are cached per tick value
            String percentileLabel = String.valueOf(PercentileChart.scaleToPercent(o.doubleValue()));
            if (percentileLabel.endsWith(".0")) {
                percentileLabel = percentileLabel.substring(0, percentileLabel.length() - 2);
            }
            return percentileLabel + "%";
        });
    }

    @Override
    public Number fromString(String string) {
        throw new IllegalStateException("not implemented");
    }

}
