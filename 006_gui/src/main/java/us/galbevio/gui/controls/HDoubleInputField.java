/*
 * A labelled numeric entry field that compares what the user types against a live feedback value.
 * Text edits are parsed into inputValue, which drives inputValid and, together with feedbackValue
 * and tolerance, inputDifferent. These select an error or warning pseudo-class on the whole field.
 * A formatted feedback readout follows the input. An optional target button, created the first
 * time showTarget turns on, copies a supplied value into the text. The input is disabled while
 * feedback is NaN, which is its starting value.
 */
package us.galbevio.gui.controls;

import atlantafx.base.controls.CustomTextField;

import com.jfoenix.controls.JFXButton;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import java.text.DecimalFormat;
import java.util.function.DoubleSupplier;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

import lombok.Getter;
import lombok.Lombok;
import lombok.Setter;

public class HDoubleInputField extends HBox {

    /**
     * Field initializers, including inputDifferent declared last, all run before this body, so
     * every control and binding used here already exists.
     */
    public HDoubleInputField() {
        // Naming
        Css.addClass(this, "double-input-field");
        Css.addClass(title, "field-name");
        Css.addClass(textInput, "text-input");
        Css.addClass(valueField, "feedback-text");

        // The readout updates when either the feedback value or the format pattern changes.
        valueField.textProperty().bind(TextUtil.asFormattedString(feedbackValue, format));
        // This is true while feedback is NaN, its initial value, so the readout stays hidden and
        // the input stays disabled until a real value arrives.
        BooleanBinding feedbackInvalid = Bindings.createBooleanBinding(() -> Double.isNaN(getFeedbackValue()), feedbackValue);
        valueField.visibleProperty().bind(feedbackInvalid.not());

        // Disable input fields is feedback is invalid
        textInput.disableProperty().bind(feedbackInvalid);

        // Set sizes
        textInput.setPrefWidth(90);
        textInput.setPrefHeight(25);
        title.setWrappingWidth(100);
        valueField.setWrappingWidth(50);

        // Set Layout
        setSpacing(5);
        getChildren().addAll(title, textInput, valueField);
        setAlignment(Pos.CENTER_LEFT);

        // Setup clear button
        TextFieldUtil.setupClearButtonField(textInput);

        // Update input value from text entry
        textInput.textProperty().addListener((obs, old, newValue) ->
                setInputValue(TextUtil.parseDouble(newValue)));

        // Value is valid unless NaN or Infinite (unless allowed by allowInf setting)
        inputValid.bind(Bindings.createBooleanBinding(() -> {
            // The binding recomputes when inputValue or allowInf changes; NaN is always invalid,
            // and an infinite value counts as valid only while allowInf is set.
            double inputValue = getInputValue();
            if (Double.isNaN(inputValue))
                return false;
            if (Double.isInfinite(inputValue))
                return isAllowInf();
            return true;
        }, inputValue, allowInf));

        // Show enabled&visible target feedbackButton, and set feedbackButton to match title width
        showTarget.addListener((obs, old, newValue) -> {
            // showTarget starts false and this listener fires only on change, so the first call
            // has newValue true and builds the button once; later calls only toggle its
            // visibility.
            if (newValue && targetButton == null) {
                targetButton = new JFXButton();
                targetButton.setTooltip(new Tooltip("Populate field with current feedback value"));
                FontAwesomeIconView icon = new FontAwesomeIconView(FontAwesomeIcon.CROSSHAIRS);
                targetButton.setGraphic(icon);
                // Fills the text with the supplier's value in the current pattern, which the text
                // listener then parses back into inputValue.
                targetButton.setOnAction(event ->
                        textInput.setText(decimalFormat.get().format(targetSupplier.getAsDouble())));
                targetButton.disableProperty().bind(feedbackInvalid);
                Css.addClass(targetButton, "sw-Button_Edit");
                Css.addClass(icon, "sw-Icon_Grey");

                // Index 1 places the button between the title and the text input.
                getChildren().add(1, targetButton);

                // Hide it when not visible
                targetButton.managedProperty().bind(targetButton.visibleProperty());
            } else {
                targetButton.setVisible(newValue);
            }
            // The title gives up 15 pixels of wrap width while the button is shown.
            title.setWrappingWidth(newValue ? 85 : 100);
        });

        // Show status based on validity and difference to feedback
        Observables.runOnChange(() -> {
            // Clear invalid formatting if empty
            if (TextUtil.isNullOrBlank(textInput.getText())) {
                pseudoClassStateChanged(Css.CLASS_ERROR, false);
                pseudoClassStateChanged(Css.CLASS_WARNING, false);

            }
            // Value invalid -> error
            else if (!isInputValid()) {
                // Error takes precedence over warning, so an invalid value never shows as
                // different.
                pseudoClassStateChanged(Css.CLASS_ERROR, true);
                pseudoClassStateChanged(Css.CLASS_WARNING, false);
            }
            // Different to feedbackValue -> warning
            else if (isInputDifferent()) {
                // The value is valid but differs from feedback by more than the tolerance, for
                // example 1.002 against feedback 1.0 with tolerance 0.001.
                pseudoClassStateChanged(Css.CLASS_ERROR, false);
                pseudoClassStateChanged(Css.CLASS_WARNING, true);
            }
            // Valid, same as feedbackValue, -> valid
            else {
                pseudoClassStateChanged(Css.CLASS_ERROR, false);
                pseudoClassStateChanged(Css.CLASS_WARNING, false);
            }
        }, textInput.textProperty(), inputValid, inputDifferent);
    }

    /**
     * A null number leaves the text unchanged; otherwise String.valueOf is used rather than the
     * format pattern, so 2.0 becomes "2.0".
     */
    public void setTextNullable(Number number) {
        if (number != null)
            setText(String.valueOf(number));
    }

    public String getTitle() {
        return title.getText();
    }

    public StringProperty titleProperty() {
        return title.textProperty();
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public boolean isAllowInf() {
        return allowInf.get();
    }

    public BooleanProperty allowInfProperty() {
        return allowInf;
    }

    public void setAllowInf(boolean allowInf) {
        this.allowInf.set(allowInf);
    }

    public double getTolerance() {
        return tolerance.get();
    }

    public DoubleProperty toleranceProperty() {
        return tolerance;
    }

    public void setTolerance(double tolerance) {
        this.tolerance.set(tolerance);
    }

    public String getFormat() {
        return format.get();
    }

    public StringProperty formatProperty() {
        return format;
    }

    public void setFormat(String format) {
        this.format.set(format);
    }

    private final BooleanProperty allowInf = new SimpleBooleanProperty(false);
    /**
     * The largest absolute gap between input and feedback before the field counts as different.
     */
    private final DoubleProperty tolerance = new SimpleDoubleProperty(0.001);
    private final StringProperty format = new SimpleStringProperty("#0.###");
    /**
     * Rebuilt whenever the format pattern changes; the target button uses it to fill the text.
     */
    private final ObjectBinding<DecimalFormat> decimalFormat = TextUtil.createDecimalFormat(format);

    public double getFeedbackValue() {
        return feedbackValue.get();
    }

    public DoubleProperty feedbackValueProperty() {
        return feedbackValue;
    }

    public void setFeedbackValue(double feedbackValue) {
        this.feedbackValue.set(feedbackValue);
    }

    /**
     * NaN marks missing feedback, which disables the input and hides the readout.
     */
    private final DoubleProperty feedbackValue = new SimpleDoubleProperty(Double.NaN);

    Text title = new Text();

    public Tooltip getTooltip() {
        return textInput.getTooltip();
    }

    public ObjectProperty<Tooltip> tooltipProperty() {
        return textInput.tooltipProperty();
    }

    public void setTooltip(Tooltip tooltip) {
        textInput.setTooltip(tooltip);
    }

    public String getText() {
        return text.get();
    }

    public StringProperty textProperty() {
        return text;
    }

    public void setText(String text) {
        this.text.set(text);
    }

    public boolean getShowTarget() {
        return showTarget.get();
    }

    public BooleanProperty showTargetProperty() {
        return showTarget;
    }

    public void setShowTarget(boolean showCrosshair) {
        this.showTarget.set(showCrosshair);
    }

    public boolean isInputValid() {
        return inputValid.get();
    }

    public ReadOnlyBooleanProperty inputValidProperty() {
        return inputValid;
    }

    /**
     * Throws with this message until showTarget has first been set true, because the button is
     * created lazily.
     */
    public Button getTargetButton() {
        return Lombok.checkNotNull(targetButton, "Target button is not initialized");
    }

    public double getInputValue() {
        return inputValue.get();
    }

    public DoubleProperty inputValueProperty() {
        return inputValue;
    }

    /**
     * Sets only the number and does not rewrite the text, so the two can disagree until the next
     * edit.
     */
    public void setInputValue(double inputValue) {
        this.inputValue.set(inputValue);
    }

    public Boolean isInputDifferent() {
        return inputDifferent.get();
    }

    public BooleanBinding inputDifferentProperty() {
        return inputDifferent;
    }

    private final DoubleProperty inputValue = new SimpleDoubleProperty(Double.NaN);
    /**
     * Only the binding set up in the constructor writes this value, and it is exposed read-only.
     */
    private final BooleanProperty inputValid = new SimpleBooleanProperty(false);

    @Getter
    CustomTextField textInput = new CustomTextField();
    /**
     * This is the same property object as the text field's, so setText edits the field and
     * triggers parsing and the status update.
     */
    StringProperty text = textInput.textProperty();

    BooleanProperty showTarget = new SimpleBooleanProperty(false);

    /**
     * The value source for the target button; it defaults to the feedback value and can be swapped
     * for another supplier.
     */
    @Setter
    DoubleSupplier targetSupplier = this::getFeedbackValue;

    Text valueField = new Text();

    /**
     * Stays null until showTarget is first turned on.
     */
    Button targetButton = null;
    /**
     * False while the text is blank. Any NaN in the difference makes the comparison false, so
     * missing feedback or unparsed input never counts as different. With feedback 1.0, input
     * 1.0005 and tolerance 0.001, the gap of 0.0005 is within tolerance.
     */
    private final BooleanBinding inputDifferent = Bindings.createBooleanBinding(() ->
                    !TextUtil.isNullOrBlank(textInput.getText()) &&
                            Math.abs(getFeedbackValue() - getInputValue()) > getTolerance(),
            textInput.textProperty(), feedbackValue, inputValue, tolerance);

}
