/*
 * Converts between frequency text in hertz and slider positions for JavaFX controls, passing both
 * directions to MonitoringController.
 */
package us.galbevio.gui.lib;

import javafx.util.StringConverter;

import us.galbevio.gui.views.scope.components.MonitoringController;

public final class FrequencySliderConverter extends StringConverter<Double> {

    @Override
    public final Double fromString(String s) {
        // Text that is not a number throws NumberFormatException here.
        double hz = Double.parseDouble(s);
        return MonitoringController.hzToSlider(hz);
    }

    @Override
    public final String toString(Double obj) {
        return "" + MonitoringController.sliderToHz(true, obj);
    }
}
