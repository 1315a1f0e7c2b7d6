/*
 * Wires sliders to observable data. Range and increments follow bindings whose missing bounds fall
 * back to defaults or padding, and a JFoenix slider's indicator shows a scaled value. A button
 * opens a dialog whose typed value is scaled, clamped and pushed into the slider, and a read-only
 * value can be filtered so small jitter is dropped. The range methods bind min, max, block
 * increment and major tick unit, so those can no longer be set directly afterwards.
 */
package us.galbevio.gui.controls;

import com.jfoenix.controls.JFXSlider;

import java.util.Optional;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Slider;
import javafx.scene.control.TextInputDialog;
import javafx.scene.input.KeyCode;

public class SliderUtil {

    /* ----------------------- Bind Slider Range To Observables ----------------------- */

    public static void bindSliderRange(
            final Slider modeSlider,
            final ReadOnlyDoubleProperty rangeMin,
            final ReadOnlyDoubleProperty rangeMax,
            final ReadOnlyDoubleProperty defaultMin,
            final ReadOnlyDoubleProperty defaultMax,
            final double padding) {
        // Example with padding 2: if rangeMin is NaN and defaultMin is 0, min becomes -2; if
        // defaultMin is 5, min becomes 5; max mirrors this with +2.
        bindSliderRange(modeSlider,
                createDefaultableBinding(rangeMin, defaultMin, -padding),
                createDefaultableBinding(rangeMax, defaultMax, padding));
    }

    public static void bindSliderRange(final Slider modeSlider,
                                       final DoubleBinding minBinding,
                                       final DoubleBinding maxBinding) {

        // Range of slider
        final DoubleBinding rangeBinding = maxBinding.subtract(minBinding);
        final int resolutionDivisor = 1000;
        final int tickMarkTimeDivisor = 4;
        final int minorTickCount = 3;

        // Slider increments
        final DoubleBinding blockIncrementBinding = rangeBinding.divide(resolutionDivisor);
        // Example: min -5 and max 5 give range 10, block increment 0.01 and major tick 2.5 with 3
        // minor ticks between; a range of zero or less uses 0.001 as the tick unit.
        final DoubleBinding majorTickUnitBinding = Bindings.when(rangeBinding.greaterThan(0))
                .then(rangeBinding.divide(tickMarkTimeDivisor))
                .otherwise(.001);

        // Bind values
        modeSlider.maxProperty().bind(maxBinding);
        modeSlider.minProperty().bind(minBinding);
        modeSlider.blockIncrementProperty().bind(blockIncrementBinding);
        modeSlider.majorTickUnitProperty().bind(majorTickUnitBinding);
        modeSlider.setMinorTickCount(minorTickCount);

    }

    private static DoubleBinding createDefaultableBinding(
            final ReadOnlyDoubleProperty mainProperty,
            final ReadOnlyDoubleProperty fallbackProperty,
            final double fallbackValue) {
        // Checked when the binding is built, so a non-finite padding fails at setup rather than on
        // a later update.
        if (!Double.isFinite(fallbackValue)) throw new IllegalArgumentException("Default value must be finite");

        return Bindings.createDoubleBinding(() -> {
            final double mainValue = mainProperty.get();
            if (Double.isFinite(mainValue)) return mainValue;
            final double fallbackSelfValue = fallbackProperty.get();
            // A fallback property of zero counts as unset just like NaN or infinity, so the
            // padding value is used then.
            if (fallbackSelfValue == 0 || !Double.isFinite(fallbackSelfValue)) return fallbackValue;
            return fallbackSelfValue;
        }, mainProperty, fallbackProperty);
    }

    /* ----------------------- Slider Visual Indicator ----------------------- */

    public static void setValueLabelFactory(JFXSlider slider, DoubleConverter converterFactory) {
        // String.format with no locale uses the default locale, so the decimal separator varies; a
        // scaled 12.345 shows as 12.3.
        slider.setValueFactory(s -> Bindings.createStringBinding(
                () -> String.format("%.1f",
                        converterFactory.scale(s.getValue())),
                s.valueProperty()
        ));
    }

    /* ----------------------- Text Input Button ----------------------- */

    public static void setupTargetButton(
            final Slider slider,
            final BooleanProperty valueSetCoercer,
            final Button button,
            final DoubleConverter inputScaler,
            final DoubleConverter outputScaler) {

        // Build Input Field Action
        EventHandler<ActionEvent> actionHandler = e -> {

            // Open a window to update / set value
            final String initialValue = TextUtil.format4digitsWithoutZeros(outputScaler.scale(slider.getValue()));
            // Prefilled with the slider value passed through outputScaler and formatted by
            // TextUtil.
            TextInputDialog dialog = new TextInputDialog(initialValue);
            dialog.setTitle("Set Value");
            dialog.setContentText(null);
            dialog.setHeaderText(null);
            // The slider must be in a scene with a window when the button fires, or this line
            // throws.
            dialog.initOwner(slider.getScene().getWindow());
            Optional<String> result = dialog.showAndWait();

            // Act on user input
            if (result.isEmpty()) return;
            final double wantedValue = TextUtil.parseDouble(result.get());
            if (Double.isNaN(wantedValue)) return;
            final double wantedValueInternal = inputScaler.scale(wantedValue);
            if (Double.isNaN(wantedValueInternal)) return;

            // Bound value between min and max
            final double cappedValue = Math.min(slider.getMax(), wantedValueInternal);
            // Example: with range 0 to 10, an internal value of 15 ends at 10 and -3 ends at 0.
            final double finalValue = Math.max(slider.getMin(), cappedValue);

            // Release slider
            if (slider.valueProperty().isBound()) slider.valueProperty().unbind();
            // Force a value change even if the value set is the same
            double epsilon = 0.0001;
            // Setting a nearby value first makes the next set a real change, so listeners fire
            // even when the typed value equals the current one.
            slider.setValue(finalValue + epsilon);
            // Let slider know that we set value
            valueSetCoercer.set(true);
            slider.setValue(finalValue);
        };

        // Add input events
        button.setOnAction(actionHandler);
        button.setOnKeyPressed(e -> {
            if (e.getCode() == KeyCode.ENTER) {
                // The handler ignores its event, so passing null on Enter behaves like a click.
                actionHandler.handle(null);
            }
        });
    }

    /* ----------------------- Remove Noise ----------------------- */

    public static ReadOnlyDoubleProperty removeNoise(ReadOnlyDoubleProperty noisyValue, double threshold) {
        SimpleDoubleProperty cleanedValue = new SimpleDoubleProperty(noisyValue.get());
        // Comparing bits treats NaN as equal to NaN, which == would not. A NaN on either side
        // makes the difference NaN and NaN < threshold false, so moves into or out of NaN always
        // pass, and with threshold 0 every change passes. Example with threshold 0.5: from 10, a
        // reading of 10.3 is dropped and 10.6 is taken.
        noisyValue.addListener(o -> {

            // Get latest noisy value
            double currNoisy = noisyValue.get();

            // Get latest cleaned value
            double currClean = cleanedValue.get();

            // Skip update if no change
            if (Double.doubleToLongBits(currNoisy) == Double.doubleToLongBits(currClean)) return;

            // Retain current value if new update is within threshold
            if (Math.abs(currClean - currNoisy) < threshold) return;

            // Large change, notify properties
            cleanedValue.set(currNoisy);
        });
        return cleanedValue;
    }

}
