/*
 * Holds a complete set of controller settings as JavaFX observable properties and exposes them
 * read-only through ControllerSettingsReader getters, each returning the live value of its
 * matching public property. The settings form three parallel groups, effort, position and
 * velocity, each with the same fifteen entries (one boolean and fourteen doubles), plus two
 * object-valued settings. GUI code writes or binds the public fields while readers call the
 * getters, so both sides share the same property instances. Every double is paired with a private
 * binding that is true while the value is a number, and equals, hashCode and toString walk all of
 * them in one fixed order.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

import static javafx.beans.binding.Bindings.createBooleanBinding;

/**
 * No constructor is declared, so the implicit one leaves every double at 0.0, every boolean false
 * and both object settings null, and every NotNaN binding therefore starts out true. Because
 * equals and hashCode read live property values, an instance's hash changes whenever any setting
 * is written. Instances must not be modified while they serve as keys or members of hash-based
 * collections, or they can no longer be found there.
 */
public class SimpleGainFeedbackProperty implements ControllerSettingsReader {

    /**
     * Reads through the controlStrategy property on every call, so it returns null until something
     * sets or binds that property. Being final, it cannot be overridden, which keeps equals,
     * hashCode and toString, all of which call it, tied to the stored property value.
     */
    @Override
    public final ControlStrategy2 getControlStrategy() {
        return controlStrategy.get();
    }

    /**
     * Public and non-final so other code can set, bind or observe it directly. The getter reads
     * whichever property object this field refers to at call time, so replacing the field instead
     * of calling set() also changes what readers see, and listeners on the old object stop
     * receiving updates.
     */
    public SimpleObjectProperty<ControlStrategy2> controlStrategy = new SimpleObjectProperty<>();

    /**
     * Returns the boolean property's current value, which is false until it is set.
     */
    @Override
    public final boolean isEffortDOnError() {
        return effortDOnError.get();
    }

    /**
     * Stores its own boolean; nothing here derives it from effortDOnErrorAsDouble or keeps the two
     * in step, so they can disagree if only one of them is written.
     */
    public SimpleBooleanProperty effortDOnError = new SimpleBooleanProperty();

    /**
     * Returns the raw double, NaN included; the matching NotNaN binding is private, so a caller
     * that must reject NaN has to test the returned value itself.
     */
    @Override
    public final double getEffortDOnErrorAsDouble() {
        return effortDOnErrorAsDouble.get();
    }

    /**
     * A no-argument SimpleDoubleProperty starts at 0.0, so this getter returns 0.0 on a fresh
     * instance.
     */
    public SimpleDoubleProperty effortDOnErrorAsDouble = new SimpleDoubleProperty();
    /**
     * Recomputed lazily: setting effortDOnErrorAsDouble only marks this binding invalid, and the
     * lambda runs on the next get(). It must stay below its property, because field initializers
     * run top to bottom and the property is handed over as the dependency when this line runs;
     * declared earlier, the dependency argument would be null. Example: after set(Double.NaN)
     * get() yields false, and after set(2.5) it yields true again.
     */
    private BooleanBinding effortDOnErrorAsDoubleNotNaN = createBooleanBinding(() -> !Double.isNaN(effortDOnErrorAsDouble.get()), effortDOnErrorAsDouble);


    /**
     * Returns the value exactly as last set; no clamping or sign check is applied, so a negative
     * dead zone comes back unchanged.
     */
    @Override
    public final double getEffortDeadZone() {
        return effortDeadZone.get();
    }

    public SimpleDoubleProperty effortDeadZone = new SimpleDoubleProperty();
    /**
     * Like every NotNaN binding in the class, it is private and has no getter, so its value is
     * read only by equals, hashCode and toString.
     */
    private BooleanBinding effortDeadZoneNotNaN = createBooleanBinding(() -> !Double.isNaN(effortDeadZone.get()), effortDeadZone);

    /**
     * Each getter reads its property afresh, so if the property is bound to another observable,
     * successive calls can return different values without any setter on this object being called.
     */
    @Override
    public final double getEffortFeedForward() {
        return effortFeedForward.get();
    }

    public SimpleDoubleProperty effortFeedForward = new SimpleDoubleProperty();
    /**
     * Depends on effortFeedForward alone, so writes to any other effort setting leave this binding
     * valid and do not trigger a recomputation.
     */
    private BooleanBinding effortFeedForwardNotNaN = createBooleanBinding(() -> !Double.isNaN(effortFeedForward.get()), effortFeedForward);

    /**
     * Infinity passes through unchanged, and only NaN turns effortIClampNotNaN false, because
     * Double.isNaN is false for both positive and negative infinity.
     */
    @Override
    public final double getEffortIClamp() {
        return effortIClamp.get();
    }

    public SimpleDoubleProperty effortIClamp = new SimpleDoubleProperty();
    private BooleanBinding effortIClampNotNaN = createBooleanBinding(() -> !Double.isNaN(effortIClamp.get()), effortIClamp);

    /**
     * The effort Kd, Ki and Kp values are three independent properties; setting one never alters
     * the others or their bindings.
     */
    @Override
    public final double getEffortKd() {
        return effortKd.get();
    }

    public SimpleDoubleProperty effortKd = new SimpleDoubleProperty();
    /**
     * Holds a separate dependency on effortKd, so invalidation flows only from that one property.
     */
    private BooleanBinding effortKdNotNaN = createBooleanBinding(() -> !Double.isNaN(effortKd.get()), effortKd);

    @Override
    public final double getEffortKi() {
        return effortKi.get();
    }

    public SimpleDoubleProperty effortKi = new SimpleDoubleProperty();
    private BooleanBinding effortKiNotNaN = createBooleanBinding(() -> !Double.isNaN(effortKi.get()), effortKi);

    /**
     * Returns the double as stored, including NaN; no default is substituted when the property has
     * never been set other than its initial 0.0.
     */
    @Override
    public final double getEffortKp() {
        return effortKp.get();
    }

    public SimpleDoubleProperty effortKp = new SimpleDoubleProperty();
    private BooleanBinding effortKpNotNaN = createBooleanBinding(() -> !Double.isNaN(effortKp.get()), effortKp);

    /**
     * The four output and target bounds are separate properties with no ordering enforced between
     * them, so a maximum lower than the matching minimum is stored and returned as given.
     */
    @Override
    public final double getEffortMaxOutputValue() {
        return effortMaxOutputValue.get();
    }

    /**
     * -0.0 is kept distinct from 0.0 here, and equals and hashCode both treat the two as different
     * values, as traced in those methods.
     */
    public SimpleDoubleProperty effortMaxOutputValue = new SimpleDoubleProperty();
    private BooleanBinding effortMaxOutputValueNotNaN = createBooleanBinding(() -> !Double.isNaN(effortMaxOutputValue.get()), effortMaxOutputValue);

    @Override
    public final double getEffortMaxTargetValue() {
        return effortMaxTargetValue.get();
    }

    public SimpleDoubleProperty effortMaxTargetValue = new SimpleDoubleProperty();
    /**
     * Becomes false only when effortMaxTargetValue holds NaN; any finite or infinite value keeps
     * it true.
     */
    private BooleanBinding effortMaxTargetValueNotNaN = createBooleanBinding(() -> !Double.isNaN(effortMaxTargetValue.get()), effortMaxTargetValue);

    @Override
    public final double getEffortMinOutputValue() {
        return effortMinOutputValue.get();
    }

    public SimpleDoubleProperty effortMinOutputValue = new SimpleDoubleProperty();
    private BooleanBinding effortMinOutputValueNotNaN = createBooleanBinding(() -> !Double.isNaN(effortMinOutputValue.get()), effortMinOutputValue);

    /**
     * Returns the stored minimum target without comparing it to effortMaxTargetValue.
     */
    @Override
    public final double getEffortMinTargetValue() {
        return effortMinTargetValue.get();
    }

    public SimpleDoubleProperty effortMinTargetValue = new SimpleDoubleProperty();
    private BooleanBinding effortMinTargetValueNotNaN = createBooleanBinding(() -> !Double.isNaN(effortMinTargetValue.get()), effortMinTargetValue);

    /**
     * The lowpass gain is returned exactly as set; no range check is applied here.
     */
    @Override
    public final double getEffortOutputLowpassGain() {
        return effortOutputLowpassGain.get();
    }

    public SimpleDoubleProperty effortOutputLowpassGain = new SimpleDoubleProperty();
    private BooleanBinding effortOutputLowpassGainNotNaN = createBooleanBinding(() -> !Double.isNaN(effortOutputLowpassGain.get()), effortOutputLowpassGain);

    /**
     * Reads effortPunch on each call and has no handling beyond that.
     */
    @Override
    public final double getEffortPunch() {
        return effortPunch.get();
    }

    public SimpleDoubleProperty effortPunch = new SimpleDoubleProperty();
    private BooleanBinding effortPunchNotNaN = createBooleanBinding(() -> !Double.isNaN(effortPunch.get()), effortPunch);

    /**
     * Last effort getter; like the others it is final, so subclasses cannot substitute a different
     * source for this setting.
     */
    @Override
    public final double getEffortTargetLowpassGain() {
        return effortTargetLowpassGain.get();
    }

    public SimpleDoubleProperty effortTargetLowpassGain = new SimpleDoubleProperty();
    /**
     * Closes the effort group; equals, hashCode and toString visit the effort members in this same
     * order before moving on to motionStopStrategy.
     */
    private BooleanBinding effortTargetLowpassGainNotNaN = createBooleanBinding(() -> !Double.isNaN(effortTargetLowpassGain.get()), effortTargetLowpassGain);


    /**
     * Returns null until the property is set; equals and hashCode both handle that null case
     * explicitly instead of calling methods on it.
     */
    @Override
    public final OperatingMode getMotionStopStrategy() {
        return motionStopStrategy.get();
    }

    /**
     * Placed between the effort and position groups, and equals, hashCode and toString process it
     * at that same point in their sequences.
     */
    public SimpleObjectProperty<OperatingMode> motionStopStrategy = new SimpleObjectProperty<>();

    /**
     * The position group repeats the effort group's fifteen settings one for one, each backed by
     * its own independent property, so position and effort values never affect each other.
     */
    @Override
    public final boolean isPositionDOnError() {
        return positionDOnError.get();
    }

    public SimpleBooleanProperty positionDOnError = new SimpleBooleanProperty();

    /**
     * As in the effort group, this double and the boolean positionDOnError are set independently
     * and not synchronized by anything in this class.
     */
    @Override
    public final double getPositionDOnErrorAsDouble() {
        return positionDOnErrorAsDouble.get();
    }

    public SimpleDoubleProperty positionDOnErrorAsDouble = new SimpleDoubleProperty();
    /**
     * Tracks only positionDOnErrorAsDouble; changes to any other position setting leave it valid.
     */
    private BooleanBinding positionDOnErrorAsDoubleNotNaN = createBooleanBinding(() -> !Double.isNaN(positionDOnErrorAsDouble.get()), positionDOnErrorAsDouble);


    /**
     * Returns the position dead zone as stored, negative values and NaN included.
     */
    @Override
    public final double getPositionDeadZone() {
        return positionDeadZone.get();
    }

    public SimpleDoubleProperty positionDeadZone = new SimpleDoubleProperty();
    /**
     * Must follow positionDeadZone, for the same initializer-order reason as every other binding
     * in the class.
     */
    private BooleanBinding positionDeadZoneNotNaN = createBooleanBinding(() -> !Double.isNaN(positionDeadZone.get()), positionDeadZone);

    @Override
    public final double getPositionFeedForward() {
        return positionFeedForward.get();
    }

    public SimpleDoubleProperty positionFeedForward = new SimpleDoubleProperty();
    private BooleanBinding positionFeedForwardNotNaN = createBooleanBinding(() -> !Double.isNaN(positionFeedForward.get()), positionFeedForward);

    /**
     * Infinity is returned as is and keeps positionIClampNotNaN true; only NaN makes it false.
     */
    @Override
    public final double getPositionIClamp() {
        return positionIClamp.get();
    }

    public SimpleDoubleProperty positionIClamp = new SimpleDoubleProperty();
    private BooleanBinding positionIClampNotNaN = createBooleanBinding(() -> !Double.isNaN(positionIClamp.get()), positionIClamp);

    /**
     * Position Kd, Ki and Kp are read from three separate properties, so a caller reading all
     * three sees each one's value at the moment of its own call.
     */
    @Override
    public final double getPositionKd() {
        return positionKd.get();
    }

    public SimpleDoubleProperty positionKd = new SimpleDoubleProperty();
    private BooleanBinding positionKdNotNaN = createBooleanBinding(() -> !Double.isNaN(positionKd.get()), positionKd);

    @Override
    public final double getPositionKi() {
        return positionKi.get();
    }

    public SimpleDoubleProperty positionKi = new SimpleDoubleProperty();
    private BooleanBinding positionKiNotNaN = createBooleanBinding(() -> !Double.isNaN(positionKi.get()), positionKi);

    /**
     * Returns positionKp directly with no scaling or conversion.
     */
    @Override
    public final double getPositionKp() {
        return positionKp.get();
    }

    public SimpleDoubleProperty positionKp = new SimpleDoubleProperty();
    private BooleanBinding positionKpNotNaN = createBooleanBinding(() -> !Double.isNaN(positionKp.get()), positionKp);

    /**
     * No relation to positionMinOutputValue is checked; both bounds are stored and returned
     * independently.
     */
    @Override
    public final double getPositionMaxOutputValue() {
        return positionMaxOutputValue.get();
    }

    public SimpleDoubleProperty positionMaxOutputValue = new SimpleDoubleProperty();
    private BooleanBinding positionMaxOutputValueNotNaN = createBooleanBinding(() -> !Double.isNaN(positionMaxOutputValue.get()), positionMaxOutputValue);

    @Override
    public final double getPositionMaxTargetValue() {
        return positionMaxTargetValue.get();
    }

    public SimpleDoubleProperty positionMaxTargetValue = new SimpleDoubleProperty();
    /**
     * False exactly while positionMaxTargetValue is NaN, and recomputed only when read after a
     * change.
     */
    private BooleanBinding positionMaxTargetValueNotNaN = createBooleanBinding(() -> !Double.isNaN(positionMaxTargetValue.get()), positionMaxTargetValue);

    @Override
    public final double getPositionMinOutputValue() {
        return positionMinOutputValue.get();
    }

    public SimpleDoubleProperty positionMinOutputValue = new SimpleDoubleProperty();
    private BooleanBinding positionMinOutputValueNotNaN = createBooleanBinding(() -> !Double.isNaN(positionMinOutputValue.get()), positionMinOutputValue);

    /**
     * Returns the stored minimum target without comparing it to the maximum.
     */
    @Override
    public final double getPositionMinTargetValue() {
        return positionMinTargetValue.get();
    }

    public SimpleDoubleProperty positionMinTargetValue = new SimpleDoubleProperty();
    private BooleanBinding positionMinTargetValueNotNaN = createBooleanBinding(() -> !Double.isNaN(positionMinTargetValue.get()), positionMinTargetValue);

    /**
     * Returns the position output lowpass gain exactly as set.
     */
    @Override
    public final double getPositionOutputLowpassGain() {
        return positionOutputLowpassGain.get();
    }

    public SimpleDoubleProperty positionOutputLowpassGain = new SimpleDoubleProperty();
    private BooleanBinding positionOutputLowpassGainNotNaN = createBooleanBinding(() -> !Double.isNaN(positionOutputLowpassGain.get()), positionOutputLowpassGain);

    /**
     * Reads positionPunch live on every call.
     */
    @Override
    public final double getPositionPunch() {
        return positionPunch.get();
    }

    public SimpleDoubleProperty positionPunch = new SimpleDoubleProperty();
    private BooleanBinding positionPunchNotNaN = createBooleanBinding(() -> !Double.isNaN(positionPunch.get()), positionPunch);

    @Override
    public final double getPositionTargetLowpassGain() {
        return positionTargetLowpassGain.get();
    }

    public SimpleDoubleProperty positionTargetLowpassGain = new SimpleDoubleProperty();
    /**
     * Closes the position group; the velocity members follow in the same order in equals, hashCode
     * and toString.
     */
    private BooleanBinding positionTargetLowpassGainNotNaN = createBooleanBinding(() -> !Double.isNaN(positionTargetLowpassGain.get()), positionTargetLowpassGain);


    /**
     * The velocity group has the same fifteen settings again; like the other two groups, its
     * boolean starts false and its doubles start at 0.0.
     */
    @Override
    public final boolean isVelocityDOnError() {
        return velocityDOnError.get();
    }

    public SimpleBooleanProperty velocityDOnError = new SimpleBooleanProperty();

    /**
     * Independent of velocityDOnError; setting one leaves the other unchanged.
     */
    @Override
    public final double getVelocityDOnErrorAsDouble() {
        return velocityDOnErrorAsDouble.get();
    }

    public SimpleDoubleProperty velocityDOnErrorAsDouble = new SimpleDoubleProperty();
    /**
     * Tracks only velocityDOnErrorAsDouble and is invalidated only by writes to that property.
     */
    private BooleanBinding velocityDOnErrorAsDoubleNotNaN = createBooleanBinding(() -> !Double.isNaN(velocityDOnErrorAsDouble.get()), velocityDOnErrorAsDouble);


    @Override
    public final double getVelocityDeadZone() {
        return velocityDeadZone.get();
    }

    public SimpleDoubleProperty velocityDeadZone = new SimpleDoubleProperty();
    /**
     * Starts true because velocityDeadZone starts at 0.0, which is not NaN.
     */
    private BooleanBinding velocityDeadZoneNotNaN = createBooleanBinding(() -> !Double.isNaN(velocityDeadZone.get()), velocityDeadZone);

    @Override
    public final double getVelocityFeedForward() {
        return velocityFeedForward.get();
    }

    public SimpleDoubleProperty velocityFeedForward = new SimpleDoubleProperty();
    private BooleanBinding velocityFeedForwardNotNaN = createBooleanBinding(() -> !Double.isNaN(velocityFeedForward.get()), velocityFeedForward);

    @Override
    public final double getVelocityIClamp() {
        return velocityIClamp.get();
    }

    /**
     * Dependency of velocityIClampNotNaN; infinite values keep that binding true.
     */
    public SimpleDoubleProperty velocityIClamp = new SimpleDoubleProperty();
    private BooleanBinding velocityIClampNotNaN = createBooleanBinding(() -> !Double.isNaN(velocityIClamp.get()), velocityIClamp);

    @Override
    public final double getVelocityKd() {
        return velocityKd.get();
    }

    /**
     * Velocity Kd is stored apart from the effort and position Kd properties; no value is shared
     * across groups.
     */
    public SimpleDoubleProperty velocityKd = new SimpleDoubleProperty();
    private BooleanBinding velocityKdNotNaN = createBooleanBinding(() -> !Double.isNaN(velocityKd.get()), velocityKd);

    @Override
    public final double getVelocityKi() {
        return velocityKi.get();
    }

    public SimpleDoubleProperty velocityKi = new SimpleDoubleProperty();
    private BooleanBinding velocityKiNotNaN = createBooleanBinding(() -> !Double.isNaN(velocityKi.get()), velocityKi);

    @Override
    public final double getVelocityKp() {
        return velocityKp.get();
    }

    /**
     * Returned exactly as stored, NaN included.
     */
    public SimpleDoubleProperty velocityKp = new SimpleDoubleProperty();
    private BooleanBinding velocityKpNotNaN = createBooleanBinding(() -> !Double.isNaN(velocityKp.get()), velocityKp);

    @Override
    public final double getVelocityMaxOutputValue() {
        return velocityMaxOutputValue.get();
    }

    /**
     * No check keeps this maximum above velocityMinOutputValue; both are stored as given.
     */
    public SimpleDoubleProperty velocityMaxOutputValue = new SimpleDoubleProperty();
    private BooleanBinding velocityMaxOutputValueNotNaN = createBooleanBinding(() -> !Double.isNaN(velocityMaxOutputValue.get()), velocityMaxOutputValue);

    @Override
    public final double getVelocityMaxTargetValue() {
        return velocityMaxTargetValue.get();
    }

    public SimpleDoubleProperty velocityMaxTargetValue = new SimpleDoubleProperty();
    private BooleanBinding velocityMaxTargetValueNotNaN = createBooleanBinding(() -> !Double.isNaN(velocityMaxTargetValue.get()), velocityMaxTargetValue);

    @Override
    public final double getVelocityMinOutputValue() {
        return velocityMinOutputValue.get();
    }

    /**
     * Returns the minimum output value unchanged, whatever its relation to the maximum.
     */
    public SimpleDoubleProperty velocityMinOutputValue = new SimpleDoubleProperty();
    private BooleanBinding velocityMinOutputValueNotNaN = createBooleanBinding(() -> !Double.isNaN(velocityMinOutputValue.get()), velocityMinOutputValue);

    @Override
    public final double getVelocityMinTargetValue() {
        return velocityMinTargetValue.get();
    }

    /**
     * Returns the minimum target value unchanged; no clamp against velocityMaxTargetValue is
     * applied.
     */
    public SimpleDoubleProperty velocityMinTargetValue = new SimpleDoubleProperty();
    private BooleanBinding velocityMinTargetValueNotNaN = createBooleanBinding(() -> !Double.isNaN(velocityMinTargetValue.get()), velocityMinTargetValue);

    @Override
    public final double getVelocityOutputLowpassGain() {
        return velocityOutputLowpassGain.get();
    }

    /**
     * Returns the velocity output lowpass gain as set, with no range applied.
     */
    public SimpleDoubleProperty velocityOutputLowpassGain = new SimpleDoubleProperty();
    private BooleanBinding velocityOutputLowpassGainNotNaN = createBooleanBinding(() -> !Double.isNaN(velocityOutputLowpassGain.get()), velocityOutputLowpassGain);

    @Override
    public final double getVelocityPunch() {
        return velocityPunch.get();
    }

    /**
     * Reads velocityPunch live, like every other getter here.
     */
    public SimpleDoubleProperty velocityPunch = new SimpleDoubleProperty();
    private BooleanBinding velocityPunchNotNaN = createBooleanBinding(() -> !Double.isNaN(velocityPunch.get()), velocityPunch);

    @Override
    public final double getVelocityTargetLowpassGain() {
        return velocityTargetLowpassGain.get();
    }

    public SimpleDoubleProperty velocityTargetLowpassGain = new SimpleDoubleProperty();
    /**
     * Last binding in the class; equals, hashCode and toString all end with this velocity target
     * lowpass pair.
     */
    private BooleanBinding velocityTargetLowpassGainNotNaN = createBooleanBinding(() -> !Double.isNaN(velocityTargetLowpassGain.get()), velocityTargetLowpassGain);

    @Override
    public boolean equals(final Object o) {
        // Same reference is equal by definition, which skips the 89 field checks below.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here; instances of any
        // subclass pass this test and are compared field by field.
        if (!(o instanceof SimpleGainFeedbackProperty)) return false;
        final SimpleGainFeedbackProperty other = (SimpleGainFeedbackProperty) o;
        // Reads through the final getters on both objects, so a subclass instance is judged by the
        // same stored property values.
        final ControlStrategy2 thisControlStrategy = this.getControlStrategy();
        final ControlStrategy2 otherControlStrategy = other.getControlStrategy();
        // Null-safe comparison: two nulls match, null against non-null does not, and otherwise
        // ControlStrategy2's own equals decides.
        if (thisControlStrategy == null ? otherControlStrategy != null : !thisControlStrategy.equals(otherControlStrategy))
            return false;
        // Primitive booleans compare with !=, so two fresh instances, both false, pass.
        if (this.effortDOnError.get() != other.effortDOnError.get()) return false;
        // With Double.compare, two NaN values count as equal and 0.0 against -0.0 counts as
        // different, the opposite of == in both cases; for example NaN on both sides passes this
        // line, while 0.0 against -0.0 returns false here.
        if (Double.compare(this.effortDOnErrorAsDouble.get(), other.effortDOnErrorAsDouble.get()) != 0) return false;
        // Each binding field is compared by its current value. The null branch can only be
        // taken if a field initializer has been changed, since every binding here is set when it
        // is declared.
        final BooleanBinding thisEffortDOnErrorAsDoubleNotNaN = this.effortDOnErrorAsDoubleNotNaN;
        final BooleanBinding otherEffortDOnErrorAsDoubleNotNaN = other.effortDOnErrorAsDoubleNotNaN;
        // Calling get() on each binding first recomputes it if its property changed since the last
        // read, so this comparison reflects current property values.
        if (thisEffortDOnErrorAsDoubleNotNaN == null ? otherEffortDOnErrorAsDoubleNotNaN != null : thisEffortDOnErrorAsDoubleNotNaN.get() != otherEffortDOnErrorAsDoubleNotNaN.get())
            return false;
        // Checks run in declaration order and the method returns at the first mismatch, so a
        // difference in effortDeadZone ends the comparison before any later field is read.
        if (Double.compare(this.effortDeadZone.get(), other.effortDeadZone.get()) != 0) return false;
        final BooleanBinding thisEffortDeadZoneNotNaN = this.effortDeadZoneNotNaN;
        final BooleanBinding otherEffortDeadZoneNotNaN = other.effortDeadZoneNotNaN;
        if (thisEffortDeadZoneNotNaN == null ? otherEffortDeadZoneNotNaN != null : thisEffortDeadZoneNotNaN.get() != otherEffortDeadZoneNotNaN.get())
            return false;
        // Uses the same Double.compare rule, so NaN feed-forward values on both sides are treated
        // as equal.
        if (Double.compare(this.effortFeedForward.get(), other.effortFeedForward.get()) != 0) return false;
        final BooleanBinding thisEffortFeedForwardNotNaN = this.effortFeedForwardNotNaN;
        final BooleanBinding otherEffortFeedForwardNotNaN = other.effortFeedForwardNotNaN;
        if (thisEffortFeedForwardNotNaN == null ? otherEffortFeedForwardNotNaN != null : thisEffortFeedForwardNotNaN.get() != otherEffortFeedForwardNotNaN.get())
            return false;
        if (Double.compare(this.effortIClamp.get(), other.effortIClamp.get()) != 0) return false;
        final BooleanBinding thisEffortIClampNotNaN = this.effortIClampNotNaN;
        final BooleanBinding otherEffortIClampNotNaN = other.effortIClampNotNaN;
        if (thisEffortIClampNotNaN == null ? otherEffortIClampNotNaN != null : thisEffortIClampNotNaN.get() != otherEffortIClampNotNaN.get())
            return false;
        if (Double.compare(this.effortKd.get(), other.effortKd.get()) != 0) return false;
        final BooleanBinding thisEffortKdNotNaN = this.effortKdNotNaN;
        final BooleanBinding otherEffortKdNotNaN = other.effortKdNotNaN;
        if (thisEffortKdNotNaN == null ? otherEffortKdNotNaN != null : thisEffortKdNotNaN.get() != otherEffortKdNotNaN.get())
            return false;
        if (Double.compare(this.effortKi.get(), other.effortKi.get()) != 0) return false;
        final BooleanBinding thisEffortKiNotNaN = this.effortKiNotNaN;
        final BooleanBinding otherEffortKiNotNaN = other.effortKiNotNaN;
        if (thisEffortKiNotNaN == null ? otherEffortKiNotNaN != null : thisEffortKiNotNaN.get() != otherEffortKiNotNaN.get())
            return false;
        // Effort Kp is compared only against the other object's effort Kp; values are never
        // compared across groups.
        if (Double.compare(this.effortKp.get(), other.effortKp.get()) != 0) return false;
        final BooleanBinding thisEffortKpNotNaN = this.effortKpNotNaN;
        final BooleanBinding otherEffortKpNotNaN = other.effortKpNotNaN;
        if (thisEffortKpNotNaN == null ? otherEffortKpNotNaN != null : thisEffortKpNotNaN.get() != otherEffortKpNotNaN.get())
            return false;
        if (Double.compare(this.effortMaxOutputValue.get(), other.effortMaxOutputValue.get()) != 0) return false;
        final BooleanBinding thisEffortMaxOutputValueNotNaN = this.effortMaxOutputValueNotNaN;
        final BooleanBinding otherEffortMaxOutputValueNotNaN = other.effortMaxOutputValueNotNaN;
        if (thisEffortMaxOutputValueNotNaN == null ? otherEffortMaxOutputValueNotNaN != null : thisEffortMaxOutputValueNotNaN.get() != otherEffortMaxOutputValueNotNaN.get())
            return false;
        // The bounds are compared one by one, so two objects whose min and max values are swapped
        // are unequal.
        if (Double.compare(this.effortMaxTargetValue.get(), other.effortMaxTargetValue.get()) != 0) return false;
        final BooleanBinding thisEffortMaxTargetValueNotNaN = this.effortMaxTargetValueNotNaN;
        final BooleanBinding otherEffortMaxTargetValueNotNaN = other.effortMaxTargetValueNotNaN;
        if (thisEffortMaxTargetValueNotNaN == null ? otherEffortMaxTargetValueNotNaN != null : thisEffortMaxTargetValueNotNaN.get() != otherEffortMaxTargetValueNotNaN.get())
            return false;
        if (Double.compare(this.effortMinOutputValue.get(), other.effortMinOutputValue.get()) != 0) return false;
        final BooleanBinding thisEffortMinOutputValueNotNaN = this.effortMinOutputValueNotNaN;
        final BooleanBinding otherEffortMinOutputValueNotNaN = other.effortMinOutputValueNotNaN;
        if (thisEffortMinOutputValueNotNaN == null ? otherEffortMinOutputValueNotNaN != null : thisEffortMinOutputValueNotNaN.get() != otherEffortMinOutputValueNotNaN.get())
            return false;
        if (Double.compare(this.effortMinTargetValue.get(), other.effortMinTargetValue.get()) != 0) return false;
        final BooleanBinding thisEffortMinTargetValueNotNaN = this.effortMinTargetValueNotNaN;
        final BooleanBinding otherEffortMinTargetValueNotNaN = other.effortMinTargetValueNotNaN;
        if (thisEffortMinTargetValueNotNaN == null ? otherEffortMinTargetValueNotNaN != null : thisEffortMinTargetValueNotNaN.get() != otherEffortMinTargetValueNotNaN.get())
            return false;
        if (Double.compare(this.effortOutputLowpassGain.get(), other.effortOutputLowpassGain.get()) != 0) return false;
        final BooleanBinding thisEffortOutputLowpassGainNotNaN = this.effortOutputLowpassGainNotNaN;
        final BooleanBinding otherEffortOutputLowpassGainNotNaN = other.effortOutputLowpassGainNotNaN;
        if (thisEffortOutputLowpassGainNotNaN == null ? otherEffortOutputLowpassGainNotNaN != null : thisEffortOutputLowpassGainNotNaN.get() != otherEffortOutputLowpassGainNotNaN.get())
            return false;
        if (Double.compare(this.effortPunch.get(), other.effortPunch.get()) != 0) return false;
        final BooleanBinding thisEffortPunchNotNaN = this.effortPunchNotNaN;
        final BooleanBinding otherEffortPunchNotNaN = other.effortPunchNotNaN;
        if (thisEffortPunchNotNaN == null ? otherEffortPunchNotNaN != null : thisEffortPunchNotNaN.get() != otherEffortPunchNotNaN.get())
            return false;
        // Last effort comparison; if it passes, control moves to the object-valued
        // motionStopStrategy.
        if (Double.compare(this.effortTargetLowpassGain.get(), other.effortTargetLowpassGain.get()) != 0) return false;
        final BooleanBinding thisEffortTargetLowpassGainNotNaN = this.effortTargetLowpassGainNotNaN;
        final BooleanBinding otherEffortTargetLowpassGainNotNaN = other.effortTargetLowpassGainNotNaN;
        if (thisEffortTargetLowpassGainNotNaN == null ? otherEffortTargetLowpassGainNotNaN != null : thisEffortTargetLowpassGainNotNaN.get() != otherEffortTargetLowpassGainNotNaN.get())
            return false;
        final OperatingMode thisMotionStopStrategy = this.getMotionStopStrategy();
        final OperatingMode otherMotionStopStrategy = other.getMotionStopStrategy();
        // Same null-safe pattern as controlStrategy, delegating to OperatingMode's equals when
        // this side is non-null.
        if (thisMotionStopStrategy == null ? otherMotionStopStrategy != null : !thisMotionStopStrategy.equals(otherMotionStopStrategy))
            return false;
        // Position checks start here and mirror the effort checks in the same member order.
        if (this.positionDOnError.get() != other.positionDOnError.get()) return false;
        // A positionDOnErrorAsDouble of 0.0 on one side and -0.0 on the other fails here even
        // though both bindings would be true.
        if (Double.compare(this.positionDOnErrorAsDouble.get(), other.positionDOnErrorAsDouble.get()) != 0)
            return false;
        final BooleanBinding thisPositionDOnErrorAsDoubleNotNaN = this.positionDOnErrorAsDoubleNotNaN;
        final BooleanBinding otherPositionDOnErrorAsDoubleNotNaN = other.positionDOnErrorAsDoubleNotNaN;
        if (thisPositionDOnErrorAsDoubleNotNaN == null ? otherPositionDOnErrorAsDoubleNotNaN != null : thisPositionDOnErrorAsDoubleNotNaN.get() != otherPositionDOnErrorAsDoubleNotNaN.get())
            return false;
        if (Double.compare(this.positionDeadZone.get(), other.positionDeadZone.get()) != 0) return false;
        final BooleanBinding thisPositionDeadZoneNotNaN = this.positionDeadZoneNotNaN;
        final BooleanBinding otherPositionDeadZoneNotNaN = other.positionDeadZoneNotNaN;
        if (thisPositionDeadZoneNotNaN == null ? otherPositionDeadZoneNotNaN != null : thisPositionDeadZoneNotNaN.get() != otherPositionDeadZoneNotNaN.get())
            return false;
        if (Double.compare(this.positionFeedForward.get(), other.positionFeedForward.get()) != 0) return false;
        final BooleanBinding thisPositionFeedForwardNotNaN = this.positionFeedForwardNotNaN;
        final BooleanBinding otherPositionFeedForwardNotNaN = other.positionFeedForwardNotNaN;
        if (thisPositionFeedForwardNotNaN == null ? otherPositionFeedForwardNotNaN != null : thisPositionFeedForwardNotNaN.get() != otherPositionFeedForwardNotNaN.get())
            return false;
        if (Double.compare(this.positionIClamp.get(), other.positionIClamp.get()) != 0) return false;
        final BooleanBinding thisPositionIClampNotNaN = this.positionIClampNotNaN;
        final BooleanBinding otherPositionIClampNotNaN = other.positionIClampNotNaN;
        if (thisPositionIClampNotNaN == null ? otherPositionIClampNotNaN != null : thisPositionIClampNotNaN.get() != otherPositionIClampNotNaN.get())
            return false;
        if (Double.compare(this.positionKd.get(), other.positionKd.get()) != 0) return false;
        final BooleanBinding thisPositionKdNotNaN = this.positionKdNotNaN;
        final BooleanBinding otherPositionKdNotNaN = other.positionKdNotNaN;
        if (thisPositionKdNotNaN == null ? otherPositionKdNotNaN != null : thisPositionKdNotNaN.get() != otherPositionKdNotNaN.get())
            return false;
        if (Double.compare(this.positionKi.get(), other.positionKi.get()) != 0) return false;
        final BooleanBinding thisPositionKiNotNaN = this.positionKiNotNaN;
        final BooleanBinding otherPositionKiNotNaN = other.positionKiNotNaN;
        if (thisPositionKiNotNaN == null ? otherPositionKiNotNaN != null : thisPositionKiNotNaN.get() != otherPositionKiNotNaN.get())
            return false;
        // Compares the current positionKp values; a binding to another observable means the result
        // can change between calls.
        if (Double.compare(this.positionKp.get(), other.positionKp.get()) != 0) return false;
        final BooleanBinding thisPositionKpNotNaN = this.positionKpNotNaN;
        final BooleanBinding otherPositionKpNotNaN = other.positionKpNotNaN;
        if (thisPositionKpNotNaN == null ? otherPositionKpNotNaN != null : thisPositionKpNotNaN.get() != otherPositionKpNotNaN.get())
            return false;
        if (Double.compare(this.positionMaxOutputValue.get(), other.positionMaxOutputValue.get()) != 0) return false;
        final BooleanBinding thisPositionMaxOutputValueNotNaN = this.positionMaxOutputValueNotNaN;
        final BooleanBinding otherPositionMaxOutputValueNotNaN = other.positionMaxOutputValueNotNaN;
        if (thisPositionMaxOutputValueNotNaN == null ? otherPositionMaxOutputValueNotNaN != null : thisPositionMaxOutputValueNotNaN.get() != otherPositionMaxOutputValueNotNaN.get())
            return false;
        if (Double.compare(this.positionMaxTargetValue.get(), other.positionMaxTargetValue.get()) != 0) return false;
        final BooleanBinding thisPositionMaxTargetValueNotNaN = this.positionMaxTargetValueNotNaN;
        final BooleanBinding otherPositionMaxTargetValueNotNaN = other.positionMaxTargetValueNotNaN;
        if (thisPositionMaxTargetValueNotNaN == null ? otherPositionMaxTargetValueNotNaN != null : thisPositionMaxTargetValueNotNaN.get() != otherPositionMaxTargetValueNotNaN.get())
            return false;
        if (Double.compare(this.positionMinOutputValue.get(), other.positionMinOutputValue.get()) != 0) return false;
        final BooleanBinding thisPositionMinOutputValueNotNaN = this.positionMinOutputValueNotNaN;
        final BooleanBinding otherPositionMinOutputValueNotNaN = other.positionMinOutputValueNotNaN;
        if (thisPositionMinOutputValueNotNaN == null ? otherPositionMinOutputValueNotNaN != null : thisPositionMinOutputValueNotNaN.get() != otherPositionMinOutputValueNotNaN.get())
            return false;
        if (Double.compare(this.positionMinTargetValue.get(), other.positionMinTargetValue.get()) != 0) return false;
        final BooleanBinding thisPositionMinTargetValueNotNaN = this.positionMinTargetValueNotNaN;
        final BooleanBinding otherPositionMinTargetValueNotNaN = other.positionMinTargetValueNotNaN;
        if (thisPositionMinTargetValueNotNaN == null ? otherPositionMinTargetValueNotNaN != null : thisPositionMinTargetValueNotNaN.get() != otherPositionMinTargetValueNotNaN.get())
            return false;
        // Uses Double.compare like every double check, so NaN equals NaN here as well.
        if (Double.compare(this.positionOutputLowpassGain.get(), other.positionOutputLowpassGain.get()) != 0)
            return false;
        final BooleanBinding thisPositionOutputLowpassGainNotNaN = this.positionOutputLowpassGainNotNaN;
        final BooleanBinding otherPositionOutputLowpassGainNotNaN = other.positionOutputLowpassGainNotNaN;
        if (thisPositionOutputLowpassGainNotNaN == null ? otherPositionOutputLowpassGainNotNaN != null : thisPositionOutputLowpassGainNotNaN.get() != otherPositionOutputLowpassGainNotNaN.get())
            return false;
        if (Double.compare(this.positionPunch.get(), other.positionPunch.get()) != 0) return false;
        final BooleanBinding thisPositionPunchNotNaN = this.positionPunchNotNaN;
        final BooleanBinding otherPositionPunchNotNaN = other.positionPunchNotNaN;
        if (thisPositionPunchNotNaN == null ? otherPositionPunchNotNaN != null : thisPositionPunchNotNaN.get() != otherPositionPunchNotNaN.get())
            return false;
        if (Double.compare(this.positionTargetLowpassGain.get(), other.positionTargetLowpassGain.get()) != 0)
            return false;
        final BooleanBinding thisPositionTargetLowpassGainNotNaN = this.positionTargetLowpassGainNotNaN;
        final BooleanBinding otherPositionTargetLowpassGainNotNaN = other.positionTargetLowpassGainNotNaN;
        if (thisPositionTargetLowpassGainNotNaN == null ? otherPositionTargetLowpassGainNotNaN != null : thisPositionTargetLowpassGainNotNaN.get() != otherPositionTargetLowpassGainNotNaN.get())
            return false;
        // Velocity checks begin with the boolean, mirroring the start of the effort and position
        // groups.
        if (this.velocityDOnError.get() != other.velocityDOnError.get()) return false;
        if (Double.compare(this.velocityDOnErrorAsDouble.get(), other.velocityDOnErrorAsDouble.get()) != 0)
            return false;
        final BooleanBinding thisVelocityDOnErrorAsDoubleNotNaN = this.velocityDOnErrorAsDoubleNotNaN;
        final BooleanBinding otherVelocityDOnErrorAsDoubleNotNaN = other.velocityDOnErrorAsDoubleNotNaN;
        if (thisVelocityDOnErrorAsDoubleNotNaN == null ? otherVelocityDOnErrorAsDoubleNotNaN != null : thisVelocityDOnErrorAsDoubleNotNaN.get() != otherVelocityDOnErrorAsDoubleNotNaN.get())
            return false;
        if (Double.compare(this.velocityDeadZone.get(), other.velocityDeadZone.get()) != 0) return false;
        final BooleanBinding thisVelocityDeadZoneNotNaN = this.velocityDeadZoneNotNaN;
        final BooleanBinding otherVelocityDeadZoneNotNaN = other.velocityDeadZoneNotNaN;
        if (thisVelocityDeadZoneNotNaN == null ? otherVelocityDeadZoneNotNaN != null : thisVelocityDeadZoneNotNaN.get() != otherVelocityDeadZoneNotNaN.get())
            return false;
        if (Double.compare(this.velocityFeedForward.get(), other.velocityFeedForward.get()) != 0) return false;
        final BooleanBinding thisVelocityFeedForwardNotNaN = this.velocityFeedForwardNotNaN;
        final BooleanBinding otherVelocityFeedForwardNotNaN = other.velocityFeedForwardNotNaN;
        if (thisVelocityFeedForwardNotNaN == null ? otherVelocityFeedForwardNotNaN != null : thisVelocityFeedForwardNotNaN.get() != otherVelocityFeedForwardNotNaN.get())
            return false;
        if (Double.compare(this.velocityIClamp.get(), other.velocityIClamp.get()) != 0) return false;
        final BooleanBinding thisVelocityIClampNotNaN = this.velocityIClampNotNaN;
        final BooleanBinding otherVelocityIClampNotNaN = other.velocityIClampNotNaN;
        if (thisVelocityIClampNotNaN == null ? otherVelocityIClampNotNaN != null : thisVelocityIClampNotNaN.get() != otherVelocityIClampNotNaN.get())
            return false;
        if (Double.compare(this.velocityKd.get(), other.velocityKd.get()) != 0) return false;
        final BooleanBinding thisVelocityKdNotNaN = this.velocityKdNotNaN;
        final BooleanBinding otherVelocityKdNotNaN = other.velocityKdNotNaN;
        if (thisVelocityKdNotNaN == null ? otherVelocityKdNotNaN != null : thisVelocityKdNotNaN.get() != otherVelocityKdNotNaN.get())
            return false;
        if (Double.compare(this.velocityKi.get(), other.velocityKi.get()) != 0) return false;
        final BooleanBinding thisVelocityKiNotNaN = this.velocityKiNotNaN;
        final BooleanBinding otherVelocityKiNotNaN = other.velocityKiNotNaN;
        if (thisVelocityKiNotNaN == null ? otherVelocityKiNotNaN != null : thisVelocityKiNotNaN.get() != otherVelocityKiNotNaN.get())
            return false;
        // Velocity Kp mismatches stop the comparison before any later velocity bounds are
        // examined.
        if (Double.compare(this.velocityKp.get(), other.velocityKp.get()) != 0) return false;
        final BooleanBinding thisVelocityKpNotNaN = this.velocityKpNotNaN;
        final BooleanBinding otherVelocityKpNotNaN = other.velocityKpNotNaN;
        if (thisVelocityKpNotNaN == null ? otherVelocityKpNotNaN != null : thisVelocityKpNotNaN.get() != otherVelocityKpNotNaN.get())
            return false;
        if (Double.compare(this.velocityMaxOutputValue.get(), other.velocityMaxOutputValue.get()) != 0) return false;
        final BooleanBinding thisVelocityMaxOutputValueNotNaN = this.velocityMaxOutputValueNotNaN;
        final BooleanBinding otherVelocityMaxOutputValueNotNaN = other.velocityMaxOutputValueNotNaN;
        if (thisVelocityMaxOutputValueNotNaN == null ? otherVelocityMaxOutputValueNotNaN != null : thisVelocityMaxOutputValueNotNaN.get() != otherVelocityMaxOutputValueNotNaN.get())
            return false;
        if (Double.compare(this.velocityMaxTargetValue.get(), other.velocityMaxTargetValue.get()) != 0) return false;
        final BooleanBinding thisVelocityMaxTargetValueNotNaN = this.velocityMaxTargetValueNotNaN;
        final BooleanBinding otherVelocityMaxTargetValueNotNaN = other.velocityMaxTargetValueNotNaN;
        if (thisVelocityMaxTargetValueNotNaN == null ? otherVelocityMaxTargetValueNotNaN != null : thisVelocityMaxTargetValueNotNaN.get() != otherVelocityMaxTargetValueNotNaN.get())
            return false;
        if (Double.compare(this.velocityMinOutputValue.get(), other.velocityMinOutputValue.get()) != 0) return false;
        final BooleanBinding thisVelocityMinOutputValueNotNaN = this.velocityMinOutputValueNotNaN;
        final BooleanBinding otherVelocityMinOutputValueNotNaN = other.velocityMinOutputValueNotNaN;
        if (thisVelocityMinOutputValueNotNaN == null ? otherVelocityMinOutputValueNotNaN != null : thisVelocityMinOutputValueNotNaN.get() != otherVelocityMinOutputValueNotNaN.get())
            return false;
        if (Double.compare(this.velocityMinTargetValue.get(), other.velocityMinTargetValue.get()) != 0) return false;
        final BooleanBinding thisVelocityMinTargetValueNotNaN = this.velocityMinTargetValueNotNaN;
        final BooleanBinding otherVelocityMinTargetValueNotNaN = other.velocityMinTargetValueNotNaN;
        if (thisVelocityMinTargetValueNotNaN == null ? otherVelocityMinTargetValueNotNaN != null : thisVelocityMinTargetValueNotNaN.get() != otherVelocityMinTargetValueNotNaN.get())
            return false;
        if (Double.compare(this.velocityOutputLowpassGain.get(), other.velocityOutputLowpassGain.get()) != 0)
            return false;
        final BooleanBinding thisVelocityOutputLowpassGainNotNaN = this.velocityOutputLowpassGainNotNaN;
        final BooleanBinding otherVelocityOutputLowpassGainNotNaN = other.velocityOutputLowpassGainNotNaN;
        if (thisVelocityOutputLowpassGainNotNaN == null ? otherVelocityOutputLowpassGainNotNaN != null : thisVelocityOutputLowpassGainNotNaN.get() != otherVelocityOutputLowpassGainNotNaN.get())
            return false;
        if (Double.compare(this.velocityPunch.get(), other.velocityPunch.get()) != 0) return false;
        final BooleanBinding thisVelocityPunchNotNaN = this.velocityPunchNotNaN;
        final BooleanBinding otherVelocityPunchNotNaN = other.velocityPunchNotNaN;
        if (thisVelocityPunchNotNaN == null ? otherVelocityPunchNotNaN != null : thisVelocityPunchNotNaN.get() != otherVelocityPunchNotNaN.get())
            return false;
        // Final double comparison; only its binding check remains before the method returns.
        if (Double.compare(this.velocityTargetLowpassGain.get(), other.velocityTargetLowpassGain.get()) != 0)
            return false;
        final BooleanBinding thisVelocityTargetLowpassGainNotNaN = this.velocityTargetLowpassGainNotNaN;
        final BooleanBinding otherVelocityTargetLowpassGainNotNaN = other.velocityTargetLowpassGainNotNaN;
        if (thisVelocityTargetLowpassGainNotNaN == null ? otherVelocityTargetLowpassGainNotNaN != null : thisVelocityTargetLowpassGainNotNaN.get() != otherVelocityTargetLowpassGainNotNaN.get())
            return false;
        // Reached only after all 89 checks, covering two object settings, three booleans, 42
        // doubles and 42 bindings, have matched; two freshly constructed instances reach it
        // because every value is at its default.
        return true;
    }

    @Override
    public int hashCode() {
        // Each member folds in as result = result * 59 + contribution, in the same order equals
        // compares them; int overflow wraps silently, which Java defines and which is acceptable
        // for a hash value.
        final int PRIME = 59;
        int result = 1;
        final ControlStrategy2 controlStrategy = this.getControlStrategy();
        // A null strategy contributes 43, otherwise its own hashCode. Trace for a fresh instance:
        // 1 * 59 + 43 = 102.
        result = result * PRIME + (controlStrategy == null ? 43 : controlStrategy.hashCode());
        // True adds 79 and false adds 97; continuing the fresh-instance trace, 102 * 59 + 97 =
        // 6115.
        result = result * PRIME + (this.effortDOnError.get() ? 79 : 97);
        {
            // doubleToLongBits maps every NaN to one canonical pattern, so all NaNs hash alike,
            // matching equals where Double.compare treats NaNs as equal; 0.0 and -0.0 have
            // different bits, matching equals treating them as different.
            final long valueBits = Double.doubleToLongBits(this.effortDOnErrorAsDouble.get());
            // Folds the 64 bits into 32 by XORing the high half into the low half. For 0.0 every
            // bit is zero, giving 0, so the trace becomes 6115 * 59 + 0 = 360785. For 1.0 the bits
            // are 0x3FF0000000000000, so the high half 0x3FF00000 XOR the low half 0 gives
            // 1072693248.
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        // The binding contributes its current value. 43 is used only if the field is null, which
        // the declaration initializer rules out.
        final BooleanBinding effortDOnErrorAsDoubleNotNaN = this.effortDOnErrorAsDoubleNotNaN;
        // Continuing the fresh-instance trace, the binding is true because 0.0 is not NaN, so
        // 360785 * 59 + 79 = 21286394.
        result = result * PRIME + (effortDOnErrorAsDoubleNotNaN == null ? 43 : (effortDOnErrorAsDoubleNotNaN.get() ? 79 : 97));
        {
            // -0.0 has bits 0x8000000000000000, which fold to 0x80000000, so a dead zone of -0.0
            // contributes Integer.MIN_VALUE while 0.0 contributes 0.
            final long valueBits = Double.doubleToLongBits(this.effortDeadZone.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding effortDeadZoneNotNaN = this.effortDeadZoneNotNaN;
        // A binding's value is fixed by its double, so two objects that equals accepts also
        // produce identical binding contributions, which keeps hashCode consistent with equals.
        result = result * PRIME + (effortDeadZoneNotNaN == null ? 43 : (effortDeadZoneNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.effortFeedForward.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding effortFeedForwardNotNaN = this.effortFeedForwardNotNaN;
        result = result * PRIME + (effortFeedForwardNotNaN == null ? 43 : (effortFeedForwardNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.effortIClamp.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding effortIClampNotNaN = this.effortIClampNotNaN;
        result = result * PRIME + (effortIClampNotNaN == null ? 43 : (effortIClampNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.effortKd.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding effortKdNotNaN = this.effortKdNotNaN;
        result = result * PRIME + (effortKdNotNaN == null ? 43 : (effortKdNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.effortKi.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding effortKiNotNaN = this.effortKiNotNaN;
        result = result * PRIME + (effortKiNotNaN == null ? 43 : (effortKiNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.effortKp.get());
            // Effort Kp is mixed in at its fixed position in the sequence; because each step
            // multiplies by 59 first, swapping two equal-valued fields between positions generally
            // changes the result.
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding effortKpNotNaN = this.effortKpNotNaN;
        result = result * PRIME + (effortKpNotNaN == null ? 43 : (effortKpNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.effortMaxOutputValue.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding effortMaxOutputValueNotNaN = this.effortMaxOutputValueNotNaN;
        result = result * PRIME + (effortMaxOutputValueNotNaN == null ? 43 : (effortMaxOutputValueNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.effortMaxTargetValue.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding effortMaxTargetValueNotNaN = this.effortMaxTargetValueNotNaN;
        result = result * PRIME + (effortMaxTargetValueNotNaN == null ? 43 : (effortMaxTargetValueNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.effortMinOutputValue.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding effortMinOutputValueNotNaN = this.effortMinOutputValueNotNaN;
        result = result * PRIME + (effortMinOutputValueNotNaN == null ? 43 : (effortMinOutputValueNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.effortMinTargetValue.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding effortMinTargetValueNotNaN = this.effortMinTargetValueNotNaN;
        result = result * PRIME + (effortMinTargetValueNotNaN == null ? 43 : (effortMinTargetValueNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.effortOutputLowpassGain.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding effortOutputLowpassGainNotNaN = this.effortOutputLowpassGainNotNaN;
        result = result * PRIME + (effortOutputLowpassGainNotNaN == null ? 43 : (effortOutputLowpassGainNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.effortPunch.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding effortPunchNotNaN = this.effortPunchNotNaN;
        result = result * PRIME + (effortPunchNotNaN == null ? 43 : (effortPunchNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.effortTargetLowpassGain.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding effortTargetLowpassGainNotNaN = this.effortTargetLowpassGainNotNaN;
        // Last effort contribution; the object-valued motionStopStrategy follows.
        result = result * PRIME + (effortTargetLowpassGainNotNaN == null ? 43 : (effortTargetLowpassGainNotNaN.get() ? 79 : 97));
        final OperatingMode motionStopStrategy = this.getMotionStopStrategy();
        // Contributes 43 when unset, otherwise OperatingMode's hashCode, mirroring the null
        // handling in equals.
        result = result * PRIME + (motionStopStrategy == null ? 43 : motionStopStrategy.hashCode());
        // Position contributions begin with the boolean, using the same 79 and 97 constants.
        result = result * PRIME + (this.positionDOnError.get() ? 79 : 97);
        {
            final long valueBits = Double.doubleToLongBits(this.positionDOnErrorAsDouble.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding positionDOnErrorAsDoubleNotNaN = this.positionDOnErrorAsDoubleNotNaN;
        result = result * PRIME + (positionDOnErrorAsDoubleNotNaN == null ? 43 : (positionDOnErrorAsDoubleNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.positionDeadZone.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding positionDeadZoneNotNaN = this.positionDeadZoneNotNaN;
        result = result * PRIME + (positionDeadZoneNotNaN == null ? 43 : (positionDeadZoneNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.positionFeedForward.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding positionFeedForwardNotNaN = this.positionFeedForwardNotNaN;
        result = result * PRIME + (positionFeedForwardNotNaN == null ? 43 : (positionFeedForwardNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.positionIClamp.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding positionIClampNotNaN = this.positionIClampNotNaN;
        result = result * PRIME + (positionIClampNotNaN == null ? 43 : (positionIClampNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.positionKd.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding positionKdNotNaN = this.positionKdNotNaN;
        result = result * PRIME + (positionKdNotNaN == null ? 43 : (positionKdNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.positionKi.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding positionKiNotNaN = this.positionKiNotNaN;
        result = result * PRIME + (positionKiNotNaN == null ? 43 : (positionKiNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.positionKp.get());
            // Any change to positionKp alters the hash, so an instance stored in a hash set must
            // not have this property written while it is there.
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding positionKpNotNaN = this.positionKpNotNaN;
        result = result * PRIME + (positionKpNotNaN == null ? 43 : (positionKpNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.positionMaxOutputValue.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding positionMaxOutputValueNotNaN = this.positionMaxOutputValueNotNaN;
        result = result * PRIME + (positionMaxOutputValueNotNaN == null ? 43 : (positionMaxOutputValueNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.positionMaxTargetValue.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding positionMaxTargetValueNotNaN = this.positionMaxTargetValueNotNaN;
        result = result * PRIME + (positionMaxTargetValueNotNaN == null ? 43 : (positionMaxTargetValueNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.positionMinOutputValue.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding positionMinOutputValueNotNaN = this.positionMinOutputValueNotNaN;
        result = result * PRIME + (positionMinOutputValueNotNaN == null ? 43 : (positionMinOutputValueNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.positionMinTargetValue.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding positionMinTargetValueNotNaN = this.positionMinTargetValueNotNaN;
        result = result * PRIME + (positionMinTargetValueNotNaN == null ? 43 : (positionMinTargetValueNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.positionOutputLowpassGain.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding positionOutputLowpassGainNotNaN = this.positionOutputLowpassGainNotNaN;
        result = result * PRIME + (positionOutputLowpassGainNotNaN == null ? 43 : (positionOutputLowpassGainNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.positionPunch.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding positionPunchNotNaN = this.positionPunchNotNaN;
        result = result * PRIME + (positionPunchNotNaN == null ? 43 : (positionPunchNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.positionTargetLowpassGain.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding positionTargetLowpassGainNotNaN = this.positionTargetLowpassGainNotNaN;
        result = result * PRIME + (positionTargetLowpassGainNotNaN == null ? 43 : (positionTargetLowpassGainNotNaN.get() ? 79 : 97));
        // Velocity contributions begin, again opening with the boolean.
        result = result * PRIME + (this.velocityDOnError.get() ? 79 : 97);
        {
            final long valueBits = Double.doubleToLongBits(this.velocityDOnErrorAsDouble.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding velocityDOnErrorAsDoubleNotNaN = this.velocityDOnErrorAsDoubleNotNaN;
        result = result * PRIME + (velocityDOnErrorAsDoubleNotNaN == null ? 43 : (velocityDOnErrorAsDoubleNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.velocityDeadZone.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding velocityDeadZoneNotNaN = this.velocityDeadZoneNotNaN;
        result = result * PRIME + (velocityDeadZoneNotNaN == null ? 43 : (velocityDeadZoneNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.velocityFeedForward.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding velocityFeedForwardNotNaN = this.velocityFeedForwardNotNaN;
        result = result * PRIME + (velocityFeedForwardNotNaN == null ? 43 : (velocityFeedForwardNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.velocityIClamp.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding velocityIClampNotNaN = this.velocityIClampNotNaN;
        result = result * PRIME + (velocityIClampNotNaN == null ? 43 : (velocityIClampNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.velocityKd.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding velocityKdNotNaN = this.velocityKdNotNaN;
        result = result * PRIME + (velocityKdNotNaN == null ? 43 : (velocityKdNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.velocityKi.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding velocityKiNotNaN = this.velocityKiNotNaN;
        result = result * PRIME + (velocityKiNotNaN == null ? 43 : (velocityKiNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.velocityKp.get());
            // Folds velocityKp's bits the same way as every other double; a NaN here contributes
            // the canonical NaN pattern's fold.
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding velocityKpNotNaN = this.velocityKpNotNaN;
        result = result * PRIME + (velocityKpNotNaN == null ? 43 : (velocityKpNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.velocityMaxOutputValue.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding velocityMaxOutputValueNotNaN = this.velocityMaxOutputValueNotNaN;
        result = result * PRIME + (velocityMaxOutputValueNotNaN == null ? 43 : (velocityMaxOutputValueNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.velocityMaxTargetValue.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding velocityMaxTargetValueNotNaN = this.velocityMaxTargetValueNotNaN;
        result = result * PRIME + (velocityMaxTargetValueNotNaN == null ? 43 : (velocityMaxTargetValueNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.velocityMinOutputValue.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding velocityMinOutputValueNotNaN = this.velocityMinOutputValueNotNaN;
        result = result * PRIME + (velocityMinOutputValueNotNaN == null ? 43 : (velocityMinOutputValueNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.velocityMinTargetValue.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding velocityMinTargetValueNotNaN = this.velocityMinTargetValueNotNaN;
        result = result * PRIME + (velocityMinTargetValueNotNaN == null ? 43 : (velocityMinTargetValueNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.velocityOutputLowpassGain.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding velocityOutputLowpassGainNotNaN = this.velocityOutputLowpassGainNotNaN;
        result = result * PRIME + (velocityOutputLowpassGainNotNaN == null ? 43 : (velocityOutputLowpassGainNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.velocityPunch.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding velocityPunchNotNaN = this.velocityPunchNotNaN;
        result = result * PRIME + (velocityPunchNotNaN == null ? 43 : (velocityPunchNotNaN.get() ? 79 : 97));
        {
            final long valueBits = Double.doubleToLongBits(this.velocityTargetLowpassGain.get());
            result = result * PRIME + (int) (valueBits >>> 32 ^ valueBits);
        }
        final BooleanBinding velocityTargetLowpassGainNotNaN = this.velocityTargetLowpassGainNotNaN;
        // Last contribution, matching the last check in equals.
        result = result * PRIME + (velocityTargetLowpassGainNotNaN == null ? 43 : (velocityTargetLowpassGainNotNaN.get() ? 79 : 97));
        // Returns the wrapped int after all 89 contributions; since every value is read live,
        // calls separated by a set() on any setting generally return different results.
        return result;
    }

    @Override
    public String toString() {
        // Doubles and booleans print their current values and the two object settings print via
        // their own toString, or null when unset. The NotNaN fields are concatenated as binding
        // objects, not as their get() results, so that text comes from BooleanBinding.toString
        // rather than being a bare true or false. Members appear in the same order used by equals
        // and hashCode.
        return "SimpleGainFeedbackProperty(controlStrategy=" + this.getControlStrategy() + ", effortDOnError=" + this.effortDOnError.get() + ", effortDOnErrorAsDouble=" + this.effortDOnErrorAsDouble.get() + ", effortDOnErrorAsDoubleNotNaN=" + this.effortDOnErrorAsDoubleNotNaN + ", effortDeadZone=" + this.effortDeadZone.get() + ", effortDeadZoneNotNaN=" + this.effortDeadZoneNotNaN + ", effortFeedForward=" + this.effortFeedForward.get() + ", effortFeedForwardNotNaN=" + this.effortFeedForwardNotNaN + ", effortIClamp=" + this.effortIClamp.get() + ", effortIClampNotNaN=" + this.effortIClampNotNaN + ", effortKd=" + this.effortKd.get() + ", effortKdNotNaN=" + this.effortKdNotNaN + ", effortKi=" + this.effortKi.get() + ", effortKiNotNaN=" + this.effortKiNotNaN + ", effortKp=" + this.effortKp.get() + ", effortKpNotNaN=" + this.effortKpNotNaN + ", effortMaxOutputValue=" + this.effortMaxOutputValue.get() + ", effortMaxOutputValueNotNaN=" + this.effortMaxOutputValueNotNaN + ", effortMaxTargetValue=" + this.effortMaxTargetValue.get() + ", effortMaxTargetValueNotNaN=" + this.effortMaxTargetValueNotNaN + ", effortMinOutputValue=" + this.effortMinOutputValue.get() + ", effortMinOutputValueNotNaN=" + this.effortMinOutputValueNotNaN + ", effortMinTargetValue=" + this.effortMinTargetValue.get() + ", effortMinTargetValueNotNaN=" + this.effortMinTargetValueNotNaN + ", effortOutputLowpassGain=" + this.effortOutputLowpassGain.get() + ", effortOutputLowpassGainNotNaN=" + this.effortOutputLowpassGainNotNaN + ", effortPunch=" + this.effortPunch.get() + ", effortPunchNotNaN=" + this.effortPunchNotNaN + ", effortTargetLowpassGain=" + this.effortTargetLowpassGain.get() + ", effortTargetLowpassGainNotNaN=" + this.effortTargetLowpassGainNotNaN + ", motionStopStrategy=" + this.getMotionStopStrategy() + ", positionDOnError=" + this.positionDOnError.get() + ", positionDOnErrorAsDouble=" + this.positionDOnErrorAsDouble.get() + ", positionDOnErrorAsDoubleNotNaN=" + this.positionDOnErrorAsDoubleNotNaN + ", positionDeadZone=" + this.positionDeadZone.get() + ", positionDeadZoneNotNaN=" + this.positionDeadZoneNotNaN + ", positionFeedForward=" + this.positionFeedForward.get() + ", positionFeedForwardNotNaN=" + this.positionFeedForwardNotNaN + ", positionIClamp=" + this.positionIClamp.get() + ", positionIClampNotNaN=" + this.positionIClampNotNaN + ", positionKd=" + this.positionKd.get() + ", positionKdNotNaN=" + this.positionKdNotNaN + ", positionKi=" + this.positionKi.get() + ", positionKiNotNaN=" + this.positionKiNotNaN + ", positionKp=" + this.positionKp.get() + ", positionKpNotNaN=" + this.positionKpNotNaN + ", positionMaxOutputValue=" + this.positionMaxOutputValue.get() + ", positionMaxOutputValueNotNaN=" + this.positionMaxOutputValueNotNaN + ", positionMaxTargetValue=" + this.positionMaxTargetValue.get() + ", positionMaxTargetValueNotNaN=" + this.positionMaxTargetValueNotNaN + ", positionMinOutputValue=" + this.positionMinOutputValue.get() + ", positionMinOutputValueNotNaN=" + this.positionMinOutputValueNotNaN + ", positionMinTargetValue=" + this.positionMinTargetValue.get() + ", positionMinTargetValueNotNaN=" + this.positionMinTargetValueNotNaN + ", positionOutputLowpassGain=" + this.positionOutputLowpassGain.get() + ", positionOutputLowpassGainNotNaN=" + this.positionOutputLowpassGainNotNaN + ", positionPunch=" + this.positionPunch.get() + ", positionPunchNotNaN=" + this.positionPunchNotNaN + ", positionTargetLowpassGain=" + this.positionTargetLowpassGain.get() + ", positionTargetLowpassGainNotNaN=" + this.positionTargetLowpassGainNotNaN + ", velocityDOnError=" + this.velocityDOnError.get() + ", velocityDOnErrorAsDouble=" + this.velocityDOnErrorAsDouble.get() + ", velocityDOnErrorAsDoubleNotNaN=" + this.velocityDOnErrorAsDoubleNotNaN + ", velocityDeadZone=" + this.velocityDeadZone.get() + ", velocityDeadZoneNotNaN=" + this.velocityDeadZoneNotNaN + ", velocityFeedForward=" + this.velocityFeedForward.get() + ", velocityFeedForwardNotNaN=" + this.velocityFeedForwardNotNaN + ", velocityIClamp=" + this.velocityIClamp.get() + ", velocityIClampNotNaN=" + this.velocityIClampNotNaN + ", velocityKd=" + this.velocityKd.get() + ", velocityKdNotNaN=" + this.velocityKdNotNaN + ", velocityKi=" + this.velocityKi.get() + ", velocityKiNotNaN=" + this.velocityKiNotNaN + ", velocityKp=" + this.velocityKp.get() + ", velocityKpNotNaN=" + this.velocityKpNotNaN + ", velocityMaxOutputValue=" + this.velocityMaxOutputValue.get() + ", velocityMaxOutputValueNotNaN=" + this.velocityMaxOutputValueNotNaN + ", velocityMaxTargetValue=" + this.velocityMaxTargetValue.get() + ", velocityMaxTargetValueNotNaN=" + this.velocityMaxTargetValueNotNaN + ", velocityMinOutputValue=" + this.velocityMinOutputValue.get() + ", velocityMinOutputValueNotNaN=" + this.velocityMinOutputValueNotNaN + ", velocityMinTargetValue=" + this.velocityMinTargetValue.get() + ", velocityMinTargetValueNotNaN=" + this.velocityMinTargetValueNotNaN + ", velocityOutputLowpassGain=" + this.velocityOutputLowpassGain.get() + ", velocityOutputLowpassGainNotNaN=" + this.velocityOutputLowpassGainNotNaN + ", velocityPunch=" + this.velocityPunch.get() + ", velocityPunchNotNaN=" + this.velocityPunchNotNaN + ", velocityTargetLowpassGain=" + this.velocityTargetLowpassGain.get() + ", velocityTargetLowpassGainNotNaN=" + this.velocityTargetLowpassGainNotNaN + ")";
    }
}
