/*
 * Keeps one actuator's feedback readings as observable JavaFX properties, and returns the same
 * values through plain getters that implement the Actuator interface. Each double reading is
 * paired with a BooleanBinding that is true while the reading is a number and false once it holds
 * NaN, so bound code can react when a reading turns NaN. Separate boolean properties record
 * whether each kind of command is available. Writers change the property fields directly, from
 * this package or, for the public ones, from anywhere. The bindings, getters, equals, hashCode and
 * toString all read the live values at the moment they are called.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;

/**
 * Every SimpleDoubleProperty starts at 0.0 and every SimpleBooleanProperty at false. A fresh
 * instance therefore reports every reading as a number, with each NotNaN binding true, and every
 * command as unavailable. There are no setter methods: values change only through the property
 * fields themselves, by set or by a JavaFX bind. The class is not final but its getters are, so a
 * subclass can add members but cannot change what any getter returns.
 */
public class SimpleActuatorFeedbackProperty implements Actuator {

    /**
     * Package-private, so classes in us.galbevio.gui.lib write it with set(...) or bind it to
     * another observable, and getAccelerometerX reads it back. Any double is accepted, including
     * NaN and the infinities; no range is enforced here.
     */
    SimpleDoubleProperty accelerometerX = new SimpleDoubleProperty();
    /**
     * Recomputes lazily. A change to accelerometerX only marks this binding invalid and notifies
     * its listeners; the lambda runs again on the next get(). For example, after
     * accelerometerX.set(Double.NaN) the next get() returns false, and after set(2.5) it returns
     * true again. Infinity counts as a number here, so set(Double.POSITIVE_INFINITY) also yields
     * true.
     */
    public BooleanBinding accelerometerXNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(accelerometerX.get()),
            accelerometerX);
    /**
     * Same pattern as accelerometerX: a package-private value with its own NaN check. Changing
     * this property invalidates only accelerometerYNotNaN, never the bindings of the other axes.
     */
    SimpleDoubleProperty accelerometerY = new SimpleDoubleProperty();
    /**
     * Private, so it cannot be observed outside this class; here only equals, hashCode and
     * toString read it. Listing accelerometerY as the dependency of createBooleanBinding is what
     * makes the binding invalidate. Without that dependency the lambda would run once and keep its
     * first answer.
     */
    private BooleanBinding accelerometerYNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(accelerometerY.get()),
            accelerometerY);
    SimpleDoubleProperty accelerometerZ = new SimpleDoubleProperty();
    private BooleanBinding accelerometerZNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(accelerometerZ.get()),
            accelerometerZ);
    /**
     * A private NotNaN binding gives outside code no way to watch for a NaN here. Such code has to
     * test getActuatorTemperature() itself, for example with Double.isNaN.
     */
    SimpleDoubleProperty actuatorTemperature = new SimpleDoubleProperty();
    private BooleanBinding actuatorTemperatureNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(actuatorTemperature.get()),
            actuatorTemperature);
    /**
     * This property and its binding are public so code outside the package can bind to them
     * directly. The fields without a modifier can only be reached from us.galbevio.gui.lib.
     */
    public SimpleDoubleProperty ambientTemperature = new SimpleDoubleProperty();
    /**
     * Public like ambientTemperature, so any class can add listeners to it or bind a UI property
     * to it. A ChangeListener on it fires only when ambientTemperature crosses between a number
     * and NaN, not on every new reading, because the binding's boolean value changes only then.
     */
    public BooleanBinding ambientTemperatureNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(ambientTemperature.get()),
            ambientTemperature);
    /**
     * Public, so code in any package can set or bind deflection directly. Unlike
     * ambientTemperature, its NotNaN binding stays private.
     */
    public SimpleDoubleProperty deflection = new SimpleDoubleProperty();
    private BooleanBinding deflectionNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(deflection.get()),
            deflection);
    SimpleDoubleProperty deflectionVelocity = new SimpleDoubleProperty();
    private BooleanBinding deflectionVelocityNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(deflectionVelocity.get()),
            deflectionVelocity);
    /**
     * Both effort and effortNotNaN are public, so a view can bind to the value and to its NaN
     * state without going through the getters.
     */
    public SimpleDoubleProperty effort = new SimpleDoubleProperty();
    public BooleanBinding effortNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(effort.get()),
            effort);
    /**
     * Nothing here ties effortCommand to effortCommandAvailable. Setting a number does not turn
     * the flag on, and setting NaN does not turn it off; each has to be written on its own.
     */
    SimpleDoubleProperty effortCommand = new SimpleDoubleProperty();
    private BooleanBinding effortCommandNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(effortCommand.get()),
            effortCommand);
    /**
     * The value is package-private but its NaN binding is public. Outside code can therefore watch
     * gyroXNotNaN, but it can neither set gyroX nor observe it as a property; it reads the number
     * through getGyroX().
     */
    SimpleDoubleProperty gyroX = new SimpleDoubleProperty();
    public BooleanBinding gyroXNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(gyroX.get()),
            gyroX);
    SimpleDoubleProperty gyroY = new SimpleDoubleProperty();
    private BooleanBinding gyroYNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(gyroY.get()),
            gyroY);
    SimpleDoubleProperty gyroZ = new SimpleDoubleProperty();
    private BooleanBinding gyroZNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(gyroZ.get()),
            gyroZ);
    /**
     * Like effortCommand, this value is independent of its availability flag
     * innerEffortCommandAvailable. Both the value and the flag are package-private, so only this
     * package can change them.
     */
    SimpleDoubleProperty innerEffortCommand = new SimpleDoubleProperty();
    private BooleanBinding innerEffortCommandNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(innerEffortCommand.get()),
            innerEffortCommand);
    /**
     * Same arrangement as gyroX: only magnetometerXNotNaN is reachable from other packages, while
     * the Y and Z axes keep their bindings private.
     */
    SimpleDoubleProperty magnetometerX = new SimpleDoubleProperty();
    public BooleanBinding magnetometerXNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(magnetometerX.get()),
            magnetometerX);
    SimpleDoubleProperty magnetometerY = new SimpleDoubleProperty();
    private BooleanBinding magnetometerYNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(magnetometerY.get()),
            magnetometerY);
    SimpleDoubleProperty magnetometerZ = new SimpleDoubleProperty();
    private BooleanBinding magnetometerZNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(magnetometerZ.get()),
            magnetometerZ);
    /**
     * motorCurrent follows the gyroX arrangement: a package-private value whose NaN state is
     * public through motorCurrentNotNaN.
     */
    SimpleDoubleProperty motorCurrent = new SimpleDoubleProperty();
    public BooleanBinding motorCurrentNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(motorCurrent.get()),
            motorCurrent);
    SimpleDoubleProperty motorPosition = new SimpleDoubleProperty();
    private BooleanBinding motorPositionNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(motorPosition.get()),
            motorPosition);
    SimpleDoubleProperty motorTemperature = new SimpleDoubleProperty();
    private BooleanBinding motorTemperatureNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(motorTemperature.get()),
            motorTemperature);
    SimpleDoubleProperty motorVelocity = new SimpleDoubleProperty();
    private BooleanBinding motorVelocityNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(motorVelocity.get()),
            motorVelocity);
    /**
     * orientationW has a public NaN binding, while orientationX, orientationY and orientationZ
     * below keep theirs private. A check on orientationWNotNaN alone says nothing about the other
     * three components.
     */
    SimpleDoubleProperty orientationW = new SimpleDoubleProperty();
    public BooleanBinding orientationWNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(orientationW.get()),
            orientationW);
    SimpleDoubleProperty orientationX = new SimpleDoubleProperty();
    private BooleanBinding orientationXNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(orientationX.get()),
            orientationX);
    SimpleDoubleProperty orientationY = new SimpleDoubleProperty();
    private BooleanBinding orientationYNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(orientationY.get()),
            orientationY);
    SimpleDoubleProperty orientationZ = new SimpleDoubleProperty();
    private BooleanBinding orientationZNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(orientationZ.get()),
            orientationZ);
    /**
     * position and positionNotNaN are both public, as are velocity and velocityNotNaN further
     * down. positionCommand itself and its binding are package-private and private, while
     * positionCommandAvailable is public.
     */
    public SimpleDoubleProperty position = new SimpleDoubleProperty();
    public BooleanBinding positionNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(position.get()),
            position);
    /**
     * Independent of positionCommandAvailable. A NaN here can coexist with the flag being true,
     * because neither is derived from the other.
     */
    SimpleDoubleProperty positionCommand = new SimpleDoubleProperty();
    private BooleanBinding positionCommandNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(positionCommand.get()),
            positionCommand);
    /**
     * pressure follows the gyroX arrangement: the value is package-private, and only
     * pressureNotNaN is visible to other packages.
     */
    SimpleDoubleProperty pressure = new SimpleDoubleProperty();
    public BooleanBinding pressureNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(pressure.get()),
            pressure);
    SimpleDoubleProperty processorTemperature = new SimpleDoubleProperty();
    private BooleanBinding processorTemperatureNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(processorTemperature.get()),
            processorTemperature);
    /**
     * pwmCommand and its flag pwmCommandAvailable are package-private, so only this package can
     * change them. pwmCommandNotNaN is public, which lets any package see whether the command
     * value is NaN.
     */
    SimpleDoubleProperty pwmCommand = new SimpleDoubleProperty();
    public BooleanBinding pwmCommandNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(pwmCommand.get()),
            pwmCommand);
    public SimpleDoubleProperty velocity = new SimpleDoubleProperty();
    public BooleanBinding velocityNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(velocity.get()),
            velocity);
    /**
     * velocityCommand is package-private, but its flag velocityCommandAvailable is public. Other
     * packages can therefore set the flag without being able to set the value it describes.
     */
    SimpleDoubleProperty velocityCommand = new SimpleDoubleProperty();
    private BooleanBinding velocityCommandNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(velocityCommand.get()),
            velocityCommand);
    /**
     * voltage follows the gyroX arrangement, with voltageNotNaN public and the value
     * package-private.
     */
    SimpleDoubleProperty voltage = new SimpleDoubleProperty();
    public BooleanBinding voltageNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(voltage.get()),
            voltage);
    /**
     * windingCurrent and its binding are both non-public, so other packages see it only through
     * getWindingCurrent().
     */
    SimpleDoubleProperty windingCurrent = new SimpleDoubleProperty();
    private BooleanBinding windingCurrentNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(windingCurrent.get()),
            windingCurrent);
    /**
     * windingTemperature and windingTemperatureNotNaN are both public, the same as
     * ambientTemperature.
     */
    public SimpleDoubleProperty windingTemperature = new SimpleDoubleProperty();
    public BooleanBinding windingTemperatureNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(windingTemperature.get()),
            windingTemperature);

    /**
     * These availability flags start false and have no NaN binding. equals, hashCode and toString
     * handle them after all the double readings. Three of them are public and can be set from any
     * package; innerEffortCommandAvailable and pwmCommandAvailable are package-private.
     */
    public SimpleBooleanProperty effortCommandAvailable = new SimpleBooleanProperty();
    SimpleBooleanProperty innerEffortCommandAvailable = new SimpleBooleanProperty();
    public SimpleBooleanProperty positionCommandAvailable = new SimpleBooleanProperty();
    SimpleBooleanProperty pwmCommandAvailable = new SimpleBooleanProperty();
    public SimpleBooleanProperty velocityCommandAvailable = new SimpleBooleanProperty();

    /**
     * Each getter returns the property's value at the moment of the call, with no caching, and
     * passes NaN through unchanged. Callers that care should test with Double.isNaN or the
     * matching NotNaN binding. The getters are final, so a subclass cannot make them disagree with
     * the properties that equals and hashCode read.
     */
    @Override
    public final double getAccelerometerX() { return accelerometerX.get(); }

    @Override
    public final double getAccelerometerY() { return accelerometerY.get(); }

    @Override
    public final double getAccelerometerZ() { return accelerometerZ.get(); }

    @Override
    public final double getActuatorTemperature() { return actuatorTemperature.get(); }

    /**
     * Reads a public property that any package may set or bind, so the result reflects the latest
     * write from anywhere.
     */
    @Override
    public final double getAmbientTemperature() { return ambientTemperature.get(); }

    @Override
    public final double getDeflection() { return deflection.get(); }

    @Override
    public final double getDeflectionVelocity() { return deflectionVelocity.get(); }

    @Override
    public final double getEffort() { return effort.get(); }

    /**
     * Writing final public instead of public final makes no difference; modifier order does not
     * change behaviour.
     */
    @Override
    final public double getEffortCommand() { return effortCommand.get(); }

    @Override
    public final double getGyroX() { return gyroX.get(); }

    @Override
    public final double getGyroY() { return gyroY.get(); }

    @Override
    public final double getGyroZ() { return gyroZ.get(); }

    @Override
    public final double getInnerEffortCommand() { return innerEffortCommand.get(); }

    @Override
    public final double getMagnetometerX() { return magnetometerX.get(); }

    @Override
    public final double getMagnetometerY() { return magnetometerY.get(); }

    @Override
    public final double getMagnetometerZ() { return magnetometerZ.get(); }

    @Override
    public final double getMotorCurrent() { return motorCurrent.get(); }

    @Override
    public final double getMotorPosition() { return motorPosition.get(); }

    @Override
    public final double getMotorTemperature() { return motorTemperature.get(); }

    @Override
    public final double getMotorVelocity() { return motorVelocity.get(); }

    @Override
    public final double getOrientationW() { return orientationW.get(); }

    @Override
    public final double getOrientationX() { return orientationX.get(); }

    @Override
    public final double getOrientationY() { return orientationY.get(); }

    @Override
    public final double getOrientationZ() { return orientationZ.get(); }

    /**
     * Returns whatever position currently holds, including a value pushed by a binding set up in
     * another package.
     */
    @Override
    public final double getPosition() { return position.get(); }

    @Override
    final public double getPositionCommand() { return positionCommand.get(); }

    @Override
    public final double getPressure() { return pressure.get(); }

    @Override
    public final double getProcessorTemperature() { return processorTemperature.get(); }

    /**
     * Returns the stored value even while pwmCommandAvailable is false, because the getter never
     * consults the flag.
     */
    @Override
    final public double getPwmCommand() { return pwmCommand.get(); }

    @Override
    public final double getVelocity() { return velocity.get(); }

    @Override
    final public double getVelocityCommand() { return velocityCommand.get(); }

    @Override
    public final double getVoltage() { return voltage.get(); }

    /**
     * Reads windingCurrent directly; there is no public binding through which other packages could
     * observe it as it changes.
     */
    @Override
    public final double getWindingCurrent() { return windingCurrent.get(); }

    @Override
    public final double getWindingTemperature() { return windingTemperature.get(); }

    /**
     * The flag getters return only the stored boolean and never look at the command value.
     * getEffortCommandAvailable() can therefore be true while getEffortCommand() returns NaN.
     */
    @Override
    public final boolean getEffortCommandAvailable() { return effortCommandAvailable.get(); }

    @Override
    final public boolean getInnerEffortCommandAvailable() { return innerEffortCommandAvailable.get(); }

    @Override
    public final boolean getPositionCommandAvailable() { return positionCommandAvailable.get(); }

    @Override
    final public boolean getPwmCommandAvailable() { return pwmCommandAvailable.get(); }

    @Override
    public final boolean getVelocityCommandAvailable() { return velocityCommandAvailable.get(); }

    /**
     * Two instances are equal when every double reading, every NaN flag and every availability
     * flag match at the time of the call. All fields are mutable properties, so two instances that
     * are equal now can stop being equal after any set. The checks run in field-declaration order
     * and return false at the first difference.
     */
    @Override
    public boolean equals(Object obj) {
        // Identity shortcut: an object always equals itself, which also covers instances whose
        // readings are NaN.
        if (obj == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here. It is true for
        // subclasses, so a subclass instance can equal a plain one when all fields match.
        if (!(obj instanceof SimpleActuatorFeedbackProperty)) {
            return false;
        }
        SimpleActuatorFeedbackProperty other = (SimpleActuatorFeedbackProperty) obj;
        // Double.compare is used instead of ==, so NaN matches NaN and 0.0 differs from -0.0. With
        // ==, two NaN readings would make the objects unequal. Double.compare(0.0, -0.0) returns
        // 1, so instances that differ only in the sign of zero are unequal, which matches the bit
        // patterns hashCode uses.
        if (Double.compare(this.accelerometerX.get(), other.accelerometerX.get()) != 0) {
            return false;
        }
        // Both bindings are read with get(), which recomputes a binding whose property changed
        // since its last read. If this side's binding is null, the objects are equal on this field
        // only when the other side's binding is also null.
        if (this.accelerometerXNotNaN != null ? this.accelerometerXNotNaN.get() != other.accelerometerXNotNaN.get() : other.accelerometerXNotNaN != null) {
            return false;
        }
        if (Double.compare(this.accelerometerY.get(), other.accelerometerY.get()) != 0) {
            return false;
        }
        if (this.accelerometerYNotNaN != null ? this.accelerometerYNotNaN.get() != other.accelerometerYNotNaN.get() : other.accelerometerYNotNaN != null) {
            return false;
        }
        if (Double.compare(this.accelerometerZ.get(), other.accelerometerZ.get()) != 0) {
            return false;
        }
        if (this.accelerometerZNotNaN != null ? this.accelerometerZNotNaN.get() != other.accelerometerZNotNaN.get() : other.accelerometerZNotNaN != null) {
            return false;
        }
        // Every later reading repeats the same two checks: its value through Double.compare, then
        // its NaN binding through get().
        if (Double.compare(this.actuatorTemperature.get(), other.actuatorTemperature.get()) != 0) {
            return false;
        }
        if (this.actuatorTemperatureNotNaN != null ? this.actuatorTemperatureNotNaN.get() != other.actuatorTemperatureNotNaN.get() : other.actuatorTemperatureNotNaN != null) {
            return false;
        }
        if (Double.compare(this.ambientTemperature.get(), other.ambientTemperature.get()) != 0) {
            return false;
        }
        if (this.ambientTemperatureNotNaN != null ? this.ambientTemperatureNotNaN.get() != other.ambientTemperatureNotNaN.get() : other.ambientTemperatureNotNaN != null) {
            return false;
        }
        if (Double.compare(this.deflection.get(), other.deflection.get()) != 0) {
            return false;
        }
        if (this.deflectionNotNaN != null ? this.deflectionNotNaN.get() != other.deflectionNotNaN.get() : other.deflectionNotNaN != null) {
            return false;
        }
        if (Double.compare(this.deflectionVelocity.get(), other.deflectionVelocity.get()) != 0) {
            return false;
        }
        if (this.deflectionVelocityNotNaN != null ? this.deflectionVelocityNotNaN.get() != other.deflectionVelocityNotNaN.get() : other.deflectionVelocityNotNaN != null) {
            return false;
        }
        if (Double.compare(this.effort.get(), other.effort.get()) != 0) {
            return false;
        }
        if (this.effortNotNaN != null ? this.effortNotNaN.get() != other.effortNotNaN.get() : other.effortNotNaN != null) {
            return false;
        }
        if (Double.compare(this.effortCommand.get(), other.effortCommand.get()) != 0) {
            return false;
        }
        if (this.effortCommandNotNaN != null ? this.effortCommandNotNaN.get() != other.effortCommandNotNaN.get() : other.effortCommandNotNaN != null) {
            return false;
        }
        if (Double.compare(this.gyroX.get(), other.gyroX.get()) != 0) {
            return false;
        }
        if (this.gyroXNotNaN != null ? this.gyroXNotNaN.get() != other.gyroXNotNaN.get() : other.gyroXNotNaN != null) {
            return false;
        }
        if (Double.compare(this.gyroY.get(), other.gyroY.get()) != 0) {
            return false;
        }
        if (this.gyroYNotNaN != null ? this.gyroYNotNaN.get() != other.gyroYNotNaN.get() : other.gyroYNotNaN != null) {
            return false;
        }
        if (Double.compare(this.gyroZ.get(), other.gyroZ.get()) != 0) {
            return false;
        }
        if (this.gyroZNotNaN != null ? this.gyroZNotNaN.get() != other.gyroZNotNaN.get() : other.gyroZNotNaN != null) {
            return false;
        }
        if (Double.compare(this.innerEffortCommand.get(), other.innerEffortCommand.get()) != 0) {
            return false;
        }
        if (this.innerEffortCommandNotNaN != null ? this.innerEffortCommandNotNaN.get() != other.innerEffortCommandNotNaN.get() : other.innerEffortCommandNotNaN != null) {
            return false;
        }
        if (Double.compare(this.magnetometerX.get(), other.magnetometerX.get()) != 0) {
            return false;
        }
        if (this.magnetometerXNotNaN != null ? this.magnetometerXNotNaN.get() != other.magnetometerXNotNaN.get() : other.magnetometerXNotNaN != null) {
            return false;
        }
        if (Double.compare(this.magnetometerY.get(), other.magnetometerY.get()) != 0) {
            return false;
        }
        if (this.magnetometerYNotNaN != null ? this.magnetometerYNotNaN.get() != other.magnetometerYNotNaN.get() : other.magnetometerYNotNaN != null) {
            return false;
        }
        if (Double.compare(this.magnetometerZ.get(), other.magnetometerZ.get()) != 0) {
            return false;
        }
        if (this.magnetometerZNotNaN != null ? this.magnetometerZNotNaN.get() != other.magnetometerZNotNaN.get() : other.magnetometerZNotNaN != null) {
            return false;
        }
        if (Double.compare(this.motorCurrent.get(), other.motorCurrent.get()) != 0) {
            return false;
        }
        if (this.motorCurrentNotNaN != null ? this.motorCurrentNotNaN.get() != other.motorCurrentNotNaN.get() : other.motorCurrentNotNaN != null) {
            return false;
        }
        if (Double.compare(this.motorPosition.get(), other.motorPosition.get()) != 0) {
            return false;
        }
        if (this.motorPositionNotNaN != null ? this.motorPositionNotNaN.get() != other.motorPositionNotNaN.get() : other.motorPositionNotNaN != null) {
            return false;
        }
        if (Double.compare(this.motorTemperature.get(), other.motorTemperature.get()) != 0) {
            return false;
        }
        if (this.motorTemperatureNotNaN != null ? this.motorTemperatureNotNaN.get() != other.motorTemperatureNotNaN.get() : other.motorTemperatureNotNaN != null) {
            return false;
        }
        if (Double.compare(this.motorVelocity.get(), other.motorVelocity.get()) != 0) {
            return false;
        }
        if (this.motorVelocityNotNaN != null ? this.motorVelocityNotNaN.get() != other.motorVelocityNotNaN.get() : other.motorVelocityNotNaN != null) {
            return false;
        }
        if (Double.compare(this.orientationW.get(), other.orientationW.get()) != 0) {
            return false;
        }
        if (this.orientationWNotNaN != null ? this.orientationWNotNaN.get() != other.orientationWNotNaN.get() : other.orientationWNotNaN != null) {
            return false;
        }
        if (Double.compare(this.orientationX.get(), other.orientationX.get()) != 0) {
            return false;
        }
        if (this.orientationXNotNaN != null ? this.orientationXNotNaN.get() != other.orientationXNotNaN.get() : other.orientationXNotNaN != null) {
            return false;
        }
        if (Double.compare(this.orientationY.get(), other.orientationY.get()) != 0) {
            return false;
        }
        if (this.orientationYNotNaN != null ? this.orientationYNotNaN.get() != other.orientationYNotNaN.get() : other.orientationYNotNaN != null) {
            return false;
        }
        if (Double.compare(this.orientationZ.get(), other.orientationZ.get()) != 0) {
            return false;
        }
        if (this.orientationZNotNaN != null ? this.orientationZNotNaN.get() != other.orientationZNotNaN.get() : other.orientationZNotNaN != null) {
            return false;
        }
        // position is public, so another package may change it between two equals calls and flip
        // the result.
        if (Double.compare(this.position.get(), other.position.get()) != 0) {
            return false;
        }
        if (this.positionNotNaN != null ? this.positionNotNaN.get() != other.positionNotNaN.get() : other.positionNotNaN != null) {
            return false;
        }
        if (Double.compare(this.positionCommand.get(), other.positionCommand.get()) != 0) {
            return false;
        }
        if (this.positionCommandNotNaN != null ? this.positionCommandNotNaN.get() != other.positionCommandNotNaN.get() : other.positionCommandNotNaN != null) {
            return false;
        }
        if (Double.compare(this.pressure.get(), other.pressure.get()) != 0) {
            return false;
        }
        if (this.pressureNotNaN != null ? this.pressureNotNaN.get() != other.pressureNotNaN.get() : other.pressureNotNaN != null) {
            return false;
        }
        if (Double.compare(this.processorTemperature.get(), other.processorTemperature.get()) != 0) {
            return false;
        }
        if (this.processorTemperatureNotNaN != null ? this.processorTemperatureNotNaN.get() != other.processorTemperatureNotNaN.get() : other.processorTemperatureNotNaN != null) {
            return false;
        }
        if (Double.compare(this.pwmCommand.get(), other.pwmCommand.get()) != 0) {
            return false;
        }
        if (this.pwmCommandNotNaN != null ? this.pwmCommandNotNaN.get() != other.pwmCommandNotNaN.get() : other.pwmCommandNotNaN != null) {
            return false;
        }
        if (Double.compare(this.velocity.get(), other.velocity.get()) != 0) {
            return false;
        }
        if (this.velocityNotNaN != null ? this.velocityNotNaN.get() != other.velocityNotNaN.get() : other.velocityNotNaN != null) {
            return false;
        }
        if (Double.compare(this.velocityCommand.get(), other.velocityCommand.get()) != 0) {
            return false;
        }
        if (this.velocityCommandNotNaN != null ? this.velocityCommandNotNaN.get() != other.velocityCommandNotNaN.get() : other.velocityCommandNotNaN != null) {
            return false;
        }
        if (Double.compare(this.voltage.get(), other.voltage.get()) != 0) {
            return false;
        }
        if (this.voltageNotNaN != null ? this.voltageNotNaN.get() != other.voltageNotNaN.get() : other.voltageNotNaN != null) {
            return false;
        }
        if (Double.compare(this.windingCurrent.get(), other.windingCurrent.get()) != 0) {
            return false;
        }
        if (this.windingCurrentNotNaN != null ? this.windingCurrentNotNaN.get() != other.windingCurrentNotNaN.get() : other.windingCurrentNotNaN != null) {
            return false;
        }
        // This is the last double reading; only the availability flags remain after it.
        if (Double.compare(this.windingTemperature.get(), other.windingTemperature.get()) != 0) {
            return false;
        }
        if (this.windingTemperatureNotNaN != null ? this.windingTemperatureNotNaN.get() != other.windingTemperatureNotNaN.get() : other.windingTemperatureNotNaN != null) {
            return false;
        }
        // The availability flags are compared by value with get(). Two distinct
        // SimpleBooleanProperty objects holding the same boolean therefore count as equal here.
        if (this.effortCommandAvailable != null ? this.effortCommandAvailable.get() != other.effortCommandAvailable.get() : other.effortCommandAvailable != null) {
            return false;
        }
        if (this.innerEffortCommandAvailable != null ? this.innerEffortCommandAvailable.get() != other.innerEffortCommandAvailable.get() : other.innerEffortCommandAvailable != null) {
            return false;
        }
        if (this.positionCommandAvailable != null ? this.positionCommandAvailable.get() != other.positionCommandAvailable.get() : other.positionCommandAvailable != null) {
            return false;
        }
        if (this.pwmCommandAvailable != null ? this.pwmCommandAvailable.get() != other.pwmCommandAvailable.get() : other.pwmCommandAvailable != null) {
            return false;
        }
        if (this.velocityCommandAvailable != null ? this.velocityCommandAvailable.get() != other.velocityCommandAvailable.get() : other.velocityCommandAvailable != null) {
            return false;
        }
        // Reached only when all readings, NaN flags and availability flags match.
        return true;
    }

    /**
     * Combines the same fields as equals, so equal instances yield equal hashes. The hash is
     * computed from live values and changes whenever any property is set. An instance used as a
     * HashMap key or HashSet element and then changed will no longer be found under its new hash.
     */
    @Override
    public int hashCode() {
        // 59 is the multiplier for each step. In the boolean terms below, 43, 79 and 97 stand for
        // a null, true and false field.
        final int PRIME = 59;
        int result = 1;
        // doubleToLongBits maps every NaN to one bit pattern and keeps 0.0 and -0.0 distinct,
        // exactly as Double.compare treats them in equals. XOR-ing the high and low 32 bits folds
        // the long into an int. For example, 1.0 has bits 0x3FF0000000000000, so its term is
        // 0x3FF00000, which is 1072693248.
        long accelerometerXBits = Double.doubleToLongBits(this.accelerometerX.get());
        // Worked start: with accelerometerX at its default 0.0 the bits are 0, so result becomes 1
        // * 59 + 0 = 59.
        result = (result * PRIME) + (int) (accelerometerXBits ^ (accelerometerXBits >>> 32));
        // Continuing that example, the binding is true because 0.0 is not NaN, so result becomes
        // 59 * 59 + 79 = 3560. Had accelerometerX been NaN, the binding would be false and the
        // term would be 97 instead.
        result = (result * PRIME) + (this.accelerometerXNotNaN == null ? 43 : (this.accelerometerXNotNaN.get() ? 79 : 97));
        final long accelerometerYBits = Double.doubleToLongBits(this.accelerometerY.get());
        result = (result * PRIME) + (int) (accelerometerYBits ^ (accelerometerYBits >>> 32));
        result = (result * PRIME) + (this.accelerometerYNotNaN == null ? 43 : (this.accelerometerYNotNaN.get() ? 79 : 97));
        final long accelerometerZBits = Double.doubleToLongBits(this.accelerometerZ.get());
        result = (result * PRIME) + (int) (accelerometerZBits ^ (accelerometerZBits >>> 32));
        result = (result * PRIME) + (this.accelerometerZNotNaN == null ? 43 : (this.accelerometerZNotNaN.get() ? 79 : 97));
        final long actuatorTemperatureBits = Double.doubleToLongBits(this.actuatorTemperature.get());
        result = (result * PRIME) + (int) (actuatorTemperatureBits ^ (actuatorTemperatureBits >>> 32));
        result = (result * PRIME) + (this.actuatorTemperatureNotNaN == null ? 43 : (this.actuatorTemperatureNotNaN.get() ? 79 : 97));
        final long ambientTemperatureBits = Double.doubleToLongBits(this.ambientTemperature.get());
        result = (result * PRIME) + (int) (ambientTemperatureBits ^ (ambientTemperatureBits >>> 32));
        result = (result * PRIME) + (this.ambientTemperatureNotNaN == null ? 43 : (this.ambientTemperatureNotNaN.get() ? 79 : 97));
        final long deflectionBits = Double.doubleToLongBits(this.deflection.get());
        result = (result * PRIME) + (int) (deflectionBits ^ (deflectionBits >>> 32));
        result = (result * PRIME) + (this.deflectionNotNaN == null ? 43 : (this.deflectionNotNaN.get() ? 79 : 97));
        final long deflectionVelocityBits = Double.doubleToLongBits(this.deflectionVelocity.get());
        result = (result * PRIME) + (int) (deflectionVelocityBits ^ (deflectionVelocityBits >>> 32));
        result = (result * PRIME) + (this.deflectionVelocityNotNaN == null ? 43 : (this.deflectionVelocityNotNaN.get() ? 79 : 97));
        final long effortBits = Double.doubleToLongBits(this.effort.get());
        result = (result * PRIME) + (int) (effortBits ^ (effortBits >>> 32));
        result = (result * PRIME) + (this.effortNotNaN == null ? 43 : (this.effortNotNaN.get() ? 79 : 97));
        final long effortCommandBits = Double.doubleToLongBits(this.effortCommand.get());
        result = (result * PRIME) + (int) (effortCommandBits ^ (effortCommandBits >>> 32));
        result = (result * PRIME) + (this.effortCommandNotNaN == null ? 43 : (this.effortCommandNotNaN.get() ? 79 : 97));
        final long gyroXBits = Double.doubleToLongBits(this.gyroX.get());
        result = (result * PRIME) + (int) (gyroXBits ^ (gyroXBits >>> 32));
        result = (result * PRIME) + (this.gyroXNotNaN == null ? 43 : (this.gyroXNotNaN.get() ? 79 : 97));
        final long gyroYBits = Double.doubleToLongBits(this.gyroY.get());
        result = (result * PRIME) + (int) (gyroYBits ^ (gyroYBits >>> 32));
        result = (result * PRIME) + (this.gyroYNotNaN == null ? 43 : (this.gyroYNotNaN.get() ? 79 : 97));
        final long gyroZBits = Double.doubleToLongBits(this.gyroZ.get());
        result = (result * PRIME) + (int) (gyroZBits ^ (gyroZBits >>> 32));
        result = (result * PRIME) + (this.gyroZNotNaN == null ? 43 : (this.gyroZNotNaN.get() ? 79 : 97));
        final long innerEffortCommandBits = Double.doubleToLongBits(this.innerEffortCommand.get());
        result = (result * PRIME) + (int) (innerEffortCommandBits ^ (innerEffortCommandBits >>> 32));
        result = (result * PRIME) + (this.innerEffortCommandNotNaN == null ? 43 : (this.innerEffortCommandNotNaN.get() ? 79 : 97));
        final long magnetometerXBits = Double.doubleToLongBits(this.magnetometerX.get());
        result = (result * PRIME) + (int) (magnetometerXBits ^ (magnetometerXBits >>> 32));
        result = (result * PRIME) + (this.magnetometerXNotNaN == null ? 43 : (this.magnetometerXNotNaN.get() ? 79 : 97));
        final long magnetometerYBits = Double.doubleToLongBits(this.magnetometerY.get());
        result = (result * PRIME) + (int) (magnetometerYBits ^ (magnetometerYBits >>> 32));
        result = (result * PRIME) + (this.magnetometerYNotNaN == null ? 43 : (this.magnetometerYNotNaN.get() ? 79 : 97));
        final long magnetometerZBits = Double.doubleToLongBits(this.magnetometerZ.get());
        result = (result * PRIME) + (int) (magnetometerZBits ^ (magnetometerZBits >>> 32));
        result = (result * PRIME) + (this.magnetometerZNotNaN == null ? 43 : (this.magnetometerZNotNaN.get() ? 79 : 97));
        final long motorCurrentBits = Double.doubleToLongBits(this.motorCurrent.get());
        result = (result * PRIME) + (int) (motorCurrentBits ^ (motorCurrentBits >>> 32));
        result = (result * PRIME) + (this.motorCurrentNotNaN == null ? 43 : (this.motorCurrentNotNaN.get() ? 79 : 97));
        final long motorPositionBits = Double.doubleToLongBits(this.motorPosition.get());
        result = (result * PRIME) + (int) (motorPositionBits ^ (motorPositionBits >>> 32));
        result = (result * PRIME) + (this.motorPositionNotNaN == null ? 43 : (this.motorPositionNotNaN.get() ? 79 : 97));
        final long motorTemperatureBits = Double.doubleToLongBits(this.motorTemperature.get());
        result = (result * PRIME) + (int) (motorTemperatureBits ^ (motorTemperatureBits >>> 32));
        result = (result * PRIME) + (this.motorTemperatureNotNaN == null ? 43 : (this.motorTemperatureNotNaN.get() ? 79 : 97));
        final long motorVelocityBits = Double.doubleToLongBits(this.motorVelocity.get());
        result = (result * PRIME) + (int) (motorVelocityBits ^ (motorVelocityBits >>> 32));
        result = (result * PRIME) + (this.motorVelocityNotNaN == null ? 43 : (this.motorVelocityNotNaN.get() ? 79 : 97));
        final long orientationWBits = Double.doubleToLongBits(this.orientationW.get());
        result = (result * PRIME) + (int) (orientationWBits ^ (orientationWBits >>> 32));
        result = (result * PRIME) + (this.orientationWNotNaN == null ? 43 : (this.orientationWNotNaN.get() ? 79 : 97));
        final long orientationXBits = Double.doubleToLongBits(this.orientationX.get());
        result = (result * PRIME) + (int) (orientationXBits ^ (orientationXBits >>> 32));
        result = (result * PRIME) + (this.orientationXNotNaN == null ? 43 : (this.orientationXNotNaN.get() ? 79 : 97));
        final long orientationYBits = Double.doubleToLongBits(this.orientationY.get());
        result = (result * PRIME) + (int) (orientationYBits ^ (orientationYBits >>> 32));
        result = (result * PRIME) + (this.orientationYNotNaN == null ? 43 : (this.orientationYNotNaN.get() ? 79 : 97));
        final long orientationZBits = Double.doubleToLongBits(this.orientationZ.get());
        result = (result * PRIME) + (int) (orientationZBits ^ (orientationZBits >>> 32));
        result = (result * PRIME) + (this.orientationZNotNaN == null ? 43 : (this.orientationZNotNaN.get() ? 79 : 97));
        final long positionBits = Double.doubleToLongBits(this.position.get());
        result = (result * PRIME) + (int) (positionBits ^ (positionBits >>> 32));
        result = (result * PRIME) + (this.positionNotNaN == null ? 43 : (this.positionNotNaN.get() ? 79 : 97));
        final long positionCommandBits = Double.doubleToLongBits(this.positionCommand.get());
        result = (result * PRIME) + (int) (positionCommandBits ^ (positionCommandBits >>> 32));
        result = (result * PRIME) + (this.positionCommandNotNaN == null ? 43 : (this.positionCommandNotNaN.get() ? 79 : 97));
        final long pressureBits = Double.doubleToLongBits(this.pressure.get());
        result = (result * PRIME) + (int) (pressureBits ^ (pressureBits >>> 32));
        result = (result * PRIME) + (this.pressureNotNaN == null ? 43 : (this.pressureNotNaN.get() ? 79 : 97));
        final long processorTemperatureBits = Double.doubleToLongBits(this.processorTemperature.get());
        result = (result * PRIME) + (int) (processorTemperatureBits ^ (processorTemperatureBits >>> 32));
        result = (result * PRIME) + (this.processorTemperatureNotNaN == null ? 43 : (this.processorTemperatureNotNaN.get() ? 79 : 97));
        final long pwmCommandBits = Double.doubleToLongBits(this.pwmCommand.get());
        result = (result * PRIME) + (int) (pwmCommandBits ^ (pwmCommandBits >>> 32));
        result = (result * PRIME) + (this.pwmCommandNotNaN == null ? 43 : (this.pwmCommandNotNaN.get() ? 79 : 97));
        final long velocityBits = Double.doubleToLongBits(this.velocity.get());
        result = (result * PRIME) + (int) (velocityBits ^ (velocityBits >>> 32));
        result = (result * PRIME) + (this.velocityNotNaN == null ? 43 : (this.velocityNotNaN.get() ? 79 : 97));
        final long velocityCommandBits = Double.doubleToLongBits(this.velocityCommand.get());
        result = (result * PRIME) + (int) (velocityCommandBits ^ (velocityCommandBits >>> 32));
        result = (result * PRIME) + (this.velocityCommandNotNaN == null ? 43 : (this.velocityCommandNotNaN.get() ? 79 : 97));
        final long voltageBits = Double.doubleToLongBits(this.voltage.get());
        result = (result * PRIME) + (int) (voltageBits ^ (voltageBits >>> 32));
        result = (result * PRIME) + (this.voltageNotNaN == null ? 43 : (this.voltageNotNaN.get() ? 79 : 97));
        final long windingCurrentBits = Double.doubleToLongBits(this.windingCurrent.get());
        result = (result * PRIME) + (int) (windingCurrentBits ^ (windingCurrentBits >>> 32));
        result = (result * PRIME) + (this.windingCurrentNotNaN == null ? 43 : (this.windingCurrentNotNaN.get() ? 79 : 97));
        // Any field added to hashCode must also be compared in equals. Otherwise two instances
        // that equals calls equal could hash differently.
        final long windingTemperatureBits = Double.doubleToLongBits(this.windingTemperature.get());
        result = (result * PRIME) + (int) (windingTemperatureBits ^ (windingTemperatureBits >>> 32));
        result = (result * PRIME) + (this.windingTemperatureNotNaN == null ? 43 : (this.windingTemperatureNotNaN.get() ? 79 : 97));
        // Each availability flag adds 79 when true and 97 when false. With all five at their
        // default false, each of these steps adds 97 after the multiply.
        result = (result * PRIME) + (this.effortCommandAvailable == null ? 43 : (this.effortCommandAvailable.get() ? 79 : 97));
        result = (result * PRIME) + (this.innerEffortCommandAvailable == null ? 43 : (this.innerEffortCommandAvailable.get() ? 79 : 97));
        result = (result * PRIME) + (this.positionCommandAvailable == null ? 43 : (this.positionCommandAvailable.get() ? 79 : 97));
        result = (result * PRIME) + (this.pwmCommandAvailable == null ? 43 : (this.pwmCommandAvailable.get() ? 79 : 97));
        result = (result * PRIME) + (this.velocityCommandAvailable == null ? 43 : (this.velocityCommandAvailable.get() ? 79 : 97));
        // The repeated multiplications overflow int silently and wrap around, so the result may be
        // negative. That is acceptable for a hash.
        return result;
    }

    /**
     * Builds a one-line description in field-declaration order. Double readings are printed
     * through get(), so NaN shows as NaN and -0.0 as -0.0. The NotNaN bindings and availability
     * flags are concatenated as objects, so their text comes from the binding's or property's own
     * toString rather than a bare true or false.
     */
    @Override
    public String toString() {
        // String concatenation passes each object field through String.valueOf, so a null binding
        // or flag would print as null rather than throwing.
        return "SimpleActuatorFeedbackProperty(" +
                "accelerometerX=" + this.accelerometerX.get() +
                ", accelerometerXNotNaN=" + this.accelerometerXNotNaN +
                ", accelerometerY=" + this.accelerometerY.get() +
                ", accelerometerYNotNaN=" + this.accelerometerYNotNaN +
                ", accelerometerZ=" + this.accelerometerZ.get() +
                ", accelerometerZNotNaN=" + this.accelerometerZNotNaN +
                ", actuatorTemperature=" + this.actuatorTemperature.get() +
                ", actuatorTemperatureNotNaN=" + this.actuatorTemperatureNotNaN +
                ", ambientTemperature=" + this.ambientTemperature.get() +
                ", ambientTemperatureNotNaN=" + this.ambientTemperatureNotNaN +
                ", deflection=" + this.deflection.get() +
                ", deflectionNotNaN=" + this.deflectionNotNaN +
                ", deflectionVelocity=" + this.deflectionVelocity.get() +
                ", deflectionVelocityNotNaN=" + this.deflectionVelocityNotNaN +
                ", effort=" + this.effort.get() +
                ", effortNotNaN=" + this.effortNotNaN +
                ", effortCommand=" + this.effortCommand.get() +
                ", effortCommandNotNaN=" + this.effortCommandNotNaN +
                ", gyroX=" + this.gyroX.get() +
                ", gyroXNotNaN=" + this.gyroXNotNaN +
                ", gyroY=" + this.gyroY.get() +
                ", gyroYNotNaN=" + this.gyroYNotNaN +
                ", gyroZ=" + this.gyroZ.get() +
                ", gyroZNotNaN=" + this.gyroZNotNaN +
                ", innerEffortCommand=" + this.innerEffortCommand.get() +
                ", innerEffortCommandNotNaN=" + this.innerEffortCommandNotNaN +
                ", magnetometerX=" + this.magnetometerX.get() +
                ", magnetometerXNotNaN=" + this.magnetometerXNotNaN +
                ", magnetometerY=" + this.magnetometerY.get() +
                ", magnetometerYNotNaN=" + this.magnetometerYNotNaN +
                ", magnetometerZ=" + this.magnetometerZ.get() +
                ", magnetometerZNotNaN=" + this.magnetometerZNotNaN +
                ", motorCurrent=" + this.motorCurrent.get() +
                ", motorCurrentNotNaN=" + this.motorCurrentNotNaN +
                ", motorPosition=" + this.motorPosition.get() +
                ", motorPositionNotNaN=" + this.motorPositionNotNaN +
                ", motorTemperature=" + this.motorTemperature.get() +
                ", motorTemperatureNotNaN=" + this.motorTemperatureNotNaN +
                ", motorVelocity=" + this.motorVelocity.get() +
                ", motorVelocityNotNaN=" + this.motorVelocityNotNaN +
                ", orientationW=" + this.orientationW.get() +
                ", orientationWNotNaN=" + this.orientationWNotNaN +
                ", orientationX=" + this.orientationX.get() +
                ", orientationXNotNaN=" + this.orientationXNotNaN +
                ", orientationY=" + this.orientationY.get() +
                ", orientationYNotNaN=" + this.orientationYNotNaN +
                ", orientationZ=" + this.orientationZ.get() +
                ", orientationZNotNaN=" + this.orientationZNotNaN +
                ", position=" + this.position.get() +
                ", positionNotNaN=" + this.positionNotNaN +
                ", positionCommand=" + this.positionCommand.get() +
                ", positionCommandNotNaN=" + this.positionCommandNotNaN +
                ", pressure=" + this.pressure.get() +
                ", pressureNotNaN=" + this.pressureNotNaN +
                ", processorTemperature=" + this.processorTemperature.get() +
                ", processorTemperatureNotNaN=" + this.processorTemperatureNotNaN +
                ", pwmCommand=" + this.pwmCommand.get() +
                ", pwmCommandNotNaN=" + this.pwmCommandNotNaN +
                ", velocity=" + this.velocity.get() +
                ", velocityNotNaN=" + this.velocityNotNaN +
                ", velocityCommand=" + this.velocityCommand.get() +
                ", velocityCommandNotNaN=" + this.velocityCommandNotNaN +
                ", voltage=" + this.voltage.get() +
                ", voltageNotNaN=" + this.voltageNotNaN +
                ", windingCurrent=" + this.windingCurrent.get() +
                ", windingCurrentNotNaN=" + this.windingCurrentNotNaN +
                ", windingTemperature=" + this.windingTemperature.get() +
                ", windingTemperatureNotNaN=" + this.windingTemperatureNotNaN +
                ", effortCommandAvailable=" + this.effortCommandAvailable +
                ", innerEffortCommandAvailable=" + this.innerEffortCommandAvailable +
                ", positionCommandAvailable=" + this.positionCommandAvailable +
                ", pwmCommandAvailable=" + this.pwmCommandAvailable +
                ", velocityCommandAvailable=" + this.velocityCommandAvailable +
                ")";
    }
}
