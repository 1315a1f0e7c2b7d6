/*
 * Computes a residual vector that measures how far an arm's joint state is from up to three goals:
 * tip position, tip rotation and a joint-space starting configuration. It also holds static JavaFX
 * and ControlsFX helpers that wire validators, glyphs and bindings to controls. The flags
 * hasPosition, hasTransform and hasInitial choose which blocks computeDerivatives writes, and
 * getStateSize adds up the same blocks so callers can size dx. The two reference-based validators
 * also attach refresher listeners, which fire the control's change events again whenever the
 * reference changes.
 */
package us.galbevio.gui.lib;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Optional;
import java.util.function.BooleanSupplier;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.IntegerBinding;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextField;
import javafx.scene.paint.Color;

import org.controlsfx.control.textfield.CustomTextField;
import org.controlsfx.control.textfield.TextFields;
import org.controlsfx.glyphfont.FontAwesome;
import org.controlsfx.glyphfont.Glyph;
import org.controlsfx.glyphfont.GlyphFontRegistry;
import org.controlsfx.validation.ValidationResult;
import org.controlsfx.validation.ValidationSupport;
import org.controlsfx.validation.Validator;
import org.controlsfx.validation.decoration.StyleClassValidationDecoration;

import us.galbevio.gui.views.scope.components.ParseUtils;

@SuppressWarnings("FieldCanBeLocal")
public class ArmDynamics implements Dynamics {

    /**
     * Holds the target x, y and z; a NaN coordinate turns off that axis in the position block.
     */
    public BodyState bodyState;
    public TipState tipState;
    public InitialState initialState;
    /**
     * Points back to this instance after the two-argument constructor; the no-argument constructor
     * leaves it null.
     */
    public ArmDynamics self;

    /**
     * All three start false in the two-argument constructor, and each flag adds one fixed block to
     * the residual vector.
     */
    public boolean hasPosition;
    public boolean hasTransform;
    public boolean hasInitial;

    @Override
    public int getNumJoints() {
        return jointModel.numJoints;
    }

    @Override
    public int getStateSize() {
        // Example: with position and transform on and six initial values, the size is 3 + 9 + 6 =
        // 18. initialState is read only when hasInitial is set.
        int size = 0;
        if (hasPosition) size += 3;
        if (hasTransform) size += 9;
        if (hasInitial) size += initialState.values.length;
        return size;
    }

    /**
     * Leaves every field at its default: references null and flags false.
     */
    public ArmDynamics() {
    }

    public ArmDynamics(KinematicChain jointModel, KinematicChain2 controller) {
        new ModelGains();
        bodyState = new BodyState();
        new ModelLimits();
        tipState = new TipState();
        initialState = new InitialState();
        self = this;
        hasPosition = false;
        hasTransform = false;
        hasInitial = false;
        // Reused as the output buffer for the pose on every computeDerivatives call.
        frame = Frame.create();
        extraState = new ExtraState();
        this.jointModel = Preconditions.checkNotNull(jointModel);
        this.kinematics = Preconditions.checkNotNull(controller);
    }

    @Override
    public void computeDerivatives(double[] state, double[] dx) {
        // Must run first, because the position and transform blocks both read the pose that
        // computePose writes into frame.
        kinematics.computePose(state,frame);
        int start = 0;
        if (hasPosition) {
            BodyState goal = bodyState;
            Frame pose = frame;
            // Example: targetX 1.0 with pose.m03 0.4 gives dx[0] = 0.6, while a NaN target gives
            // 0, so that axis adds nothing.
            dx[0] = Double.isNaN(goal.targetX) ? 0 : goal.targetX - pose.m03;
            dx[1] = Double.isNaN(goal.targetY) ? 0 : goal.targetY - pose.m13;
            dx[2] = Double.isNaN(goal.targetZ) ? 0 : goal.targetZ - pose.m23;
            start += 3;
        }
        if (hasTransform) {
            TipState goal = tipState;
            Frame pose = frame;
            // The nine rotation entries go row by row into dx[start..start+8], as pose minus
            // target, which is the opposite sign from the position block.
            dx[start] = pose.m00 - goal.target.m00;
            dx[start + 1] = pose.m01 - goal.target.m01;
            dx[start + 2] = pose.m02 - goal.target.m02;

            dx[start + 3] = pose.m10 - goal.target.m10;
            dx[start + 4] = pose.m11 - goal.target.m11;
            dx[start + 5] = pose.m12 - goal.target.m12;

            dx[start + 6] = pose.m20 - goal.target.m20;
            dx[start + 7] = pose.m21 - goal.target.m21;
            dx[start + 8] = pose.m22 - goal.target.m22;
            start += 9;

        }
        if (hasInitial) {
            double[] q = state;
            InitialState goal = initialState;
            // The whole state array is compared with the goal, so state must hold exactly as many
            // values as initialState.values.
            Preconditions.checkArgument(q.length == goal.values.length,
                    "length of initial condition does not match");
            for (int i = 0; i < q.length; i++) {
                double diff = q[i] - goal.values[i];
                // Dividing by π and raising to the 100th power keeps the term near zero inside ±π
                // and makes it grow sharply outside. Example: diff π/2 gives about 7.9e-31, diff π
                // gives 1, and diff 1.1π gives about 13780, each with the sign of diff.
                dx[start + i] = Math.signum(diff) * Math.pow(Math.abs(diff / Math.PI), 100);
            }
            start += goal.values.length;
        }
    }

    /**
     * No warning is given while either the selection or the property is null or the default. The
     * two are compared by reference, so equal but distinct objects still warn. Each call adds one
     * more listener to the property, and the returned validator still has to be registered by the
     * caller.
     */
    public static <T> Validator<T> bindComboBoxValidator(final ComboBox<T> comboBox, final ReadOnlyObjectProperty<T> imuDirCbObservable, final T def) {
        // warn if selected item is not default item or connected device
        final BooleanSupplier mustWarn = () -> {
            final T selectedIMU = comboBox.getSelectionModel().getSelectedItem();
            if (selectedIMU == null || selectedIMU == def)
                return false;
            if (imuDirCbObservable.get() == null || imuDirCbObservable.get() == def)
                return false;
            return selectedIMU != imuDirCbObservable.get(); // warn if different
        };

        // refresh the combo box when the property changes
        imuDirCbObservable.addListener(new ComboBoxRefresher(comboBox));

        // create updateable validator
        return new WarningValidator(mustWarn);

    }

    public static ObservableBooleanValue hasErrors(final ValidationSupport support) {
        final SimpleBooleanProperty result = new SimpleBooleanProperty(false);
        // The result starts false and changes only when the validation result changes, so it stays
        // false until the first validation.
        support.validationResultProperty().addListener((observable, oldValue, newValue) -> result.set(!newValue.getErrors().isEmpty()));
        return result;
    }

    public static ObservableBooleanValue hasWarnings(final ValidationSupport support) {
        final SimpleBooleanProperty result = new SimpleBooleanProperty(false);
        support.validationResultProperty().addListener((observable, oldValue, newValue) -> result.set(!newValue.getWarnings().isEmpty()));
        return result;
    }


    public static ValidationSupport createValidationSupport() {
        ValidationSupport validationSupport = new ValidationSupport();
        // Shows validation state through CSS style classes on the control rather than through
        // overlaid decoration nodes.
        validationSupport.setValidationDecorator(new StyleClassValidationDecoration());
        return validationSupport;
    }

    public static Validator<String> createToleranceValidator(
            final TextField textField,
            final Validator<String> numericValidator,
            final ReadOnlyDoubleProperty reference, final double tolerance) {

        // Warn if the entered value differs from the reference by more than the tolerance
        final BooleanSupplier mustWarn = () -> {

            // check if diff is defined
            if (textField.getText().isEmpty() || Double.isNaN(reference.doubleValue()))
                return false;
            final Double enteredValue = ParseUtils.tryParseDouble(textField.getText());
            // Subtracting catches an entered NaN, because any difference with NaN is NaN.
            if (enteredValue == null || Double.isNaN(reference.doubleValue() - enteredValue))
                return false;
            final double enteredValuePrimitive = enteredValue;

            // check if entered value is within tolerance of the reference
            final double referenceValue = reference.doubleValue();
            final boolean wasNotChanged;
            // With a finite difference, copySign(d, 1.0) is |d|. Example: reference 10 and
            // tolerance 0.5 give no warning for 10.4 and a warning for 10.6. A negative or NaN
            // tolerance throws only here, at validation time.
            if (Double.isFinite(enteredValuePrimitive - referenceValue)) {
                if (!(tolerance >= 0.0))
                    throw new IllegalArgumentException("tolerance (" + tolerance + ") must be >= 0");
                wasNotChanged = Math.copySign(enteredValuePrimitive - referenceValue, 1.0) <= tolerance
                        || enteredValuePrimitive == referenceValue
                        || Double.isNaN(enteredValuePrimitive) && Double.isNaN(referenceValue);
            } else {
                // An infinite difference counts as unchanged only when both values are the same
                // infinity.
                wasNotChanged = enteredValuePrimitive == referenceValue
                        || Double.isNaN(enteredValuePrimitive) && Double.isNaN(referenceValue);
            }

            return !wasNotChanged;

        };

        // refresh the text field when the reference changes
        reference.addListener(new TextFieldRefresher(textField));

        // add the warning only if the numeric validator reports no errors
        return (Validator<String>) (control, value) -> {
            // Errors from the numeric validator win, and the tolerance warning, which has an empty
            // message, is added only when there are none.
            ValidationResult result = numericValidator.apply(control, value);
            if (result.getErrors().isEmpty())
                result = result.addWarningIf(control, "", mustWarn.getAsBoolean());
            return result;
        };

    }

    public static void enableClearButton(final CustomTextField textField) {
        try {

            // Finds the first declared method of TextFields whose name matches case-insensitively.
            // If there is none, nothing happens. A reflective failure, including an exception
            // thrown by the invoked method, is printed and not rethrown.
            final Optional<Method> method = Arrays
                    .stream(TextFields.class.getDeclaredMethods()).filter((srcMethod) ->
                            "setupClearButtonField".equalsIgnoreCase(srcMethod.getName())).findFirst();
            if (method.isPresent()) {
                method.get().setAccessible(true);
                // Invoked statically, given the field and its right-node property, where the clear
                // button is placed.
                method.get().invoke(null, textField, textField.rightProperty());
            }

        } catch (final ReflectiveOperationException e) {
            System.err.println("Failed to add clearing functionality to text field");
        }
    }

    public static void showErrorGlyph(final Labeled labeled, final ReadOnlyBooleanProperty mustShow) {

        // One glyph node is made per call and reused each time the graphic is shown.
        final Glyph glyph = GlyphFontRegistry.font("FontAwesome")
                .create(FontAwesome.Glyph.EXCLAMATION_CIRCLE).color(Color.RED);
        // While this binding holds, the label's graphic cannot be set directly.
        labeled.graphicProperty().bind(Bindings.createObjectBinding(() ->
                mustShow.get() ? glyph : null, mustShow));

    }

    public static IntegerBinding bindIntegerField(final ValidationSupport support, final TextField field) {
        // Registered as required, and it reports an error whenever the text does not parse as an
        // integer. The binding below recomputes on each text change.
        support.registerValidator(field, true, (control, value) -> ValidationResult
                .fromErrorIf(field, "must be an integer number",
                        ParseUtils.tryParseInteger(field.getText()) == null));
        return Bindings.createIntegerBinding(() -> ParseUtils.tryParseInteger(field.getText()),
                field.textProperty());
    }

    public static DoubleBinding bindFiniteDoubleField(final ValidationSupport support, final TextField field) {
        // Unlike the integer variant, the parse helper is given the field itself rather than its
        // text.
        support.registerValidator(field, true, (control, value) -> ValidationResult
                .fromErrorIf(field, "must be a finite number number",
                        ParseUtils.tryParseFiniteDouble(field) == null));
        return Bindings.createDoubleBinding(() -> ParseUtils.tryParseFiniteDouble(field),
                field.textProperty());
    }

    /**
     * Supplies the joint count that getNumJoints returns.
     */
    public KinematicChain jointModel;
    /**
     * Turns the state vector into the pose stored in frame.
     */
    private KinematicChain2 kinematics;
    private Frame frame;
    public ExtraState extraState;

}
