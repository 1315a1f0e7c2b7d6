/*
 * The class has two unrelated halves. Static helpers wire ControlsFX validation into JavaFX
 * controls: change-warning validators refreshed by listeners, error and warning flags, a
 * reflective clear button, an error icon, and parsing bindings. Instances act as a VectorFunction.
 * compute runs forward kinematics on the input joint values and writes stacked error terms for
 * whichever position, orientation and joint-proximity targets are enabled. Setters enable each
 * term and clearObjectives disables all of them, and getOutputCount must describe the same layout
 * that compute writes.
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
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableBooleanValue;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Control;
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

public class ValidationBindings implements VectorFunction {

    /**
     * Invalid controls are marked by adding style classes rather than graphic overlays.
     */
    public static ValidationSupport createValidationSupport() {
        ValidationSupport support = new ValidationSupport();
        support.setValidationDecorator(new StyleClassValidationDecoration());
        return support;
    }

    /**
     * Returns a validator that warns when the combo's selection differs from currentSelection. It
     * also hooks currentSelection so that the warning is recomputed when the external selection
     * moves while the combo does not.
     */
    public static <T> Validator<Object> bindComboValidator(final ComboBox<T> comboBox,
                                                      final ReadOnlyObjectProperty<T> currentSelection,
                                                      final T noSelection) {

        // Keep track if current selection has changes
        final BooleanSupplier isDirty = () -> {
            T selected;
            // There is no warning when either side is null or the noSelection placeholder. The
            // comparison is by identity, so equal but distinct objects count as a change. Example:
            // combo on A and current B gives true, while combo on A and current A gives false.
            if ((selected = comboBox.getSelectionModel().getSelectedItem()) == null || selected == noSelection)
                return false;
            else if (currentSelection.get() == null || currentSelection.get() == noSelection)
                return false;
            else if (selected != currentSelection.get())
                return true;
            else
                return false;
        };

        // Make sure validation is always updated, even if selected item doesn't change
        currentSelection.addListener(new ComboBoxRefreshListener(comboBox));

        // When the refresh listener resets the combo value, ControlsFX reruns this validator,
        // which reads isDirty afresh.
        return new ChangeWarningValidator(isDirty);
    }

    /**
     * Starts false and changes only on the next validation result change after this call, so a
     * result computed earlier is not reflected until validation runs again.
     */
    public static ObservableBooleanValue hasErrorsProperty(ValidationSupport support) {
        SimpleBooleanProperty hasErrors = new SimpleBooleanProperty(false);
        support.validationResultProperty().addListener(
                (ChangeListener<ValidationResult>) (observable, oldValue, newValue)
                        -> hasErrors.set(!newValue.getErrors().isEmpty())
        );
        return hasErrors;
    }

    /**
     * Same pattern as hasErrorsProperty, applied to the warnings of each new result.
     */
    public static ObservableBooleanValue hasWarningsProperty(ValidationSupport support) {
        SimpleBooleanProperty hasWarnings = new SimpleBooleanProperty(false);
        support.validationResultProperty().addListener(
                (ChangeListener<ValidationResult>) (observable, oldValue, newValue)
                        -> hasWarnings.set(!newValue.getWarnings().isEmpty())
        );
        return hasWarnings;
    }

    /**
     * Adds a warning when the property has "significantly" changed. The tricky part is to make
     * sure that the boolean supplier of the validator becomes dirty when the bound value
     * property changes. Neither the control (e.g. TextField) or the property (e.g. DoubleProperty)
     * will notify the validator of changes, so the validator reference needs to be altered
     * which is trigger the listener, which in turn triggers the validator's function.
     */
    public static Validator<String> toleranceValidator(final TextField field, Validator<String> validator, final ReadOnlyDoubleProperty boundValue, final double tolerance) {

        // Keep track of last value, which we expect to be in the field
        final double tol = tolerance;
        final ReadOnlyDoubleProperty value = boundValue;
        // Dirty means the field parses to a number that differs from the bound value by more than
        // tol. Empty text, unparsable text, or a NaN on either side counts as clean. Example: with
        // tol 0.01, field "1.00" and bound 1.02, the difference 0.02 is greater than 0.01, so the
        // field is dirty.
        final BooleanSupplier isDirty = () -> {
            if (field.getText().isEmpty() || Double.isNaN(value.doubleValue()))
                return false;
            Double fieldValue;
            // The difference is also NaN when both sides are the same infinity, so +inf against
            // +inf counts as clean here.
            if ((fieldValue = ParseUtils.tryParseDouble(field.getText())) == null || Double.isNaN(value.doubleValue() - fieldValue))
                return false;
            final double a = fieldValue;
            final double b = value.doubleValue();
            final boolean equal;
            // The difference is not finite when one side is infinite or the subtraction overflows,
            // and then only exact equality counts. Example: 1e308 against -1e308 overflows to
            // infinity and is dirty.
            if (Double.isFinite(a - b)) {
                // Tolerance is checked only when this branch runs, so a negative or NaN tol fails
                // at validation time rather than when the validator is created.
                if (!(tol >= 0.0))
                    throw new IllegalArgumentException("tolerance (" + tol + ") must be >= 0");
                // With NaNs ruled out above, this reduces to |a - b| <= tol.
                equal = (Math.abs(a - b) <= tol) || (a == b) || (Double.isNaN(a) && Double.isNaN(b));
            } else {
                equal = (a == b) || (Double.isNaN(a) && Double.isNaN(b));
            }
            return !equal;
        };

        // Update validator whenever property changes
        boundValue.addListener(new TextFieldRefreshListener(field));

        // Add as soon as unbound text field changes
        return (control, value1) -> {
            // The wrapped validator runs first, and the change warning is added only when it
            // reports no errors, so an invalid entry shows just its error.
            ValidationResult result = validator.apply(control, value1);
            if (result.getErrors().isEmpty())
                result = result.addWarningIf(control, "", isDirty.getAsBoolean());
            return result;
        };
    }

    /**
     * Calls ControlsFX's non-public TextFields.setupClearButtonField through reflection, matching
     * the name case-insensitively. If the method is absent nothing happens, and reflective
     * failures only print a message.
     */
    public static void addClearButton(CustomTextField textField) {
        try {
            Optional<Method> clearButton = Arrays.stream(TextFields.class.getDeclaredMethods())
                    .filter(method -> "setupClearButtonField".equalsIgnoreCase(method.getName())).findFirst();
            if (clearButton.isPresent()) {
                clearButton.get().setAccessible(true);
                clearButton.get().invoke(null, textField, textField.rightProperty());
            }
        } catch (ReflectiveOperationException ignored) {
            System.err.println("Failed to add clearing functionality to text field");
        }
    }

    /**
     * One red exclamation glyph is made up front and shown as the graphic while condition is true,
     * or cleared to null otherwise. Because the graphic property is bound, setting the graphic
     * elsewhere would throw.
     */
    public static void showErrorIcon(final Labeled labeled, final ReadOnlyBooleanProperty condition) {
        final Glyph icon = GlyphFontRegistry.font("FontAwesome").create(FontAwesome.Glyph.EXCLAMATION_CIRCLE).color(Color.RED);
        labeled.graphicProperty().bind(Bindings.createObjectBinding(() ->
                          condition.get() ? icon : null,
                        condition));
    }

    /**
     * Registers a required error validator on the field and returns a binding of the parsed text,
     * which is recomputed on each text change.
     */
    public static IntegerBinding integerBinding(ValidationSupport validationSupport, final TextField field) {
        validationSupport.registerValidator(field, true, (Control c, String newValue)
                -> ValidationResult.fromErrorIf(field, "must be an integer number", ParseUtils.tryParseInteger(field.getText()) == null));
        return Bindings.createIntegerBinding(() -> ParseUtils.tryParseInteger(field.getText()),
                field.textProperty());
    }

    /**
     * Same as integerBinding, but the text must parse to a finite double.
     */
    public static DoubleBinding finiteDoubleBinding(ValidationSupport validationSupport, final TextField field) {
        validationSupport.registerValidator(field, true, (Control c, String newValue)
                -> ValidationResult.fromErrorIf(field, "must be a finite number number", ParseUtils.tryParseFiniteDouble(field) == null));
        return Bindings.createDoubleBinding(() -> ParseUtils.tryParseFiniteDouble(field),
                field.textProperty());
    }

    public ValidationBindings() {
    }

    /**
     * Starts with every objective off and allocates the target holders and the pose scratch once,
     * so later compute calls reuse them.
     */
    public ValidationBindings(final KinematicChain joints, final RobotKinematics kinematics) {
        new EmptyMarker();
        positionModel = new Offset3();
        new EmptyHolder();
        referenceModel = new PoseHolder();
        initialConditions = new VectorHolder();
        self = this;
        hasPosition = false;
        hasReference = false;
        hasInitialCondition = false;
        state = Transform3D.create();
        auxModel = new IkSolver();
        this.joints = Preconditions2.checkNotNull(joints);
        this.kinematics = Preconditions2.checkNotNull(kinematics);
    }

    @Override
    public int getInputCount() {
        // One input per joint in the chain.
        return joints.numJoints;
    }

    /**
     * Must match compute's layout: 3 for position, 9 for the rotation matrix, and one per entry of
     * the initial-condition array. Example: with position and reference enabled this gives 12.
     */
    @Override
    public int getOutputCount() {
        int size = 0;
        if (hasPosition)
            size += 3;
        if (hasReference)
            size += 9;
        if (hasInitialCondition)
            size += initialConditions.data.length;
        return size;
    }

    @Override
    public void compute(double[] in, double[] out) {

        // Compute current position
        kinematics.computePose(in, state);

        // Cartesian position error
        int index = 0;
        // computePose has just overwritten the shared state transform, and every block below reads
        // it. Blocks follow a fixed order and appear only when enabled, so out needs at least
        // getOutputCount entries.
        if (hasPosition) {
            Offset3 pos = positionModel;
            Transform3D state = this.state;
            // Example: target (1, NaN, 0) with the tool at (0.5, 2, 0) gives errors 0.5, 0 and 0.
            out[index + 0] = Double.isNaN(pos.offsetX) ? 0 : (pos.offsetX - state.tx);
            out[index + 1] = Double.isNaN(pos.offsetY) ? 0 : (pos.offsetY - state.ty);
            out[index + 2] = Double.isNaN(pos.offsetZ) ? 0 : (pos.offsetZ - state.tz);
            index += 3;
        }

        // Project onto reference
        if (hasReference) {
            // Orientation error is the elementwise difference of the two 3x3 rotation parts, row
            // by row. Translation plays no part in this block.
            PoseHolder reference = this.referenceModel;
            Transform3D state = this.state;

            // Orientation error
            out[index + 0] = state.m00 - reference.pose.m00;
            out[index + 1] = state.m01 - reference.pose.m01;
            out[index + 2] = state.m02 - reference.pose.m02;
            out[index + 3] = state.m10 - reference.pose.m10;
            out[index + 4] = state.m11 - reference.pose.m11;
            out[index + 5] = state.m12 - reference.pose.m12;
            out[index + 6] = state.m20 - reference.pose.m20;
            out[index + 7] = state.m21 - reference.pose.m21;
            out[index + 8] = state.m22 - reference.pose.m22;

            index += 9;
        }

        // Check the initial joint state
        if (hasInitialCondition) {
            // The length is checked against in, and only while this term is enabled, so the target
            // array must have one entry per input.
            Preconditions2.checkArgument(in.length == this.initialConditions.data.length, "length of initial condition does not match");
            double[] init = this.initialConditions.data;
            for (int i = 0; i < in.length; i++) {
                double value = in[i] - init[i];
                // Each joint offset is divided by pi and raised to the 100th power, keeping its
                // sign. Offsets under pi contribute almost nothing and larger ones grow steeply.
                // Example: an offset of pi/2 gives 0.5^100, about 7.9e-31, while 2pi gives 2^100,
                // about 1.27e30.
                double norm = Math.abs(value / (Math.PI));
                out[index + i] = Math.signum(value) * Math.pow(norm, 100);
            }
            index += init.length;
        }


    }

    /**
     * Disables every error term.
     */
    public void clearObjectives() {
        // Stored targets are kept but ignored until their setter runs again and sets the flag.
        hasPosition = false;
        hasReference = false;
        hasInitialCondition = false;
    }

    /**
     * Target position of the tool; a NaN coordinate leaves that axis free.
     */
    public void setXyzTarget(double x, double y, double z) {
        positionModel.offsetX = x;
        positionModel.offsetY = y;
        positionModel.offsetZ = z;
        hasPosition = true;
    }

    /**
     * Target orientation of the tool (the rotation of the given pose).
     */
    public void setSO3Target(Transform3D pose) {
        // compute reads only the rotation entries of the held pose, so the translation of the
        // given pose has no effect.
        referenceModel.pose.copyFrom(pose);
        hasReference = true;
    }

    /**
     * Joint positions to stay near; the array is kept, not copied.
     */
    public void setPositionTarget(double[] jointPositions) {
        // The array's length sets the joint-term count in getOutputCount, and it must equal the
        // input length whenever compute runs.
        initialConditions.data = jointPositions;
        hasInitialCondition = true;
    }

    /**
     * Each target holder pairs with a flag, and compute and getOutputCount decide which blocks
     * exist from the flags alone.
     */
    public VectorHolder initialConditions;
    public boolean hasInitialCondition;

    public PoseHolder referenceModel;
    public boolean hasReference;

    public Offset3 positionModel;
    public boolean hasPosition;

    public KinematicChain joints;

    // Kinematics Lib and preallocated state
    private RobotKinematics kinematics;
    /**
     * Scratch pose reused by every compute call, so one instance cannot compute on two threads at
     * once.
     */
    private Transform3D state;

    public IkSolver auxModel;

    public ValidationBindings self;
}
