/*
 * Lets a slider show hertz: toString turns a slider position into hertz text, and fromString turns
 * typed hertz back into a position.
 */
package us.galbevio.gui.lib;

import javafx.util.StringConverter;

import us.galbevio.gui.views.scope.components.MonitoringController;

/**
 * Converts slider positions to hz text and back
 */
public final class HzSliderConverter extends StringConverter<Double> {

    @Override
    public final Double fromString(final String s) {
        // Non-numeric text makes parseDouble throw NumberFormatException.
        return MonitoringController.hzToSlider(Double.parseDouble(s));
    }

    @Override
    public final String toString(final Double hz) {
        return "" + MonitoringController.sliderToHz(true, hz);
    }
}
