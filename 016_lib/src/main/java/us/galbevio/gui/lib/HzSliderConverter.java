/*
 * Lets a slider show frequencies as text by delegating both directions to MonitoringController's
 * conversions between Hz and slider position.
 */
package us.galbevio.gui.lib;

import javafx.util.StringConverter;

import us.galbevio.gui.views.scope.components.MonitoringController;

/**
 * Converts between slider positions and frequencies in Hz
 */
public final class HzSliderConverter extends StringConverter<Double> {

    @Override
    public final Double fromString(String string) {
        // A string that is not a number makes parseDouble throw NumberFormatException.
        return MonitoringController.hzToSlider(Double.parseDouble(string));
    }

    @Override
    public final String toString(Double sliderValue) {
        return "" + MonitoringController.sliderToHz(true, sliderValue);
    }

}
