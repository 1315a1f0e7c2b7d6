/*
 * Builds ControlsFX validation for fields that mirror a reference value, warning when the user's
 * input differs from that reference. Each validator factory pairs a BooleanSupplier with a
 * refresher listener on the reference property, so validation re-runs when the reference changes
 * even if the user has not typed. errorStateProperty and warningStateProperty turn a
 * ValidationSupport's results into booleans suited to FxUtils.bindDisable.
 */
package us.galbevio.gui.lib;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Optional;
import java.util.function.BooleanSupplier;

import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import org.controlsfx.control.textfield.CustomTextField;
import org.controlsfx.control.textfield.TextFields;
import org.controlsfx.validation.ValidationResult;
import org.controlsfx.validation.ValidationSupport;
import org.controlsfx.validation.Validator;
import org.controlsfx.validation.decoration.StyleClassValidationDecoration;

import us.galbevio.gui.views.scope.components.ParseUtils;

public final class ValidationHelper {

    public static ValidationSupport createValidationSupport() {
        ValidationSupport support = new ValidationSupport();
        // Validation state is shown through style classes on the control.
        support.setValidationDecorator(new StyleClassValidationDecoration());
        return support;
    }

    public static <T> Validator<T> bindComboBoxValidator(ComboBox<T> comboBox, ReadOnlyObjectProperty<T> property, T invalidState) {
        // re-set the combo box value whenever the property changes so that the validation gets refreshed
        property.addListener(new ComboBoxRefresher<>(comboBox));

        // warn if the selection differs from the property and neither is the default element
        BooleanSupplier valid = () -> {
            T newValue = comboBox.getSelectionModel().getSelectedItem();
            // Identity comparison is used, so selecting B while the property holds A warns. A null
            // or invalidState value on either side never warns.
            if (newValue == null || newValue == invalidState) return false;
            if (property.get() == null || property.get() == invalidState) return false;
            return newValue != property.get();
        };
        return new SupplierValidator<>(valid);
    }

    public static ObservableBooleanValue errorStateProperty(ValidationSupport support) {
        // Starts false and changes only after the support produces its first validation result.
        final SimpleBooleanProperty error = new SimpleBooleanProperty(false);
        support.validationResultProperty().addListener((o, oldState, newState) -> {
            error.set(!newState.getErrors().isEmpty());
        });
        return error;
    }

    public static ObservableBooleanValue warningStateProperty(ValidationSupport support) {
        final SimpleBooleanProperty warning = new SimpleBooleanProperty(false);
        support.validationResultProperty().addListener((o, oldState, newState) -> {
            warning.set(!newState.getWarnings().isEmpty());
        });
        return warning;
    }

    public static Validator<String> numericToleranceValidator(final TextField control,
                                                             final Validator<String> mandatoryFilter,
                                                             final ReadOnlyDoubleProperty referenceProperty,
                                                             final double tolerance) {
        BooleanSupplier changeDetection = () -> {
            // An empty field, a NaN reference, unparsable text, or a NaN difference such as
            // infinity minus infinity counts as unchanged and gives no warning.
            if (control.getText().isEmpty()) return false;
            if (Double.isNaN(referenceProperty.get())) return false;

            Double newValue = ParseUtils.tryParseDouble(control.getText());
            if (newValue == null) return false;
            if (Double.isNaN(newValue - referenceProperty.get())) return false;

            // fuzzy comparison within the given tolerance
            double value = newValue;
            double reference = referenceProperty.get();
            boolean nearEqual;
            // For example, with tolerance 0.1 and reference 1.0, text 1.05 differs by 0.05 and
            // gives no warning, while 2 differs by 1 and warns; when the difference is infinite,
            // only exact equality counts as near.
            if (Double.isFinite(value - reference)) {
                // The tolerance is only checked here, so a negative or NaN tolerance fails only
                // when a finite comparison is made.
                if (!(tolerance >= 0.0)) {
                    throw new IllegalArgumentException("tolerance (" + tolerance + ") must be >= 0");
                }
                nearEqual = Math.copySign(value - reference, 1.0) <= tolerance || value == reference
                        || (Double.isNaN(value) && Double.isNaN(reference));
            } else {
                nearEqual = value == reference || (Double.isNaN(value) && Double.isNaN(reference));
            }
            return !nearEqual;
        };
        referenceProperty.addListener(new TextFieldRefresher(control));
        // Errors from mandatoryFilter take precedence; the change warning is added only when that
        // filter reported no errors.
        return (target, text) -> {
            ValidationResult result = mandatoryFilter.apply(target, text);
            if (result.getErrors().isEmpty()) {
                result = result.addWarningIf(target, "", changeDetection.getAsBoolean());
            }
            return result;
        };
    }


    public static void addClearButton(CustomTextField textField) {
        try {
            // invoke the non-public setup method via reflection
            Optional<Method> setupClearButtonField = Arrays.stream(TextFields.class.getDeclaredMethods())
                    .filter(m -> "setupClearButtonField".equalsIgnoreCase(m.getName()))
                    .findFirst();
            // The first declared TextFields method with this name, ignoring case, is used; if none
            // exists, the field gets no clear button and nothing is reported.
            if (setupClearButtonField.isPresent()) {
                setupClearButtonField.get().setAccessible(true);
                setupClearButtonField.get().invoke(null, textField, textField.rightProperty());
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures are printed instead of propagated, so the field stays usable
            // without a clear button.
            System.err.println("Failed to add clearing functionality to text field");
        }
    }

}
