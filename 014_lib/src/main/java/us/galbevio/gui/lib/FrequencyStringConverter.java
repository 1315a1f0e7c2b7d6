/*
 * Converts a slider position to its frequency text and back, delegating both mappings to
 * MonitoringController.
 */
package us.galbevio.gui.lib;

import javafx.util.StringConverter;

import us.galbevio.gui.views.scope.components.MonitoringController;

public final class FrequencyStringConverter extends StringConverter<Double> {
    @Override
    public final String toString(Double freq) {
        return "" + MonitoringController.sliderToHz(true, freq);
    }

    @Override
    public final Double fromString(String freqString) {
        // Text that is not a number makes parseDouble throw NumberFormatException.
        return MonitoringController.hzToSlider(Double.parseDouble(freqString));
    }
}
