/*
 * Converts between hertz text and a slider value. fromString parses the text, throwing
 * NumberFormatException on non-numeric input, and maps it with hzToSlider; toString maps the
 * slider value back with sliderToHz.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.views.scope.components.MonitoringController.hzToSlider;
import static us.galbevio.gui.views.scope.components.MonitoringController.sliderToHz;

import javafx.util.StringConverter;

public final class HzSliderConverter extends StringConverter<Double> {

    @Override public final Double fromString(String s) {
        return hzToSlider(Double.parseDouble(s));
    }

    @Override public final String toString(Double object) {
        return sliderToHz(true, object)+"";
    }
}
