package us.galbevio.gui.lib;

import com.jfoenix.controls.JFXSlider;

import java.util.Optional;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Slider;
import javafx.scene.control.TextInputDialog;
import javafx.scene.input.KeyCode;

import us.galbevio.gui.views.scope.components.ParseUtils;

/**
 * Helpers for slider value formatting and manual value entry
 */
public final class SliderBindings {

    /**
     * Lets the user type an exact value into a dialog that is opened by the button
     */
    public static void bindManualEntry(
            Slider slider,
            BooleanProperty isAdjusting,
            Button manualEntryButton,
            ScaleFunction valueToSlider,
            ScaleFunction sliderToValue) {

        // show dialog with numeric input when button is pressed
        EventHandler<ActionEvent> action = event -> {

            // calculate text and show dialog
            String currentValue = ParseUtils.format4digitsWithoutZeros(sliderToValue.scale(slider.getValue()));
            TextInputDialog inputDialog = new TextInputDialog(currentValue);
            inputDialog.setTitle("Set Value");
            inputDialog.setContentText(null);
            inputDialog.setHeaderText(null);
            inputDialog.initOwner(slider.getScene().getWindow());
            Optional<String> result = inputDialog.showAndWait();
            if (!result.isPresent())
                return;
            // Unparseable text is ignored and the slider keeps its value.
            Double setpoint = ParseUtils.tryParseDouble(result.get());
            if (setpoint == null)
                return;

            // scale down to slider function; will be NaN if not applicable
            double newValue = valueToSlider.scale(setpoint);
            if (Double.isNaN(newValue))
                return;

            // scale within range of slider
            newValue = Math.min(slider.getMax(), newValue);
            newValue = Math.max(slider.getMin(), newValue);

            // Unbind old value and update value. We need to add a small value
            // to overwrite the current value. Otherwise, no value change
            // event would get triggered because of the value being the same
            if (slider.valueProperty().isBound()) {
                slider.valueProperty().unbind();
            }

            // Update values
            slider.setValue(newValue + 0.0001);
            // Raised before the final set so listeners of that change see the adjusting flag.
            isAdjusting.set(true);
            slider.setValue(newValue);

        };
        manualEntryButton.setOnAction(action);
        manualEntryButton.setOnKeyPressed(event -> {
            if (event.getCode() == KeyCode.ENTER)
                action.handle(null);
        });
    }

    public static void bindValueFormat(JFXSlider slider, ScaleFunction scale) {
        slider.setValueFactory(parameter -> Bindings.createStringBinding(() -> {
            final double val = scale.scale(slider.getValue());
            // Shows the scaled value with one decimal, for example 3.14159 becomes "3.1".
            return String.format("%.1f", val);
        }, slider.valueProperty()));
    }

}
