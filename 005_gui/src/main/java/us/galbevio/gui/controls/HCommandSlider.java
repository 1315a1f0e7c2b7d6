/*
 * Builds a slider whose checkbox both titles it and enables manual commands. While unchecked, the
 * slider follows the feedback value clamped to its range. Once checked, the slider is freed and
 * each change calls the handler given to setOnCommandChange. An edit-glyph target button, wired
 * through SliderUtil, is disabled whenever the checkbox is.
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

import us.galbevio.gui.controls.buttons.HTargetButton;

public class HCommandSlider extends VBox {

    /**
     * Fields declared below are still initialized before this body runs, so the setup calls can
     * use the slider, checkbox and onCommandChange.
     */
    public HCommandSlider() {
        setupTargetButton();
        setupSlider();

        Css.addClass(this, "hebi-slider");
        HBox header = Css.addClass(new HBox(enabledCheckbox, new HSpacer(), unitLabel), "hebi-slider-header");
        getChildren().addAll(header, slider);
    }

    // Header control
    private final CheckBox enabledCheckbox = Css.addClass(new JFXCheckBox(), "sw-Block_SubTitle");
    private final Text unitLabel = Css.addClass(new Text(), "sw-Block_Value");

    // Slider control
    private final HTargetButton targetButton = new HTargetButton();
    private final JFXSlider slider = Css.addClass(new JFXSlider(), "mo-Monitoring_Slider");
    private final DoubleProperty feedbackValue = new SimpleDoubleProperty(Double.NaN);
    private void setupTargetButton() {
        Tooltip targetButtonTooltip = new Tooltip();
        // The tooltip tracks the title, lower-cased in English: a title of "Position" gives "Set
        // specific position...".
        StringBinding specificText = Bindings.createStringBinding(
                () -> "Set specific " + getTitle().toLowerCase(Locale.ENGLISH) + "...",
                titleProperty()
        );
        targetButtonTooltip.textProperty().bind(specificText);
        targetButton.setTooltip(targetButtonTooltip);
        targetButton.setGlyphName("EDIT");

        // Connects the slider, the checkbox's selected state and the button through SliderUtil,
        // with identity lambdas for both conversions.
        SliderUtil.setupTargetButton(
                slider, enabledCheckbox.selectedProperty(), targetButton,
                d -> d, d -> d
        );
        // Follows disabled, not selected, so the button is usable whenever the checkbox itself is.
        targetButton.disableProperty().bind(enabledCheckbox.disabledProperty());
    }

    private void setupSlider() {

        // Display current value on thumb
        SliderUtil.setValueLabelFactory(slider, d -> d);

        // Set the current command to the feedback value when no change is made. That way
        // no commands are sent by accident.
        DoubleBinding clampedCommand = Bindings.createDoubleBinding(() -> {
            // NaN, the initial feedback, maps to 0; other values clamp to the slider range, e.g.
            // with min 0 and max 10 a feedback of 12.5 gives 10. Only feedbackValue is a
            // dependency, so min and max are read at the next feedback change.
            double value = feedbackValue.get();
            if (Double.isNaN(value))
                return 0.0d;
            else if (value > slider.getMax())
                return slider.getMax();
            else if (value < slider.getMin())
                return slider.getMin();
            else
                return value;
        }, feedbackValue);

        // Invoke external listener on change
        InvalidationListener commandChangeListener = (observable) -> onCommandChange.run();

        // Bind proper value to slider
        Observables.runOnChange(() -> {
            // Enabling unbinds first so the user can drag, starting from the last clamped feedback
            // value.
            if (isEnabled()) {
                slider.valueProperty().unbind();
                // The listener reads the onCommandChange field on each call, so a handler set
                // later still applies.
                slider.valueProperty().addListener(commandChangeListener);
            } else {
                // Removing the listener before binding keeps the binding's own value updates from
                // reaching onCommandChange.
                slider.valueProperty().removeListener(commandChangeListener);
                slider.valueProperty().bind(clampedCommand);
            }
        }, enabledProperty());

    }

    // ================================================
    // Public API

    public boolean isEnabled() {
        return enabledProperty().get();
    }

    /**
     * Enabled state is the checkbox's selected state, just as the title is its text.
     */
    public BooleanProperty enabledProperty() {
        return enabledCheckbox.selectedProperty();
    }

    public void setEnabled(boolean value) {
        enabledProperty().set(value);
    }

    public String getTitle() {
        return titleProperty().get();
    }

    public StringProperty titleProperty() {
        return enabledCheckbox.textProperty();
    }

    public void setTitle(String value) {
        titleProperty().set(value);
    }

    public double getFeedbackValue() {
        return feedbackValue.get();
    }

    public DoubleProperty feedbackValueProperty() {
        return feedbackValue;
    }

    public void setFeedbackValue(double value) {
        feedbackValue.set(value);
    }

    public JFXSlider getSlider() {
        return slider;
    }

    // External logic goes here
    private Runnable onCommandChange = () -> {};

    /**
     * The default handler is a no-op; passing null would make the listener throw on the next
     * slider change while enabled.
     */
    public void setOnCommandChange(Runnable onCommandChange) {
        this.onCommandChange = onCommandChange;
    }

}
