/*
 * A raw-typed validator that ignores the value and adds a "value changed" warning whenever the
 * supplier, which is read again on each validation, returns true.
 */
package us.galbevio.gui.lib;

import java.util.function.BooleanSupplier;

import javafx.scene.control.Control;

import org.controlsfx.validation.ValidationResult;
import org.controlsfx.validation.Validator;

final class WarningValidator implements Validator {
    WarningValidator(BooleanSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object apply(Object control, Object value) {
        return ValidationResult.fromWarningIf((Control)control, "value changed", supplier.getAsBoolean());
    }

    private BooleanSupplier supplier;
}
