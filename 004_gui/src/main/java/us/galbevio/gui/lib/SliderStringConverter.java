/*
 * Converts between slider positions and frequency text by delegating to the presenter's sliderToHz
 * and hzToSlider.
 */
package us.galbevio.gui.lib;

import javafx.util.StringConverter;

import us.galbevio.gui.views.main.MainPresenter;

/**
 * Converts slider positions to and from frequency text
 */
public final class SliderStringConverter extends StringConverter<Double> {

    public SliderStringConverter(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String toString(Double it) {
        return presenter.sliderToHz(true, it) + "";
    }

    @Override
    public Double fromString(String it) {
        // Text that is not a number makes parseDouble throw NumberFormatException.
        return presenter.hzToSlider(Double.parseDouble(it));
    }

    private MainPresenter presenter;
}
