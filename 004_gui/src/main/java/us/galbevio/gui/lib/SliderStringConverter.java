package us.galbevio.gui.lib;

import javafx.util.StringConverter;

import us.galbevio.gui.views.scope.ScopePresenter;
import us.galbevio.gui.views.scope.components.MonitoringController;

/**
 * Converts slider positions to and from frequency text
 */
public final class SliderStringConverter extends StringConverter<Double> {

    public SliderStringConverter(ScopePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String toString(Double it) {
        // The true flag is passed through to sliderToHz unchanged. The conversion stands in the
        // monitoring tab (004's scope presenter held it).
        return MonitoringController.sliderToHz(true, it) + "";
    }

    @Override
    public Double fromString(String it) {
        // Text that is not a number throws NumberFormatException from parseDouble.
        return MonitoringController.hzToSlider(Double.parseDouble(it));
    }

    private ScopePresenter presenter;
}
