/*
 * Holds a set of JavaFX observable double values for field-oriented-control currents, voltages and
 * commands, hall state and per-phase current, duty cycle and voltage. It exposes them through the
 * read-only getters of MotorDriver2. Each value has a BooleanBinding that reports whether it
 * currently holds a number rather than NaN. Separate boolean properties record whether each
 * command value is available. Other code writes the properties, UI code can bind to the properties
 * or bindings, and the getters read the current state.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok generates equals, hashCode and toString from every instance field of this class, so the
 * properties and bindings below all take part in them.
 */
@EqualsAndHashCode
@ToString
public final class SimpleMotorDriverFeedbackProperty implements MotorDriver2 {

    /**
     * A new SimpleDoubleProperty starts at 0.0, so focIdNotNaN is true until NaN is written into
     * focId.
     */
    public SimpleDoubleProperty focId = new SimpleDoubleProperty();
    /**
     * The binding depends on focId, so any change to focId invalidates it and the lambda runs
     * again on the next read. For example, focId.set(Double.NaN) makes it false, and a later
     * focId.set(1.5) makes it true again.
     */
    public final BooleanBinding focIdNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(focId.get()), focId);
    public SimpleDoubleProperty focIdCommand = new SimpleDoubleProperty();
    /**
     * This binding and the other private ones follow the same NaN test but can be reached only
     * from inside this class, unlike the public ones that outside code can bind to.
     */
    private final BooleanBinding focIdCommandNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(focIdCommand.get()), focIdCommand);
    public SimpleDoubleProperty focIq = new SimpleDoubleProperty();
    private final BooleanBinding focIqNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(focIq.get()), focIq);
    public SimpleDoubleProperty focIqCommand = new SimpleDoubleProperty();
    private final BooleanBinding focIqCommandNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(focIqCommand.get()), focIqCommand);
    /**
     * Package-private, so only code in us.galbevio.gui.lib can write it directly, while getFocVd
     * gives read access to any MotorDriver2 user.
     */
    SimpleDoubleProperty focVd = new SimpleDoubleProperty();
    private final BooleanBinding focVdNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(focVd.get()), focVd);
    public SimpleDoubleProperty focVdCommand = new SimpleDoubleProperty();
    private final BooleanBinding focVdCommandNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(focVdCommand.get()), focVdCommand);
    SimpleDoubleProperty focVq = new SimpleDoubleProperty();
    private final BooleanBinding focVqNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(focVq.get()), focVq);
    public SimpleDoubleProperty focVqCommand = new SimpleDoubleProperty();
    private final BooleanBinding focVqCommandNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(focVqCommand.get()), focVqCommand);

    /**
     * Kept as a double like the other values, so the same NaN check applies to it.
     */
    SimpleDoubleProperty hallState = new SimpleDoubleProperty();
    public final BooleanBinding hallStateNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(hallState.get()), hallState);

    /**
     * The inner command values have their own properties and NaN bindings, independent of the
     * plain command values above them.
     */
    SimpleDoubleProperty innerFocIdCommand = new SimpleDoubleProperty();
    private final BooleanBinding innerFocIdCommandNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(innerFocIdCommand.get()), innerFocIdCommand);
    SimpleDoubleProperty innerFocIqCommand = new SimpleDoubleProperty();
    private final BooleanBinding innerFocIqCommandNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(innerFocIqCommand.get()), innerFocIqCommand);
    public SimpleDoubleProperty innerFocVdCommand = new SimpleDoubleProperty();
    private final BooleanBinding innerFocVdCommandNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(innerFocVdCommand.get()), innerFocVdCommand);
    public SimpleDoubleProperty innerFocVqCommand = new SimpleDoubleProperty();
    private final BooleanBinding innerFocVqCommandNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(innerFocVqCommand.get()), innerFocVqCommand);

    /**
     * The phase values come in A, B and C triples of current, duty cycle and voltage, with a NaN
     * binding for each. Only the A binding of each triple is public.
     */
    SimpleDoubleProperty phaseCurrentA = new SimpleDoubleProperty();
    public final BooleanBinding phaseCurrentANotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(phaseCurrentA.get()), phaseCurrentA);
    SimpleDoubleProperty phaseCurrentB = new SimpleDoubleProperty();
    private final BooleanBinding phaseCurrentBNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(phaseCurrentB.get()), phaseCurrentB);
    SimpleDoubleProperty phaseCurrentC = new SimpleDoubleProperty();
    private final BooleanBinding phaseCurrentCNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(phaseCurrentC.get()), phaseCurrentC);
    SimpleDoubleProperty phaseDutyCycleA = new SimpleDoubleProperty();
    public final BooleanBinding phaseDutyCycleANotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(phaseDutyCycleA.get()), phaseDutyCycleA);
    SimpleDoubleProperty phaseDutyCycleB = new SimpleDoubleProperty();
    private final BooleanBinding phaseDutyCycleBNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(phaseDutyCycleB.get()), phaseDutyCycleB);
    SimpleDoubleProperty phaseDutyCycleC = new SimpleDoubleProperty();
    private final BooleanBinding phaseDutyCycleCNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(phaseDutyCycleC.get()), phaseDutyCycleC);
    SimpleDoubleProperty phaseVoltageA = new SimpleDoubleProperty();
    public final BooleanBinding phaseVoltageANotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(phaseVoltageA.get()), phaseVoltageA);
    SimpleDoubleProperty phaseVoltageB = new SimpleDoubleProperty();
    private final BooleanBinding phaseVoltageBNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(phaseVoltageB.get()), phaseVoltageB);
    SimpleDoubleProperty phaseVoltageC = new SimpleDoubleProperty();
    private final BooleanBinding phaseVoltageCNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(phaseVoltageC.get()), phaseVoltageC);

    /**
     * The availability flags start false and are not derived from the NaN bindings. A command can
     * hold a number while its flag is false, so each flag must be set on its own.
     */
    public SimpleBooleanProperty focIdCommandAvailable = new SimpleBooleanProperty();
    public SimpleBooleanProperty focIqCommandAvailable = new SimpleBooleanProperty();
    public SimpleBooleanProperty focVdCommandAvailable = new SimpleBooleanProperty();
    public SimpleBooleanProperty focVqCommandAvailable = new SimpleBooleanProperty();
    SimpleBooleanProperty innerFocIdCommandAvailable = new SimpleBooleanProperty();
    SimpleBooleanProperty innerFocIqCommandAvailable = new SimpleBooleanProperty();
    SimpleBooleanProperty innerFocVdCommandAvailable = new SimpleBooleanProperty();
    SimpleBooleanProperty innerFocVqCommandAvailable = new SimpleBooleanProperty();

    /**
     * Each double getter returns the property's current value as it stands, NaN included, and does
     * not consult the matching NotNaN binding.
     */
    @Override
    public final double getFocId() {
        return focId.get();
    }

    @Override
    public final double getFocIdCommand() {
        return focIdCommand.get();
    }

    @Override
    public final double getFocIq() {
        return focIq.get();
    }

    @Override
    public final double getFocIqCommand() {
        return focIqCommand.get();
    }

    @Override
    public final double getFocVd() {
        return focVd.get();
    }

    /**
     * Returns the command value whether or not focVdCommandAvailable is set; callers that care
     * check isFocVdCommandAvailable separately.
     */
    @Override
    public final double getFocVdCommand() {
        return focVdCommand.get();
    }

    @Override
    public final double getFocVq() {
        return focVq.get();
    }

    @Override
    public final double getFocVqCommand() {
        return focVqCommand.get();
    }

    /**
     * The hall state is returned as a double, so callers that need a whole number must convert it
     * and handle NaN themselves.
     */
    @Override
    public final double getHallState() {
        return hallState.get();
    }

    /**
     * The inner command getters read the inner properties, which are separate from the values
     * returned by getFocIdCommand and the other plain command getters.
     */
    @Override
    public final double getInnerFocIdCommand() {
        return innerFocIdCommand.get();
    }

    @Override
    public final double getInnerFocIqCommand() {
        return innerFocIqCommand.get();
    }

    @Override
    public final double getInnerFocVdCommand() {
        return innerFocVdCommand.get();
    }

    @Override
    public final double getInnerFocVqCommand() {
        return innerFocVqCommand.get();
    }

    /**
     * The phase getters read one property each, and the three phases are never combined or checked
     * against each other here.
     */
    @Override
    public final double getPhaseCurrentA() {
        return phaseCurrentA.get();
    }

    @Override
    public final double getPhaseCurrentB() {
        return phaseCurrentB.get();
    }

    @Override
    public final double getPhaseCurrentC() {
        return phaseCurrentC.get();
    }

    @Override
    public final double getPhaseDutyCycleA() {
        return phaseDutyCycleA.get();
    }

    @Override
    public final double getPhaseDutyCycleB() {
        return phaseDutyCycleB.get();
    }

    @Override
    public final double getPhaseDutyCycleC() {
        return phaseDutyCycleC.get();
    }

    @Override
    public final double getPhaseVoltageA() {
        return phaseVoltageA.get();
    }

    @Override
    public final double getPhaseVoltageB() {
        return phaseVoltageB.get();
    }

    @Override
    public final double getPhaseVoltageC() {
        return phaseVoltageC.get();
    }

    /**
     * The boolean getters return the availability properties, which read false until someone sets
     * them to true.
     */
    @Override
    public final boolean isFocIdCommandAvailable() {
        return focIdCommandAvailable.get();
    }

    @Override
    public final boolean isFocIqCommandAvailable() {
        return focIqCommandAvailable.get();
    }

    @Override
    public final boolean isFocVdCommandAvailable() {
        return focVdCommandAvailable.get();
    }

    @Override
    public final boolean isFocVqCommandAvailable() {
        return focVqCommandAvailable.get();
    }

    @Override
    public final boolean isInnerFocIdCommandAvailable() {
        return innerFocIdCommandAvailable.get();
    }

    @Override
    public final boolean isInnerFocIqCommandAvailable() {
        return innerFocIqCommandAvailable.get();
    }

    @Override
    public final boolean isInnerFocVdCommandAvailable() {
        return innerFocVdCommandAvailable.get();
    }

    /**
     * Like the other inner flags, innerFocVqCommandAvailable is package-private, so outside code
     * can only read it through this getter.
     */
    @Override
    public final boolean isInnerFocVqCommandAvailable() {
        return innerFocVqCommandAvailable.get();
    }

}
