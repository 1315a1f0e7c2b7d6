package us.galbevio.gui.lib;

import java.util.function.BooleanSupplier;

import javafx.scene.control.Control;

import org.controlsfx.validation.ValidationResult;
import org.controlsfx.validation.Validator;

/**
 * Validator that ignores the control's value and asks its condition each time it runs. It returns
 * a "value changed" warning when the condition holds and no message otherwise.
 */
final class SupplierValidator<T> implements Validator<T> {

    SupplierValidator(BooleanSupplier condition) {
        this.condition = condition;
    }

    @Override
    public final ValidationResult apply(Control control, T value) {
        return ValidationResult.fromWarningIf(control, "value changed", condition.getAsBoolean());
    }

    private BooleanSupplier condition;
}
