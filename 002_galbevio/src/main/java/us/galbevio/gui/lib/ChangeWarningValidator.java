/*
 * Validator that puts a "value changed" warning on the control whenever the supplied condition is
 * true. The condition is asked afresh on every apply, so it must read current state rather than a
 * captured value.
 */
package us.galbevio.gui.lib;

import java.util.function.BooleanSupplier;

import javafx.scene.control.Control;

import org.controlsfx.validation.ValidationResult;
import org.controlsfx.validation.Validator;

final class ChangeWarningValidator implements Validator {

    private BooleanSupplier condition;

    ChangeWarningValidator(final BooleanSupplier condition) {
        this.condition = condition;
    }

    @Override
    public final Object apply(final Object control, final Object value) {
        return ValidationResult.fromWarningIf((Control) control, "value changed", condition.getAsBoolean());
    }
}
