/*
 * A titled slider that either sends user commands or mirrors feedback, switched by its checkbox.
 * The checkbox supplies both the title and the enabled state. When enabled, the slider is free and
 * every value change calls onCommandChange. When disabled, it is bound to the feedback value
 * clamped into its range. A target button is wired to the slider and the enabled state through
 * SliderUtil.
 */
package us.galbevio.gui.controls;

import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXSlider;

import java.util.Locale;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import lombok.Getter;
import lombok.Setter;

import us.galbevio.gui.controls.buttons.HTargetButton;

public class HCommandSlider extends VBox {

    /**
     * Field initializers run before this body, so the slider, checkbox and targetButton already
     * exist here even though they are declared below.
     */
    public HCommandSlider() {
        setupTargetButton();
        setupSlider();

        Css.addClass(this, "hebi-slider");
        HBox header = Css.addClass(new HBox(enabledCheckbox, new HSpacer(), unitLabel), "hebi-slider-header");
        getChildren().addAll(header, slider);
    }

    private final CheckBox enabledCheckbox = Css.addClass(new JFXCheckBox(), "sw-Block_SubTitle");
    private final Text unitLabel = Css.addClass(new Text(), "sw-Block_Value");

    private final HTargetButton targetButton = new HTargetButton();
    private void setupTargetButton() {
        // Tooltip
        Tooltip tooltip = new Tooltip();
        // The tooltip follows the title, so the title "Velocity" gives "Set specific velocity...".
        StringBinding tooltipText = Bindings.createStringBinding(
                () -> "Set specific " + getTitle().toLowerCase(Locale.ENGLISH) + "...", titleProperty());
        tooltip.textProperty().bind(tooltipText);
        targetButton.setTooltip(tooltip);

        // Icon
        targetButton.setGlyphName("EDIT");

        // Bindings
        SliderUtil.setupTargetButton(slider, enabledProperty(), targetButton, d -> d, d -> d);
        // The button follows the checkbox's disabled state, not whether the box is checked.
        targetButton.disableProperty().bind(enabledCheckbox.disabledProperty());
    }

    @Getter
    private final JFXSlider slider = Css.addClass(new JFXSlider(), "mo-Monitoring_Slider");
    private final DoubleProperty feedbackValue = new SimpleDoubleProperty(Double.NaN);
    private void setupSlider() {
        SliderUtil.setValueLabelFactory(slider, d -> d);

        // NaN feedback shows as 0, and out-of-range feedback sticks to the nearest end; with a
        // range of -1 to 1, feedback of 2.5 shows as 1.
        DoubleBinding feedbackValueBinding = Bindings.createDoubleBinding(() -> {
            double value = feedbackValue.get();
            if (Double.isNaN(value))
                return 0.0;
            if (value > slider.getMax())
                return slider.getMax();
            if (value < slider.getMin())
                return slider.getMin();
            return value;
        }, feedbackValue);

        // The lambda reads the field on every call, so a handler set later through the setter is
        // still used.
        InvalidationListener onSliderChange = observable -> onCommandChange.run();
        Observables.runOnChange(() -> {
            if (isEnabled()) {
                // The binding must be dropped before the user can move the slider, because a bound
                // value property cannot be set.
                slider.valueProperty().unbind();
                slider.valueProperty().addListener(onSliderChange);
            } else {
                // The listener is removed before binding, so updates driven by feedback never
                // reach onCommandChange.
                slider.valueProperty().removeListener(onSliderChange);
                slider.valueProperty().bind(feedbackValueBinding);
            }
        }, enabledProperty());
    }
    @Setter
    private Runnable onCommandChange = () -> {};

    public boolean isEnabled() {
        return enabledProperty().get();
    }

    public BooleanProperty enabledProperty() {
        return enabledCheckbox.selectedProperty();
    }

    public void setEnabled(boolean enabled) {
        enabledProperty().set(enabled);
    }

    public String getTitle() {
        return titleProperty().get();
    }

    public StringProperty titleProperty() {
        return enabledCheckbox.textProperty();
    }

    public void setTitle(String title) {
        titleProperty().set(title);
    }

    public double getFeedbackValue() {
        return feedbackValue.get();
    }

    public DoubleProperty feedbackValueProperty() {
        return feedbackValue;
    }

    public void setFeedbackValue(double feedbackValue) {
        this.feedbackValue.set(feedbackValue);
    }

}
