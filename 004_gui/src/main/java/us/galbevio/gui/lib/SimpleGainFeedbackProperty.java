/*
 * Stores an actuator's control settings as forty-three observable JavaFX properties: a control
 * strategy, and then for each of the position, torque and velocity groups one boolean flag and
 * thirteen doubles. The ActuatorSettings2 getters read these properties. Each double is paired
 * with a private derived flag that is true while the value is not NaN, and that flag is recomputed
 * after the property changes. Value equality, hashing and the text form are all computed from the
 * live property values, so their results change as soon as any property is set or its bound source
 * moves. No call order is required: any property may be set, bound or read at any time after
 * construction.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

import java.util.Objects;

import static java.lang.Double.isNaN;
import static javafx.beans.binding.Bindings.createBooleanBinding;

/**
 * Mutable JavaFX-backed implementation of ActuatorSettings2. It holds one gain group each for
 * position, torque and velocity, plus the control strategy. The property fields are public so UI
 * controls can bind to them directly, and the getters always return each property's current value.
 * A new instance starts at the JavaFX defaults: a null strategy, false flags and 0.0 for every
 * double.
 */
public final class SimpleGainFeedbackProperty implements ActuatorSettings2 {

    /**
     * The strategy is a plain reference that stays null until something sets or binds it. equals
     * handles null through Objects.equals, hashCode through the fixed hash 43, and toString by
     * printing the text null.
     */
    public SimpleObjectProperty<ControlStrategy> controlStrategy = new SimpleObjectProperty<>();

    /**
     * This is one of three boolean flags, one per group. A boolean has no not-a-number state, so
     * it has no derived flag, and equals and hashCode use only its value.
     */
    public SimpleBooleanProperty positionDOnError = new SimpleBooleanProperty();

    /**
     * This is the first of thirteen doubles in the position group. Nothing in this class rejects
     * or clamps a value: negative numbers, infinities and NaN are all stored as given. Only the
     * paired flag below records whether the value is NaN.
     */
    public SimpleDoubleProperty positionDeadZone = new SimpleDoubleProperty();
    /**
     * createBooleanBinding registers this flag on positionDeadZone, marks it invalid on each
     * change, and reruns the isNaN test the next time get is called. Field initializers run top to
     * bottom, so the property on the line above already exists when this binding is built and
     * registered on it.
     */
    private BooleanBinding positionDeadZoneNotNaN = createBooleanBinding(() -> !isNaN(positionDeadZone.get()), positionDeadZone);

    /**
     * The bindings listen to the property objects present at construction. Change a value with set
     * or bind on the same property. Assigning a new SimpleDoubleProperty to a public field would
     * leave the paired flag tracking the old object.
     */
    public SimpleDoubleProperty positionFeedForward = new SimpleDoubleProperty();
    /**
     * Only NaN fails the test. A value of 0.0/0.0, which is NaN, makes this flag read false, while
     * 0.0, -0.0, Double.POSITIVE_INFINITY and Double.NEGATIVE_INFINITY all make it read true.
     */
    private BooleanBinding positionFeedForwardNotNaN = createBooleanBinding(() -> !isNaN(positionFeedForward.get()), positionFeedForward);

    public SimpleDoubleProperty positionIClamp = new SimpleDoubleProperty();
    /**
     * The flag keeps no state of its own. On a fresh instance it reads true, because the default
     * 0.0 is not NaN.
     */
    private BooleanBinding positionIClampNotNaN = createBooleanBinding(() -> !isNaN(positionIClamp.get()), positionIClamp);

    public SimpleDoubleProperty positionKd = new SimpleDoubleProperty();
    private BooleanBinding positionKdNotNaN = createBooleanBinding(() -> !isNaN(positionKd.get()), positionKd);

    public SimpleDoubleProperty positionKi = new SimpleDoubleProperty();
    /**
     * If NaN is written into positionKi, this flag reads false on its next read, and getPositionKi
     * still returns the NaN unchanged.
     */
    private BooleanBinding positionKiNotNaN = createBooleanBinding(() -> !isNaN(positionKi.get()), positionKi);

    public SimpleDoubleProperty positionKp = new SimpleDoubleProperty();
    private BooleanBinding positionKpNotNaN = createBooleanBinding(() -> !isNaN(positionKp.get()), positionKp);

    /**
     * Min and max values are independent properties. Nothing here checks that
     * positionMinOutputValue stays at or below positionMaxOutputValue, so a caller can store a min
     * of 5.0 with a max of 1.0.
     */
    public SimpleDoubleProperty positionMaxOutputValue = new SimpleDoubleProperty();
    private BooleanBinding positionMaxOutputValueNotNaN = createBooleanBinding(() -> !isNaN(positionMaxOutputValue.get()), positionMaxOutputValue);

    /**
     * The target limits follow the same rule as the output limits. They are stored and compared
     * one field at a time, with no ordering check between min and max.
     */
    public SimpleDoubleProperty positionMaxTargetValue = new SimpleDoubleProperty();
    private BooleanBinding positionMaxTargetValueNotNaN = createBooleanBinding(() -> !isNaN(positionMaxTargetValue.get()), positionMaxTargetValue);

    public SimpleDoubleProperty positionMinOutputValue = new SimpleDoubleProperty();
    private BooleanBinding positionMinOutputValueNotNaN = createBooleanBinding(() -> !isNaN(positionMinOutputValue.get()), positionMinOutputValue);

    public SimpleDoubleProperty positionMinTargetValue = new SimpleDoubleProperty();
    private BooleanBinding positionMinTargetValueNotNaN = createBooleanBinding(() -> !isNaN(positionMinTargetValue.get()), positionMinTargetValue);

    /**
     * This is a plain SimpleDoubleProperty, so a UI control can attach to it with bind or
     * bindBidirectional. The paired flag below then follows whatever values that control pushes
     * in.
     */
    public SimpleDoubleProperty positionOutputLowpassGain = new SimpleDoubleProperty();
    private BooleanBinding positionOutputLowpassGainNotNaN = createBooleanBinding(() -> !isNaN(positionOutputLowpassGain.get()), positionOutputLowpassGain);

    public SimpleDoubleProperty positionPunch = new SimpleDoubleProperty();
    private BooleanBinding positionPunchNotNaN = createBooleanBinding(() -> !isNaN(positionPunch.get()), positionPunch);

    public SimpleDoubleProperty positionTargetLowpassGain = new SimpleDoubleProperty();
    private BooleanBinding positionTargetLowpassGainNotNaN = createBooleanBinding(() -> !isNaN(positionTargetLowpassGain.get()), positionTargetLowpassGain);

    /**
     * The torque group mirrors the position group field for field: one flag, then the same
     * thirteen doubles, each followed by its NaN flag. A new field needs a property, a binding, a
     * getter, and lines in equals, hashCode and toString. Without those lines, two instances that
     * differ only in that field would still compare equal.
     */
    public SimpleBooleanProperty torqueDOnError = new SimpleBooleanProperty();

    public SimpleDoubleProperty torqueDeadZone = new SimpleDoubleProperty();
    private BooleanBinding torqueDeadZoneNotNaN = createBooleanBinding(() -> !isNaN(torqueDeadZone.get()), torqueDeadZone);

    public SimpleDoubleProperty torqueFeedForward = new SimpleDoubleProperty();
    private BooleanBinding torqueFeedForwardNotNaN = createBooleanBinding(() -> !isNaN(torqueFeedForward.get()), torqueFeedForward);

    /**
     * The torque values are separate properties from the position ones. Setting positionIClamp
     * does not touch torqueIClamp, and each has its own derived flag.
     */
    public SimpleDoubleProperty torqueIClamp = new SimpleDoubleProperty();
    private BooleanBinding torqueIClampNotNaN = createBooleanBinding(() -> !isNaN(torqueIClamp.get()), torqueIClamp);

    public SimpleDoubleProperty torqueKd = new SimpleDoubleProperty();
    private BooleanBinding torqueKdNotNaN = createBooleanBinding(() -> !isNaN(torqueKd.get()), torqueKd);

    public SimpleDoubleProperty torqueKi = new SimpleDoubleProperty();
    private BooleanBinding torqueKiNotNaN = createBooleanBinding(() -> !isNaN(torqueKi.get()), torqueKi);

    public SimpleDoubleProperty torqueKp = new SimpleDoubleProperty();
    private BooleanBinding torqueKpNotNaN = createBooleanBinding(() -> !isNaN(torqueKp.get()), torqueKp);

    /**
     * While a property here is bound one way with bind, calling set on it throws a
     * RuntimeException. Unbind it before writing a value directly.
     */
    public SimpleDoubleProperty torqueMaxOutputValue = new SimpleDoubleProperty();
    private BooleanBinding torqueMaxOutputValueNotNaN = createBooleanBinding(() -> !isNaN(torqueMaxOutputValue.get()), torqueMaxOutputValue);

    public SimpleDoubleProperty torqueMaxTargetValue = new SimpleDoubleProperty();
    private BooleanBinding torqueMaxTargetValueNotNaN = createBooleanBinding(() -> !isNaN(torqueMaxTargetValue.get()), torqueMaxTargetValue);

    public SimpleDoubleProperty torqueMinOutputValue = new SimpleDoubleProperty();
    private BooleanBinding torqueMinOutputValueNotNaN = createBooleanBinding(() -> !isNaN(torqueMinOutputValue.get()), torqueMinOutputValue);

    public SimpleDoubleProperty torqueMinTargetValue = new SimpleDoubleProperty();
    private BooleanBinding torqueMinTargetValueNotNaN = createBooleanBinding(() -> !isNaN(torqueMinTargetValue.get()), torqueMinTargetValue);

    public SimpleDoubleProperty torqueOutputLowpassGain = new SimpleDoubleProperty();
    private BooleanBinding torqueOutputLowpassGainNotNaN = createBooleanBinding(() -> !isNaN(torqueOutputLowpassGain.get()), torqueOutputLowpassGain);

    public SimpleDoubleProperty torquePunch = new SimpleDoubleProperty();
    private BooleanBinding torquePunchNotNaN = createBooleanBinding(() -> !isNaN(torquePunch.get()), torquePunch);

    public SimpleDoubleProperty torqueTargetLowpassGain = new SimpleDoubleProperty();
    private BooleanBinding torqueTargetLowpassGainNotNaN = createBooleanBinding(() -> !isNaN(torqueTargetLowpassGain.get()), torqueTargetLowpassGain);

    /**
     * The velocity group is built the same way as the two groups above. Within this class, nothing
     * links, copies or derives values between the groups.
     */
    public SimpleBooleanProperty velocityDOnError = new SimpleBooleanProperty();

    public SimpleDoubleProperty velocityDeadZone = new SimpleDoubleProperty();
    private BooleanBinding velocityDeadZoneNotNaN = createBooleanBinding(() -> !isNaN(velocityDeadZone.get()), velocityDeadZone);

    public SimpleDoubleProperty velocityFeedForward = new SimpleDoubleProperty();
    private BooleanBinding velocityFeedForwardNotNaN = createBooleanBinding(() -> !isNaN(velocityFeedForward.get()), velocityFeedForward);

    /**
     * A negative clamp is stored as given. Nothing in this class compares it with zero or with any
     * other field.
     */
    public SimpleDoubleProperty velocityIClamp = new SimpleDoubleProperty();
    private BooleanBinding velocityIClampNotNaN = createBooleanBinding(() -> !isNaN(velocityIClamp.get()), velocityIClamp);

    public SimpleDoubleProperty velocityKd = new SimpleDoubleProperty();
    private BooleanBinding velocityKdNotNaN = createBooleanBinding(() -> !isNaN(velocityKd.get()), velocityKd);

    public SimpleDoubleProperty velocityKi = new SimpleDoubleProperty();
    private BooleanBinding velocityKiNotNaN = createBooleanBinding(() -> !isNaN(velocityKi.get()), velocityKi);

    public SimpleDoubleProperty velocityKp = new SimpleDoubleProperty();
    private BooleanBinding velocityKpNotNaN = createBooleanBinding(() -> !isNaN(velocityKp.get()), velocityKp);

    public SimpleDoubleProperty velocityMaxOutputValue = new SimpleDoubleProperty();
    private BooleanBinding velocityMaxOutputValueNotNaN = createBooleanBinding(() -> !isNaN(velocityMaxOutputValue.get()), velocityMaxOutputValue);

    public SimpleDoubleProperty velocityMaxTargetValue = new SimpleDoubleProperty();
    private BooleanBinding velocityMaxTargetValueNotNaN = createBooleanBinding(() -> !isNaN(velocityMaxTargetValue.get()), velocityMaxTargetValue);

    public SimpleDoubleProperty velocityMinOutputValue = new SimpleDoubleProperty();
    private BooleanBinding velocityMinOutputValueNotNaN = createBooleanBinding(() -> !isNaN(velocityMinOutputValue.get()), velocityMinOutputValue);

    public SimpleDoubleProperty velocityMinTargetValue = new SimpleDoubleProperty();
    private BooleanBinding velocityMinTargetValueNotNaN = createBooleanBinding(() -> !isNaN(velocityMinTargetValue.get()), velocityMinTargetValue);

    public SimpleDoubleProperty velocityOutputLowpassGain = new SimpleDoubleProperty();
    private BooleanBinding velocityOutputLowpassGainNotNaN = createBooleanBinding(() -> !isNaN(velocityOutputLowpassGain.get()), velocityOutputLowpassGain);

    public SimpleDoubleProperty velocityPunch = new SimpleDoubleProperty();
    private BooleanBinding velocityPunchNotNaN = createBooleanBinding(() -> !isNaN(velocityPunch.get()), velocityPunch);

    public SimpleDoubleProperty velocityTargetLowpassGain = new SimpleDoubleProperty();
    /**
     * This is the last derived flag. All field initializers finish before the object is handed to
     * its creator, so every binding exists before any getter, equals or hashCode can run.
     */
    private BooleanBinding velocityTargetLowpassGainNotNaN = createBooleanBinding(() -> !isNaN(velocityTargetLowpassGain.get()), velocityTargetLowpassGain);

    /**
     * This returns the raw reference, which is null on a fresh instance. Callers that switch on
     * the strategy must handle null themselves.
     */
    @Override
    public final ControlStrategy getControlStrategy() {
        return controlStrategy.get();
    }

    /**
     * This reads the flag's current value. If the property is bound to another observable, get
     * returns that observable's latest value, so two calls can return different results.
     */
    @Override
    public final boolean isPositionDOnError() {
        return positionDOnError.get();
    }

    /**
     * The stored value comes back unchanged, including NaN or an infinity. The NaN flag is private
     * and not exposed through the interface, so a caller that needs a finite number must test the
     * result itself.
     */
    @Override
    public final double getPositionDeadZone() {
        return positionDeadZone.get();
    }

    @Override
    public final double getPositionFeedForward() {
        return positionFeedForward.get();
    }

    @Override
    public final double getPositionIClamp() {
        return positionIClamp.get();
    }

    @Override
    public final double getPositionKd() {
        return positionKd.get();
    }

    @Override
    public final double getPositionKi() {
        return positionKi.get();
    }

    /**
     * This is a single read with nothing cached, so a value set just before the call is the one
     * returned.
     */
    @Override
    public final double getPositionKp() {
        return positionKp.get();
    }

    @Override
    public final double getPositionMaxOutputValue() {
        return positionMaxOutputValue.get();
    }

    @Override
    public final double getPositionMaxTargetValue() {
        return positionMaxTargetValue.get();
    }

    @Override
    public final double getPositionMinOutputValue() {
        return positionMinOutputValue.get();
    }

    @Override
    public final double getPositionMinTargetValue() {
        return positionMinTargetValue.get();
    }

    @Override
    public final double getPositionOutputLowpassGain() {
        return positionOutputLowpassGain.get();
    }

    @Override
    public final double getPositionPunch() {
        return positionPunch.get();
    }

    @Override
    public final double getPositionTargetLowpassGain() {
        return positionTargetLowpassGain.get();
    }

    @Override
    public final boolean isTorqueDOnError() {
        return torqueDOnError.get();
    }

    /**
     * Like every torque getter, this reads only its own torque property. It never falls back to
     * the matching position value when the torque value is NaN or zero.
     */
    @Override
    public final double getTorqueDeadZone() {
        return torqueDeadZone.get();
    }

    @Override
    public final double getTorqueFeedForward() {
        return torqueFeedForward.get();
    }

    @Override
    public final double getTorqueIClamp() {
        return torqueIClamp.get();
    }

    @Override
    public final double getTorqueKd() {
        return torqueKd.get();
    }

    @Override
    public final double getTorqueKi() {
        return torqueKi.get();
    }

    @Override
    public final double getTorqueKp() {
        return torqueKp.get();
    }

    @Override
    public final double getTorqueMaxOutputValue() {
        return torqueMaxOutputValue.get();
    }

    @Override
    public final double getTorqueMaxTargetValue() {
        return torqueMaxTargetValue.get();
    }

    @Override
    public final double getTorqueMinOutputValue() {
        return torqueMinOutputValue.get();
    }

    @Override
    public final double getTorqueMinTargetValue() {
        return torqueMinTargetValue.get();
    }

    @Override
    public final double getTorqueOutputLowpassGain() {
        return torqueOutputLowpassGain.get();
    }

    @Override
    public final double getTorquePunch() {
        return torquePunch.get();
    }

    @Override
    public final double getTorqueTargetLowpassGain() {
        return torqueTargetLowpassGain.get();
    }

    /**
     * The velocity getters follow the same pattern: one read of the matching property, with no
     * conversion or rounding.
     */
    @Override
    public final boolean isVelocityDOnError() {
        return velocityDOnError.get();
    }

    @Override
    public final double getVelocityDeadZone() {
        return velocityDeadZone.get();
    }

    @Override
    public final double getVelocityFeedForward() {
        return velocityFeedForward.get();
    }

    @Override
    public final double getVelocityIClamp() {
        return velocityIClamp.get();
    }

    @Override
    public final double getVelocityKd() {
        return velocityKd.get();
    }

    @Override
    public final double getVelocityKi() {
        return velocityKi.get();
    }

    @Override
    public final double getVelocityKp() {
        return velocityKp.get();
    }

    @Override
    public final double getVelocityMaxOutputValue() {
        return velocityMaxOutputValue.get();
    }

    @Override
    public final double getVelocityMaxTargetValue() {
        return velocityMaxTargetValue.get();
    }

    @Override
    public final double getVelocityMinOutputValue() {
        return velocityMinOutputValue.get();
    }

    @Override
    public final double getVelocityMinTargetValue() {
        return velocityMinTargetValue.get();
    }

    @Override
    public final double getVelocityOutputLowpassGain() {
        return velocityOutputLowpassGain.get();
    }

    @Override
    public final double getVelocityPunch() {
        return velocityPunch.get();
    }

    /**
     * This is the last of forty-three getters. Every getter is declared final and the class itself
     * is final, so none of them can be overridden.
     */
    @Override
    public final double getVelocityTargetLowpassGain() {
        return velocityTargetLowpassGain.get();
    }

    /**
     * Compares two instances field by field and returns false at the first difference. The order
     * is the strategy first, then the position, torque and velocity fields in declaration order.
     * The instanceof test rejects null and any other ActuatorSettings2 type, even one holding
     * identical values, so equality only ever holds between instances of this class.
     */
    @Override
    public final boolean equals(Object o) {
        // Comparing an object with itself returns true without reading any property.
        if (o == this) return true;
        // The class is final, so this instanceof test matches exactly this class, which keeps
        // equals symmetric between two instances.
        if (!(o instanceof SimpleGainFeedbackProperty)) return false;
        SimpleGainFeedbackProperty other = (SimpleGainFeedbackProperty) o;
        // Objects.equals treats two null strategies as equal and a null against a non-null
        // strategy as unequal, without calling equals on a null reference.
        if (!Objects.equals(getControlStrategy(), other.getControlStrategy())) return false;

        // The group flags are compared by value with !=, and the first mismatching flag ends the
        // method.
        if (positionDOnError.get() != other.positionDOnError.get()) return false;
        // Double.compare, not ==, decides each double. It returns 0 for NaN against NaN, so two
        // NaN dead zones match. It returns a non-zero result for 0.0 against -0.0, so those values
        // make two instances unequal even though 0.0 == -0.0 is true.
        if (Double.compare(positionDeadZone.get(), other.positionDeadZone.get()) != 0) return false;
        // The derived flags are compared as well. Each one is read with get, which reruns its NaN
        // test if its property changed since the last read.
        if (positionDeadZoneNotNaN.get() != other.positionDeadZoneNotNaN.get()) return false;
        if (Double.compare(positionFeedForward.get(), other.positionFeedForward.get()) != 0) return false;
        if (positionFeedForwardNotNaN.get() != other.positionFeedForwardNotNaN.get()) return false;
        if (Double.compare(positionIClamp.get(), other.positionIClamp.get()) != 0) return false;
        if (positionIClampNotNaN.get() != other.positionIClampNotNaN.get()) return false;
        if (Double.compare(positionKd.get(), other.positionKd.get()) != 0) return false;
        if (positionKdNotNaN.get() != other.positionKdNotNaN.get()) return false;
        if (Double.compare(positionKi.get(), other.positionKi.get()) != 0) return false;
        if (positionKiNotNaN.get() != other.positionKiNotNaN.get()) return false;
        if (Double.compare(positionKp.get(), other.positionKp.get()) != 0) return false;
        if (positionKpNotNaN.get() != other.positionKpNotNaN.get()) return false;
        // Each limit is compared only with the same field on the other instance. Swapping the min
        // and max values between two otherwise equal instances therefore makes them unequal.
        if (Double.compare(positionMaxOutputValue.get(), other.positionMaxOutputValue.get()) != 0) return false;
        if (positionMaxOutputValueNotNaN.get() != other.positionMaxOutputValueNotNaN.get()) return false;
        if (Double.compare(positionMaxTargetValue.get(), other.positionMaxTargetValue.get()) != 0) return false;
        if (positionMaxTargetValueNotNaN.get() != other.positionMaxTargetValueNotNaN.get()) return false;
        if (Double.compare(positionMinOutputValue.get(), other.positionMinOutputValue.get()) != 0) return false;
        if (positionMinOutputValueNotNaN.get() != other.positionMinOutputValueNotNaN.get()) return false;
        if (Double.compare(positionMinTargetValue.get(), other.positionMinTargetValue.get()) != 0) return false;
        if (positionMinTargetValueNotNaN.get() != other.positionMinTargetValueNotNaN.get()) return false;
        if (Double.compare(positionOutputLowpassGain.get(), other.positionOutputLowpassGain.get()) != 0) return false;
        if (positionOutputLowpassGainNotNaN.get() != other.positionOutputLowpassGainNotNaN.get()) return false;
        if (Double.compare(positionPunch.get(), other.positionPunch.get()) != 0) return false;
        if (positionPunchNotNaN.get() != other.positionPunchNotNaN.get()) return false;
        if (Double.compare(positionTargetLowpassGain.get(), other.positionTargetLowpassGain.get()) != 0) return false;
        if (positionTargetLowpassGainNotNaN.get() != other.positionTargetLowpassGainNotNaN.get()) return false;

        // The torque section uses the same pair pattern: the value through Double.compare, then
        // its NaN flag.
        if (torqueDOnError.get() != other.torqueDOnError.get()) return false;
        if (Double.compare(torqueDeadZone.get(), other.torqueDeadZone.get()) != 0) return false;
        if (torqueDeadZoneNotNaN.get() != other.torqueDeadZoneNotNaN.get()) return false;
        if (Double.compare(torqueFeedForward.get(), other.torqueFeedForward.get()) != 0) return false;
        if (torqueFeedForwardNotNaN.get() != other.torqueFeedForwardNotNaN.get()) return false;
        if (Double.compare(torqueIClamp.get(), other.torqueIClamp.get()) != 0) return false;
        if (torqueIClampNotNaN.get() != other.torqueIClampNotNaN.get()) return false;
        if (Double.compare(torqueKd.get(), other.torqueKd.get()) != 0) return false;
        if (torqueKdNotNaN.get() != other.torqueKdNotNaN.get()) return false;
        if (Double.compare(torqueKi.get(), other.torqueKi.get()) != 0) return false;
        if (torqueKiNotNaN.get() != other.torqueKiNotNaN.get()) return false;
        if (Double.compare(torqueKp.get(), other.torqueKp.get()) != 0) return false;
        if (torqueKpNotNaN.get() != other.torqueKpNotNaN.get()) return false;
        if (Double.compare(torqueMaxOutputValue.get(), other.torqueMaxOutputValue.get()) != 0) return false;
        if (torqueMaxOutputValueNotNaN.get() != other.torqueMaxOutputValueNotNaN.get()) return false;
        if (Double.compare(torqueMaxTargetValue.get(), other.torqueMaxTargetValue.get()) != 0) return false;
        if (torqueMaxTargetValueNotNaN.get() != other.torqueMaxTargetValueNotNaN.get()) return false;
        if (Double.compare(torqueMinOutputValue.get(), other.torqueMinOutputValue.get()) != 0) return false;
        if (torqueMinOutputValueNotNaN.get() != other.torqueMinOutputValueNotNaN.get()) return false;
        if (Double.compare(torqueMinTargetValue.get(), other.torqueMinTargetValue.get()) != 0) return false;
        if (torqueMinTargetValueNotNaN.get() != other.torqueMinTargetValueNotNaN.get()) return false;
        if (Double.compare(torqueOutputLowpassGain.get(), other.torqueOutputLowpassGain.get()) != 0) return false;
        if (torqueOutputLowpassGainNotNaN.get() != other.torqueOutputLowpassGainNotNaN.get()) return false;
        if (Double.compare(torquePunch.get(), other.torquePunch.get()) != 0) return false;
        if (torquePunchNotNaN.get() != other.torquePunchNotNaN.get()) return false;
        if (Double.compare(torqueTargetLowpassGain.get(), other.torqueTargetLowpassGain.get()) != 0) return false;
        if (torqueTargetLowpassGainNotNaN.get() != other.torqueTargetLowpassGainNotNaN.get()) return false;

        // The velocity section follows, and it is the last group checked. A difference here is
        // found only after every strategy, position and torque comparison has passed.
        if (velocityDOnError.get() != other.velocityDOnError.get()) return false;
        if (Double.compare(velocityDeadZone.get(), other.velocityDeadZone.get()) != 0) return false;
        if (velocityDeadZoneNotNaN.get() != other.velocityDeadZoneNotNaN.get()) return false;
        if (Double.compare(velocityFeedForward.get(), other.velocityFeedForward.get()) != 0) return false;
        if (velocityFeedForwardNotNaN.get() != other.velocityFeedForwardNotNaN.get()) return false;
        if (Double.compare(velocityIClamp.get(), other.velocityIClamp.get()) != 0) return false;
        if (velocityIClampNotNaN.get() != other.velocityIClampNotNaN.get()) return false;
        if (Double.compare(velocityKd.get(), other.velocityKd.get()) != 0) return false;
        if (velocityKdNotNaN.get() != other.velocityKdNotNaN.get()) return false;
        if (Double.compare(velocityKi.get(), other.velocityKi.get()) != 0) return false;
        if (velocityKiNotNaN.get() != other.velocityKiNotNaN.get()) return false;
        if (Double.compare(velocityKp.get(), other.velocityKp.get()) != 0) return false;
        if (velocityKpNotNaN.get() != other.velocityKpNotNaN.get()) return false;
        if (Double.compare(velocityMaxOutputValue.get(), other.velocityMaxOutputValue.get()) != 0) return false;
        if (velocityMaxOutputValueNotNaN.get() != other.velocityMaxOutputValueNotNaN.get()) return false;
        if (Double.compare(velocityMaxTargetValue.get(), other.velocityMaxTargetValue.get()) != 0) return false;
        if (velocityMaxTargetValueNotNaN.get() != other.velocityMaxTargetValueNotNaN.get()) return false;
        if (Double.compare(velocityMinOutputValue.get(), other.velocityMinOutputValue.get()) != 0) return false;
        if (velocityMinOutputValueNotNaN.get() != other.velocityMinOutputValueNotNaN.get()) return false;
        if (Double.compare(velocityMinTargetValue.get(), other.velocityMinTargetValue.get()) != 0) return false;
        if (velocityMinTargetValueNotNaN.get() != other.velocityMinTargetValueNotNaN.get()) return false;
        if (Double.compare(velocityOutputLowpassGain.get(), other.velocityOutputLowpassGain.get()) != 0) return false;
        if (velocityOutputLowpassGainNotNaN.get() != other.velocityOutputLowpassGainNotNaN.get()) return false;
        if (Double.compare(velocityPunch.get(), other.velocityPunch.get()) != 0) return false;
        if (velocityPunchNotNaN.get() != other.velocityPunchNotNaN.get()) return false;
        if (Double.compare(velocityTargetLowpassGain.get(), other.velocityTargetLowpassGain.get()) != 0) return false;
        if (velocityTargetLowpassGainNotNaN.get() != other.velocityTargetLowpassGainNotNaN.get()) return false;
        // This is reached only when the strategy, all three group flags, all thirty-nine doubles
        // and all thirty-nine NaN flags match.
        return true;
    }

    /**
     * Hashes a single object. A BooleanBinding is unwrapped to its current boolean and passed to
     * the boolean overload, null maps to 43, and any other value uses its own hashCode. The
     * binding test comes first so the hash depends on the flag's value, which equals also
     * compares, rather than on the binding object.
     */
    private static int hashOf(Object value) {
        // get returns a primitive boolean, so this call resolves to the boolean overload rather
        // than back to this method. Reading the binding here may also rerun its NaN test.
        if (value instanceof BooleanBinding) return hashOf(((BooleanBinding) value).get());
        // A null is never an instance of BooleanBinding, so it always reaches this line and hashes
        // to 43. In hashCode this case covers an unset control strategy.
        return value == null ? 43 : value.hashCode();
    }

    /**
     * Maps true to 79 and false to 97. Flipping one flag alone changes its term by 18 before later
     * multiplications.
     */
    private static int hashOf(boolean value) {
        return value ? 79 : 97;
    }

    /**
     * Folds every value that equals compares into one int, in the same order as equals, using
     * result = result * 59 + term, and int overflow simply wraps. For a fresh instance the first
     * steps are 1*59+43 = 102 for the null strategy, then 102*59+97 = 6115 for the false
     * positionDOnError. Next come 6115*59+0 = 360785 for positionDeadZone at 0.0, and 360785*59+79
     * = 21286394 for its true NaN flag.
     */
    @Override
    public final int hashCode() {
        int result = 1;
        // The strategy is passed as an Object. A null strategy therefore takes the 43 branch of
        // hashOf and a non-null one uses its own hashCode, matching the Objects.equals test in
        // equals.
        result = result * 59 + hashOf(getControlStrategy());

        // The flag is unwrapped with get first, so this call resolves to the boolean overload and
        // adds 79 or 97.
        result = result * 59 + hashOf(positionDOnError.get());
        // Double.hashCode works from the value's bit pattern, so it agrees with the Double.compare
        // test in equals. Every NaN hashes the same way, while 0.0 hashes to 0 and -0.0 hashes to
        // Integer.MIN_VALUE.
        result = result * 59 + Double.hashCode(positionDeadZone.get());
        // The binding object is passed here, not its value. hashOf detects the BooleanBinding and
        // hashes its current flag as 79 or 97.
        result = result * 59 + hashOf(positionDeadZoneNotNaN);
        result = result * 59 + Double.hashCode(positionFeedForward.get());
        result = result * 59 + hashOf(positionFeedForwardNotNaN);
        result = result * 59 + Double.hashCode(positionIClamp.get());
        result = result * 59 + hashOf(positionIClampNotNaN);
        result = result * 59 + Double.hashCode(positionKd.get());
        result = result * 59 + hashOf(positionKdNotNaN);
        result = result * 59 + Double.hashCode(positionKi.get());
        result = result * 59 + hashOf(positionKiNotNaN);
        result = result * 59 + Double.hashCode(positionKp.get());
        result = result * 59 + hashOf(positionKpNotNaN);
        result = result * 59 + Double.hashCode(positionMaxOutputValue.get());
        result = result * 59 + hashOf(positionMaxOutputValueNotNaN);
        result = result * 59 + Double.hashCode(positionMaxTargetValue.get());
        result = result * 59 + hashOf(positionMaxTargetValueNotNaN);
        result = result * 59 + Double.hashCode(positionMinOutputValue.get());
        result = result * 59 + hashOf(positionMinOutputValueNotNaN);
        result = result * 59 + Double.hashCode(positionMinTargetValue.get());
        result = result * 59 + hashOf(positionMinTargetValueNotNaN);
        result = result * 59 + Double.hashCode(positionOutputLowpassGain.get());
        result = result * 59 + hashOf(positionOutputLowpassGainNotNaN);
        result = result * 59 + Double.hashCode(positionPunch.get());
        result = result * 59 + hashOf(positionPunchNotNaN);
        result = result * 59 + Double.hashCode(positionTargetLowpassGain.get());
        result = result * 59 + hashOf(positionTargetLowpassGainNotNaN);

        // The torque terms follow. Every term reads a live property, so the hash changes whenever
        // any value is edited. An instance held in a HashSet or used as a HashMap key must not be
        // edited while it is stored, or later lookups will miss it.
        result = result * 59 + hashOf(torqueDOnError.get());
        result = result * 59 + Double.hashCode(torqueDeadZone.get());
        result = result * 59 + hashOf(torqueDeadZoneNotNaN);
        result = result * 59 + Double.hashCode(torqueFeedForward.get());
        result = result * 59 + hashOf(torqueFeedForwardNotNaN);
        result = result * 59 + Double.hashCode(torqueIClamp.get());
        result = result * 59 + hashOf(torqueIClampNotNaN);
        result = result * 59 + Double.hashCode(torqueKd.get());
        result = result * 59 + hashOf(torqueKdNotNaN);
        result = result * 59 + Double.hashCode(torqueKi.get());
        result = result * 59 + hashOf(torqueKiNotNaN);
        result = result * 59 + Double.hashCode(torqueKp.get());
        result = result * 59 + hashOf(torqueKpNotNaN);
        // Each torque limit adds its own term, so swapping min and max values changes the position
        // of their contributions and usually the final hash.
        result = result * 59 + Double.hashCode(torqueMaxOutputValue.get());
        result = result * 59 + hashOf(torqueMaxOutputValueNotNaN);
        result = result * 59 + Double.hashCode(torqueMaxTargetValue.get());
        result = result * 59 + hashOf(torqueMaxTargetValueNotNaN);
        result = result * 59 + Double.hashCode(torqueMinOutputValue.get());
        result = result * 59 + hashOf(torqueMinOutputValueNotNaN);
        result = result * 59 + Double.hashCode(torqueMinTargetValue.get());
        result = result * 59 + hashOf(torqueMinTargetValueNotNaN);
        result = result * 59 + Double.hashCode(torqueOutputLowpassGain.get());
        result = result * 59 + hashOf(torqueOutputLowpassGainNotNaN);
        result = result * 59 + Double.hashCode(torquePunch.get());
        result = result * 59 + hashOf(torquePunchNotNaN);
        result = result * 59 + Double.hashCode(torqueTargetLowpassGain.get());
        result = result * 59 + hashOf(torqueTargetLowpassGainNotNaN);

        // The velocity terms come last. The term order matches equals, and each field contributes
        // exactly once, with its NaN flag directly after it.
        result = result * 59 + hashOf(velocityDOnError.get());
        result = result * 59 + Double.hashCode(velocityDeadZone.get());
        result = result * 59 + hashOf(velocityDeadZoneNotNaN);
        result = result * 59 + Double.hashCode(velocityFeedForward.get());
        result = result * 59 + hashOf(velocityFeedForwardNotNaN);
        result = result * 59 + Double.hashCode(velocityIClamp.get());
        result = result * 59 + hashOf(velocityIClampNotNaN);
        result = result * 59 + Double.hashCode(velocityKd.get());
        result = result * 59 + hashOf(velocityKdNotNaN);
        result = result * 59 + Double.hashCode(velocityKi.get());
        result = result * 59 + hashOf(velocityKiNotNaN);
        result = result * 59 + Double.hashCode(velocityKp.get());
        result = result * 59 + hashOf(velocityKpNotNaN);
        result = result * 59 + Double.hashCode(velocityMaxOutputValue.get());
        result = result * 59 + hashOf(velocityMaxOutputValueNotNaN);
        result = result * 59 + Double.hashCode(velocityMaxTargetValue.get());
        result = result * 59 + hashOf(velocityMaxTargetValueNotNaN);
        result = result * 59 + Double.hashCode(velocityMinOutputValue.get());
        result = result * 59 + hashOf(velocityMinOutputValueNotNaN);
        result = result * 59 + Double.hashCode(velocityMinTargetValue.get());
        result = result * 59 + hashOf(velocityMinTargetValueNotNaN);
        result = result * 59 + Double.hashCode(velocityOutputLowpassGain.get());
        result = result * 59 + hashOf(velocityOutputLowpassGainNotNaN);
        result = result * 59 + Double.hashCode(velocityPunch.get());
        result = result * 59 + hashOf(velocityPunchNotNaN);
        result = result * 59 + Double.hashCode(velocityTargetLowpassGain.get());
        result = result * 59 + hashOf(velocityTargetLowpassGainNotNaN);
        // The result covers eighty-two terms: one strategy, three group flags, thirty-nine doubles
        // and thirty-nine NaN flags.
        return result;
    }

    /**
     * Builds a single line naming every field in declaration order, strategy first. Values are
     * appended from their current get results, so a double prints in Double.toString form, such as
     * 0.0, NaN or Infinity, and a null strategy prints as null. The NaN flags are appended as
     * binding objects rather than through get, so their text is whatever the binding's own
     * toString gives, not a bare true or false like the three group flags.
     */
    @Override
    public final String toString() {
        // One StringBuilder is chained to the end, and each property is read once as its piece is
        // appended. The text therefore shows the values at the moment of this call.
        return new StringBuilder("SimpleGainFeedbackProperty(controlStrategy=").append(getControlStrategy())
                .append(", positionDOnError=").append(positionDOnError.get())
                .append(", positionDeadZone=").append(positionDeadZone.get())
                .append(", positionDeadZoneNotNaN=").append(positionDeadZoneNotNaN)
                .append(", positionFeedForward=").append(positionFeedForward.get())
                .append(", positionFeedForwardNotNaN=").append(positionFeedForwardNotNaN)
                .append(", positionIClamp=").append(positionIClamp.get())
                .append(", positionIClampNotNaN=").append(positionIClampNotNaN)
                .append(", positionKd=").append(positionKd.get())
                .append(", positionKdNotNaN=").append(positionKdNotNaN)
                .append(", positionKi=").append(positionKi.get())
                .append(", positionKiNotNaN=").append(positionKiNotNaN)
                .append(", positionKp=").append(positionKp.get())
                .append(", positionKpNotNaN=").append(positionKpNotNaN)
                .append(", positionMaxOutputValue=").append(positionMaxOutputValue.get())
                .append(", positionMaxOutputValueNotNaN=").append(positionMaxOutputValueNotNaN)
                .append(", positionMaxTargetValue=").append(positionMaxTargetValue.get())
                .append(", positionMaxTargetValueNotNaN=").append(positionMaxTargetValueNotNaN)
                .append(", positionMinOutputValue=").append(positionMinOutputValue.get())
                .append(", positionMinOutputValueNotNaN=").append(positionMinOutputValueNotNaN)
                .append(", positionMinTargetValue=").append(positionMinTargetValue.get())
                .append(", positionMinTargetValueNotNaN=").append(positionMinTargetValueNotNaN)
                .append(", positionOutputLowpassGain=").append(positionOutputLowpassGain.get())
                .append(", positionOutputLowpassGainNotNaN=").append(positionOutputLowpassGainNotNaN)
                .append(", positionPunch=").append(positionPunch.get())
                .append(", positionPunchNotNaN=").append(positionPunchNotNaN)
                .append(", positionTargetLowpassGain=").append(positionTargetLowpassGain.get())
                .append(", positionTargetLowpassGainNotNaN=").append(positionTargetLowpassGainNotNaN)
                .append(", torqueDOnError=").append(torqueDOnError.get())
                .append(", torqueDeadZone=").append(torqueDeadZone.get())
                .append(", torqueDeadZoneNotNaN=").append(torqueDeadZoneNotNaN)
                .append(", torqueFeedForward=").append(torqueFeedForward.get())
                .append(", torqueFeedForwardNotNaN=").append(torqueFeedForwardNotNaN)
                .append(", torqueIClamp=").append(torqueIClamp.get())
                .append(", torqueIClampNotNaN=").append(torqueIClampNotNaN)
                .append(", torqueKd=").append(torqueKd.get())
                .append(", torqueKdNotNaN=").append(torqueKdNotNaN)
                .append(", torqueKi=").append(torqueKi.get())
                .append(", torqueKiNotNaN=").append(torqueKiNotNaN)
                .append(", torqueKp=").append(torqueKp.get())
                .append(", torqueKpNotNaN=").append(torqueKpNotNaN)
                .append(", torqueMaxOutputValue=").append(torqueMaxOutputValue.get())
                .append(", torqueMaxOutputValueNotNaN=").append(torqueMaxOutputValueNotNaN)
                .append(", torqueMaxTargetValue=").append(torqueMaxTargetValue.get())
                .append(", torqueMaxTargetValueNotNaN=").append(torqueMaxTargetValueNotNaN)
                .append(", torqueMinOutputValue=").append(torqueMinOutputValue.get())
                .append(", torqueMinOutputValueNotNaN=").append(torqueMinOutputValueNotNaN)
                .append(", torqueMinTargetValue=").append(torqueMinTargetValue.get())
                .append(", torqueMinTargetValueNotNaN=").append(torqueMinTargetValueNotNaN)
                .append(", torqueOutputLowpassGain=").append(torqueOutputLowpassGain.get())
                .append(", torqueOutputLowpassGainNotNaN=").append(torqueOutputLowpassGainNotNaN)
                .append(", torquePunch=").append(torquePunch.get())
                .append(", torquePunchNotNaN=").append(torquePunchNotNaN)
                .append(", torqueTargetLowpassGain=").append(torqueTargetLowpassGain.get())
                .append(", torqueTargetLowpassGainNotNaN=").append(torqueTargetLowpassGainNotNaN)
                .append(", velocityDOnError=").append(velocityDOnError.get())
                .append(", velocityDeadZone=").append(velocityDeadZone.get())
                .append(", velocityDeadZoneNotNaN=").append(velocityDeadZoneNotNaN)
                .append(", velocityFeedForward=").append(velocityFeedForward.get())
                .append(", velocityFeedForwardNotNaN=").append(velocityFeedForwardNotNaN)
                .append(", velocityIClamp=").append(velocityIClamp.get())
                .append(", velocityIClampNotNaN=").append(velocityIClampNotNaN)
                .append(", velocityKd=").append(velocityKd.get())
                .append(", velocityKdNotNaN=").append(velocityKdNotNaN)
                .append(", velocityKi=").append(velocityKi.get())
                .append(", velocityKiNotNaN=").append(velocityKiNotNaN)
                .append(", velocityKp=").append(velocityKp.get())
                .append(", velocityKpNotNaN=").append(velocityKpNotNaN)
                .append(", velocityMaxOutputValue=").append(velocityMaxOutputValue.get())
                .append(", velocityMaxOutputValueNotNaN=").append(velocityMaxOutputValueNotNaN)
                .append(", velocityMaxTargetValue=").append(velocityMaxTargetValue.get())
                .append(", velocityMaxTargetValueNotNaN=").append(velocityMaxTargetValueNotNaN)
                .append(", velocityMinOutputValue=").append(velocityMinOutputValue.get())
                .append(", velocityMinOutputValueNotNaN=").append(velocityMinOutputValueNotNaN)
                .append(", velocityMinTargetValue=").append(velocityMinTargetValue.get())
                .append(", velocityMinTargetValueNotNaN=").append(velocityMinTargetValueNotNaN)
                .append(", velocityOutputLowpassGain=").append(velocityOutputLowpassGain.get())
                .append(", velocityOutputLowpassGainNotNaN=").append(velocityOutputLowpassGainNotNaN)
                .append(", velocityPunch=").append(velocityPunch.get())
                .append(", velocityPunchNotNaN=").append(velocityPunchNotNaN)
                .append(", velocityTargetLowpassGain=").append(velocityTargetLowpassGain.get())
                .append(", velocityTargetLowpassGainNotNaN=").append(velocityTargetLowpassGainNotNaN)
                .append(")").toString();
    }

}
