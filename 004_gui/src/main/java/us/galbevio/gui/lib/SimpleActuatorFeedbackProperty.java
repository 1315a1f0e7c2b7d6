/*
 * Holds one set of actuator feedback readings as mutable JavaFX properties: 25 double properties,
 * each paired with a BooleanBinding that is true while its value is not NaN, plus five independent
 * boolean availability flags. The class has no setters, so values change through the property
 * fields themselves, which are public or package-private. The interface getters read those fields
 * through get(), several under names that differ from the field they read. Because each binding
 * lists its property as a dependency, code can bind to a NotNaN binding and see it change when the
 * value becomes NaN or stops being NaN. Equality, hashing and the text form are computed from the
 * current property values, so they change whenever a property is set.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ObservableBooleanValue;

/**
 * Final class whose interface methods are thin reads of the property fields declared at the
 * bottom. Nothing is cached, so each call returns whatever the property holds at that moment. A
 * property that was never set returns its default, which is 0.0 for the doubles and false for the
 * flags.
 */
public final class SimpleActuatorFeedbackProperty implements ActuatorFeedback2 {

    /**
     * Each double getter returns the raw property value, which may be NaN. Callers that need to
     * know whether a reading is present can check the matching NotNaN binding instead of testing
     * the result themselves. Each of the 25 double properties is read by exactly one getter.
     */
    @Override
    public final double getAccelerometerX() {
        return accelerometerX.get();
    }

    @Override
    public final double getAccelerometerY() {
        return accelerometerY.get();
    }

    @Override
    public final double getAccelerometerZ() {
        return accelerometerZ.get();
    }

    @Override
    public final double getActuatorTemperature() {
        return actuatorTemperature.get();
    }

    @Override
    public final double getAmbientTemperature() {
        return ambientTemperature.get();
    }

    /**
     * Reads deflection. The deflectionVelocity property is read by getDeflectionVelocity just
     * below, not by the similarly named getDeflectionVelocityUnused.
     */
    @Override
    public final double getDeflection() {
        return deflection.get();
    }

    @Override
    public final double getDeflectionVelocity() {
        return deflectionVelocity.get();
    }

    @Override
    public final double getGyroX() {
        return gyroX.get();
    }

    @Override
    public final double getGyroY() {
        return gyroY.get();
    }

    @Override
    public final double getGyroZ() {
        return gyroZ.get();
    }

    /**
     * Reads innerTorqueCommand, not the voltage property, and its presence flag is
     * innerTorqueCommandAvailable through hasVoltage. The voltage field is read by getVoltage3
     * instead, so the two voltage getters return separate values.
     */
    @Override
    public final double getVoltage() {
        return innerTorqueCommand.get();
    }

    @Override
    public final double getMotorCurrent() {
        return motorCurrent.get();
    }

    @Override
    public final double getMotorTemperature() {
        return motorTemperature.get();
    }

    @Override
    public final double getMotorVelocity() {
        return motorVelocity.get();
    }

    /**
     * Reads the position property. getPosition below reads positionCommand, so the two position
     * getters return separate values that can differ at any moment.
     */
    @Override
    public final double getPosition3() {
        return position.get();
    }

    /**
     * Returns positionCommand, which is paired with hasPosition and its positionCommandAvailable
     * flag.
     */
    @Override
    public final double getPosition() {
        return positionCommand.get();
    }

    @Override
    public final double getProcessorTemperature() {
        return processorTemperature.get();
    }

    /**
     * Returns pwmCommand, whose flag is pwmCommandAvailable through hasCurrent. The motorCurrent
     * and windingCurrent properties are read by other getters, so this getter does not report
     * either of them.
     */
    @Override
    public final double getCurrent() {
        return pwmCommand.get();
    }

    /**
     * Reads the torque property. getTorque below reads torqueCommand, and only the latter has an
     * availability flag (hasTorque).
     */
    @Override
    public final double getTorque3() {
        return torque.get();
    }

    @Override
    public final double getTorque() {
        return torqueCommand.get();
    }

    /**
     * Reads the velocity property. motorVelocity and velocityCommand are separate properties with
     * getters of their own.
     */
    @Override
    public final double getVelocity3() {
        return velocity.get();
    }

    /**
     * Returns velocityCommand, the value whose availability is reported by hasVelocity.
     */
    @Override
    public final double getVelocity() {
        return velocityCommand.get();
    }

    /**
     * Reads the voltage property itself, the only getter that does so.
     */
    @Override
    public final double getVoltage3() {
        return voltage.get();
    }

    /**
     * Returns windingCurrent. deflectionVelocity has its own getter above, so this method and
     * getDeflectionVelocity read different properties.
     */
    @Override
    public final double getDeflectionVelocityUnused() {
        return windingCurrent.get();
    }

    @Override
    public final double getWindingTemperature() {
        return windingTemperature.get();
    }

    /**
     * The five has methods report the Available flags, which start false and are not tied to any
     * value or NotNaN binding. A command value can therefore be a real number while its flag is
     * false, or NaN while its flag is true.
     */
    @Override
    public final boolean hasVoltage() {
        return innerTorqueCommandAvailable.get();
    }

    @Override
    public final boolean hasPosition() {
        return positionCommandAvailable.get();
    }

    @Override
    public final boolean hasCurrent() {
        return pwmCommandAvailable.get();
    }

    @Override
    public final boolean hasTorque() {
        return torqueCommandAvailable.get();
    }

    @Override
    public final boolean hasVelocity() {
        return velocityCommandAvailable.get();
    }

    /**
     * Compares two instances by the current contents of every property, in declaration order, and
     * returns false at the first mismatch. Each double goes through Double.compare, so NaN matches
     * NaN, while 0.0 and -0.0 do not match. This agrees with hashCode, which hashes
     * Double.doubleToLongBits of the same values. Because the values are mutable, the result can
     * change after a later set. An instance stored in a hash-based collection and then updated
     * will have a different hash from the one it was filed under.
     */
    @Override
    public final boolean equals(final Object obj) {
        // Identity short-cut: an object equals itself without reading any property.
        if (obj == this) {
            return true;
        }
        // Accepts only this exact class, because it is final and has no subclasses. A null
        // argument fails instanceof and returns false here.
        if (!(obj instanceof SimpleActuatorFeedbackProperty)) {
            return false;
        }
        // This cast cannot fail once the instanceof test above has passed.
        SimpleActuatorFeedbackProperty other = (SimpleActuatorFeedbackProperty) obj;
        if (!(this instanceof SimpleActuatorFeedbackProperty)) {
            return false;
        }
        // First double compared. Double.compare returns 0 for two NaNs, whereas == would treat NaN
        // as unequal to itself. With ==, an instance holding a missing reading would not even
        // equal a copy of itself.
        if (Double.compare(this.accelerometerX.get(), other.accelerometerX.get()) != 0) {
            return false;
        }
        // The NotNaN bindings and Available properties are compared by their boolean values.
        final ObservableBooleanValue this$accelerometerXNotNaN = this.accelerometerXNotNaN;
        final ObservableBooleanValue other$accelerometerXNotNaN = other.accelerometerXNotNaN;
        // If this side's binding is null, the two match on it only when the other side's is null
        // too; otherwise the two computed booleans are compared. get() on a binding that was
        // invalidated by a change to its property recomputes !isNaN from the current value. So the
        // boolean compared here agrees with the NaN state of the double just compared.
        if (this$accelerometerXNotNaN == null ? other$accelerometerXNotNaN != null : this$accelerometerXNotNaN.get() != other$accelerometerXNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.accelerometerY.get(), other.accelerometerY.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$accelerometerYNotNaN = this.accelerometerYNotNaN;
        final ObservableBooleanValue other$accelerometerYNotNaN = other.accelerometerYNotNaN;
        if (this$accelerometerYNotNaN == null ? other$accelerometerYNotNaN != null : this$accelerometerYNotNaN.get() != other$accelerometerYNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.accelerometerZ.get(), other.accelerometerZ.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$accelerometerZNotNaN = this.accelerometerZNotNaN;
        final ObservableBooleanValue other$accelerometerZNotNaN = other.accelerometerZNotNaN;
        if (this$accelerometerZNotNaN == null ? other$accelerometerZNotNaN != null : this$accelerometerZNotNaN.get() != other$accelerometerZNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.actuatorTemperature.get(), other.actuatorTemperature.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$actuatorTemperatureNotNaN = this.actuatorTemperatureNotNaN;
        final ObservableBooleanValue other$actuatorTemperatureNotNaN = other.actuatorTemperatureNotNaN;
        if (this$actuatorTemperatureNotNaN == null ? other$actuatorTemperatureNotNaN != null : this$actuatorTemperatureNotNaN
                .get() != other$actuatorTemperatureNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.ambientTemperature.get(), other.ambientTemperature.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$ambientTemperatureNotNaN = this.ambientTemperatureNotNaN;
        final ObservableBooleanValue other$ambientTemperatureNotNaN = other.ambientTemperatureNotNaN;
        if (this$ambientTemperatureNotNaN == null ? other$ambientTemperatureNotNaN != null : this$ambientTemperatureNotNaN
                .get() != other$ambientTemperatureNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.deflection.get(), other.deflection.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$deflectionNotNaN = this.deflectionNotNaN;
        final ObservableBooleanValue other$deflectionNotNaN = other.deflectionNotNaN;
        if (this$deflectionNotNaN == null ? other$deflectionNotNaN != null : this$deflectionNotNaN.get() != other$deflectionNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.deflectionVelocity.get(), other.deflectionVelocity.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$deflectionVelocityNotNaN = this.deflectionVelocityNotNaN;
        final ObservableBooleanValue other$deflectionVelocityNotNaN = other.deflectionVelocityNotNaN;
        if (this$deflectionVelocityNotNaN == null ? other$deflectionVelocityNotNaN != null : this$deflectionVelocityNotNaN
                .get() != other$deflectionVelocityNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.gyroX.get(), other.gyroX.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$gyroXNotNaN = this.gyroXNotNaN;
        final ObservableBooleanValue other$gyroXNotNaN = other.gyroXNotNaN;
        if (this$gyroXNotNaN == null ? other$gyroXNotNaN != null : this$gyroXNotNaN.get() != other$gyroXNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.gyroY.get(), other.gyroY.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$gyroYNotNaN = this.gyroYNotNaN;
        final ObservableBooleanValue other$gyroYNotNaN = other.gyroYNotNaN;
        if (this$gyroYNotNaN == null ? other$gyroYNotNaN != null : this$gyroYNotNaN.get() != other$gyroYNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.gyroZ.get(), other.gyroZ.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$gyroZNotNaN = this.gyroZNotNaN;
        final ObservableBooleanValue other$gyroZNotNaN = other.gyroZNotNaN;
        if (this$gyroZNotNaN == null ? other$gyroZNotNaN != null : this$gyroZNotNaN.get() != other$gyroZNotNaN.get()) {
            return false;
        }
        // innerTorqueCommand is compared under its field name, even though it is exposed as
        // getVoltage. The voltage property is compared separately further down.
        if (Double.compare(this.innerTorqueCommand.get(), other.innerTorqueCommand.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$innerTorqueCommandNotNaN = this.innerTorqueCommandNotNaN;
        final ObservableBooleanValue other$innerTorqueCommandNotNaN = other.innerTorqueCommandNotNaN;
        if (this$innerTorqueCommandNotNaN == null ? other$innerTorqueCommandNotNaN != null : this$innerTorqueCommandNotNaN
                .get() != other$innerTorqueCommandNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.motorCurrent.get(), other.motorCurrent.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$motorCurrentNotNaN = this.motorCurrentNotNaN;
        final ObservableBooleanValue other$motorCurrentNotNaN = other.motorCurrentNotNaN;
        if (this$motorCurrentNotNaN == null ? other$motorCurrentNotNaN != null : this$motorCurrentNotNaN.get() != other$motorCurrentNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.motorTemperature.get(), other.motorTemperature.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$motorTemperatureNotNaN = this.motorTemperatureNotNaN;
        final ObservableBooleanValue other$motorTemperatureNotNaN = other.motorTemperatureNotNaN;
        if (this$motorTemperatureNotNaN == null ? other$motorTemperatureNotNaN != null : this$motorTemperatureNotNaN
                .get() != other$motorTemperatureNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.motorVelocity.get(), other.motorVelocity.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$motorVelocityNotNaN = this.motorVelocityNotNaN;
        final ObservableBooleanValue other$motorVelocityNotNaN = other.motorVelocityNotNaN;
        if (this$motorVelocityNotNaN == null ? other$motorVelocityNotNaN != null : this$motorVelocityNotNaN.get() != other$motorVelocityNotNaN.get()) {
            return false;
        }
        // position and positionCommand are compared as two separate fields, so two instances with
        // the same commanded position but different measured position are unequal.
        if (Double.compare(this.position.get(), other.position.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$positionNotNaN = this.positionNotNaN;
        final ObservableBooleanValue other$positionNotNaN = other.positionNotNaN;
        if (this$positionNotNaN == null ? other$positionNotNaN != null : this$positionNotNaN.get() != other$positionNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.positionCommand.get(), other.positionCommand.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$positionCommandNotNaN = this.positionCommandNotNaN;
        final ObservableBooleanValue other$positionCommandNotNaN = other.positionCommandNotNaN;
        if (this$positionCommandNotNaN == null ? other$positionCommandNotNaN != null : this$positionCommandNotNaN
                .get() != other$positionCommandNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.processorTemperature.get(), other.processorTemperature.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$processorTemperatureNotNaN = this.processorTemperatureNotNaN;
        final ObservableBooleanValue other$processorTemperatureNotNaN = other.processorTemperatureNotNaN;
        if (this$processorTemperatureNotNaN == null ? other$processorTemperatureNotNaN != null : this$processorTemperatureNotNaN
                .get() != other$processorTemperatureNotNaN.get()) {
            return false;
        }
        // pwmCommand is the value returned by getCurrent. motorCurrent, compared above, and
        // windingCurrent, compared below, are independent of it.
        if (Double.compare(this.pwmCommand.get(), other.pwmCommand.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$pwmCommandNotNaN = this.pwmCommandNotNaN;
        final ObservableBooleanValue other$pwmCommandNotNaN = other.pwmCommandNotNaN;
        if (this$pwmCommandNotNaN == null ? other$pwmCommandNotNaN != null : this$pwmCommandNotNaN.get() != other$pwmCommandNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.torque.get(), other.torque.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$torqueNotNaN = this.torqueNotNaN;
        final ObservableBooleanValue other$torqueNotNaN = other.torqueNotNaN;
        if (this$torqueNotNaN == null ? other$torqueNotNaN != null : this$torqueNotNaN.get() != other$torqueNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.torqueCommand.get(), other.torqueCommand.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$torqueCommandNotNaN = this.torqueCommandNotNaN;
        final ObservableBooleanValue other$torqueCommandNotNaN = other.torqueCommandNotNaN;
        if (this$torqueCommandNotNaN == null ? other$torqueCommandNotNaN != null : this$torqueCommandNotNaN.get() != other$torqueCommandNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.velocity.get(), other.velocity.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$velocityNotNaN = this.velocityNotNaN;
        final ObservableBooleanValue other$velocityNotNaN = other.velocityNotNaN;
        if (this$velocityNotNaN == null ? other$velocityNotNaN != null : this$velocityNotNaN.get() != other$velocityNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.velocityCommand.get(), other.velocityCommand.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$velocityCommandNotNaN = this.velocityCommandNotNaN;
        final ObservableBooleanValue other$velocityCommandNotNaN = other.velocityCommandNotNaN;
        if (this$velocityCommandNotNaN == null ? other$velocityCommandNotNaN != null : this$velocityCommandNotNaN
                .get() != other$velocityCommandNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.voltage.get(), other.voltage.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$voltageNotNaN = this.voltageNotNaN;
        final ObservableBooleanValue other$voltageNotNaN = other.voltageNotNaN;
        if (this$voltageNotNaN == null ? other$voltageNotNaN != null : this$voltageNotNaN.get() != other$voltageNotNaN.get()) {
            return false;
        }
        // windingCurrent is the value returned by getDeflectionVelocityUnused.
        if (Double.compare(this.windingCurrent.get(), other.windingCurrent.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$windingCurrentNotNaN = this.windingCurrentNotNaN;
        final ObservableBooleanValue other$windingCurrentNotNaN = other.windingCurrentNotNaN;
        if (this$windingCurrentNotNaN == null ? other$windingCurrentNotNaN != null : this$windingCurrentNotNaN
                .get() != other$windingCurrentNotNaN.get()) {
            return false;
        }
        if (Double.compare(this.windingTemperature.get(), other.windingTemperature.get()) != 0) {
            return false;
        }
        final ObservableBooleanValue this$windingTemperatureNotNaN = this.windingTemperatureNotNaN;
        final ObservableBooleanValue other$windingTemperatureNotNaN = other.windingTemperatureNotNaN;
        if (this$windingTemperatureNotNaN == null ? other$windingTemperatureNotNaN != null : this$windingTemperatureNotNaN
                .get() != other$windingTemperatureNotNaN.get()) {
            return false;
        }
        // The five Available flags are compared last. They have no NotNaN partner, so differing
        // flags alone make two instances unequal even when every double matches.
        final ObservableBooleanValue this$innerTorqueCommandAvailable = this.innerTorqueCommandAvailable;
        final ObservableBooleanValue other$innerTorqueCommandAvailable = other.innerTorqueCommandAvailable;
        if (this$innerTorqueCommandAvailable == null ? other$innerTorqueCommandAvailable != null : this$innerTorqueCommandAvailable
                .get() != other$innerTorqueCommandAvailable.get()) {
            return false;
        }
        final ObservableBooleanValue this$positionCommandAvailable = this.positionCommandAvailable;
        final ObservableBooleanValue other$positionCommandAvailable = other.positionCommandAvailable;
        if (this$positionCommandAvailable == null ? other$positionCommandAvailable != null : this$positionCommandAvailable
                .get() != other$positionCommandAvailable.get()) {
            return false;
        }
        final ObservableBooleanValue this$pwmCommandAvailable = this.pwmCommandAvailable;
        final ObservableBooleanValue other$pwmCommandAvailable = other.pwmCommandAvailable;
        if (this$pwmCommandAvailable == null ? other$pwmCommandAvailable != null : this$pwmCommandAvailable.get() != other$pwmCommandAvailable.get()) {
            return false;
        }
        final ObservableBooleanValue this$torqueCommandAvailable = this.torqueCommandAvailable;
        final ObservableBooleanValue other$torqueCommandAvailable = other.torqueCommandAvailable;
        if (this$torqueCommandAvailable == null ? other$torqueCommandAvailable != null : this$torqueCommandAvailable
                .get() != other$torqueCommandAvailable.get()) {
            return false;
        }
        final ObservableBooleanValue this$velocityCommandAvailable = this.velocityCommandAvailable;
        final ObservableBooleanValue other$velocityCommandAvailable = other.velocityCommandAvailable;
        if (this$velocityCommandAvailable == null ? other$velocityCommandAvailable != null : this$velocityCommandAvailable
                .get() != other$velocityCommandAvailable.get()) {
            return false;
        }
        // Reached only when all 25 doubles, 25 NotNaN bindings and 5 flags matched.
        return true;
    }

    /**
     * Builds the hash in the same field order as equals. It starts at 1, and for each field
     * multiplies by 59 and adds that field's code. A double contributes its doubleToLongBits
     * folded to 32 bits; a boolean holder contributes 79 for true, 97 for false and 43 for null.
     * With the defaults of 0.0, accelerometerX adds 0, giving 1*59+0=59. Its NotNaN binding is
     * true, giving 59*59+79=3560. Int overflow in later steps wraps around as Java arithmetic
     * does, so the result stays deterministic.
     */
    @Override
    public final int hashCode() {
        // 59 multiplies the running result before each field's contribution. Changing it or
        // reordering the steps changes every hash, but not what equals accepts.
        final int PRIME = 59;
        int result = 1;
        // doubleToLongBits maps every NaN to one canonical bit pattern, so all NaN readings hash
        // alike, matching Double.compare treating NaNs as equal. -0.0 has a different pattern from
        // 0.0, matching equals keeping them apart.
        final long $accelerometerX = Double.doubleToLongBits(this.accelerometerX.get());
        // Shift binds tighter than xor, so the high word is xored into the low word and the cast
        // keeps the low 32 bits. For 1.0 the bits are 0x3FF0000000000000: the shift gives
        // 0x3FF00000, the xor leaves 0x3FF00000 in the low word, and the int is 1072693248. For
        // 0.0 every bit is zero, so this step only multiplies.
        result = result * PRIME + (int) ($accelerometerX >>> 32 ^ $accelerometerX);
        final ObservableBooleanValue $accelerometerXNotNaN = this.accelerometerXNotNaN;
        // The binding is derived from the value hashed on the line above, so this term adds no new
        // distinction. It mirrors the binding comparison in equals so both methods visit the same
        // fields.
        result = result * PRIME + ($accelerometerXNotNaN == null ? 43 : ($accelerometerXNotNaN.get() ? 79 : 97));
        final long $accelerometerY = Double.doubleToLongBits(this.accelerometerY.get());
        result = result * PRIME + (int) ($accelerometerY >>> 32 ^ $accelerometerY);
        final ObservableBooleanValue $accelerometerYNotNaN = this.accelerometerYNotNaN;
        result = result * PRIME + ($accelerometerYNotNaN == null ? 43 : ($accelerometerYNotNaN.get() ? 79 : 97));
        final long $accelerometerZ = Double.doubleToLongBits(this.accelerometerZ.get());
        result = result * PRIME + (int) ($accelerometerZ >>> 32 ^ $accelerometerZ);
        final ObservableBooleanValue $accelerometerZNotNaN = this.accelerometerZNotNaN;
        result = result * PRIME + ($accelerometerZNotNaN == null ? 43 : ($accelerometerZNotNaN.get() ? 79 : 97));
        final long $actuatorTemperature = Double.doubleToLongBits(this.actuatorTemperature.get());
        result = result * PRIME + (int) ($actuatorTemperature >>> 32 ^ $actuatorTemperature);
        final ObservableBooleanValue $actuatorTemperatureNotNaN = this.actuatorTemperatureNotNaN;
        result = result * PRIME + ($actuatorTemperatureNotNaN == null ? 43 : ($actuatorTemperatureNotNaN.get() ? 79 : 97));
        final long $ambientTemperature = Double.doubleToLongBits(this.ambientTemperature.get());
        result = result * PRIME + (int) ($ambientTemperature >>> 32 ^ $ambientTemperature);
        final ObservableBooleanValue $ambientTemperatureNotNaN = this.ambientTemperatureNotNaN;
        result = result * PRIME + ($ambientTemperatureNotNaN == null ? 43 : ($ambientTemperatureNotNaN.get() ? 79 : 97));
        final long $deflection = Double.doubleToLongBits(this.deflection.get());
        result = result * PRIME + (int) ($deflection >>> 32 ^ $deflection);
        final ObservableBooleanValue $deflectionNotNaN = this.deflectionNotNaN;
        result = result * PRIME + ($deflectionNotNaN == null ? 43 : ($deflectionNotNaN.get() ? 79 : 97));
        final long $deflectionVelocity = Double.doubleToLongBits(this.deflectionVelocity.get());
        result = result * PRIME + (int) ($deflectionVelocity >>> 32 ^ $deflectionVelocity);
        final ObservableBooleanValue $deflectionVelocityNotNaN = this.deflectionVelocityNotNaN;
        result = result * PRIME + ($deflectionVelocityNotNaN == null ? 43 : ($deflectionVelocityNotNaN.get() ? 79 : 97));
        final long $gyroX = Double.doubleToLongBits(this.gyroX.get());
        result = result * PRIME + (int) ($gyroX >>> 32 ^ $gyroX);
        final ObservableBooleanValue $gyroXNotNaN = this.gyroXNotNaN;
        result = result * PRIME + ($gyroXNotNaN == null ? 43 : ($gyroXNotNaN.get() ? 79 : 97));
        final long $gyroY = Double.doubleToLongBits(this.gyroY.get());
        result = result * PRIME + (int) ($gyroY >>> 32 ^ $gyroY);
        final ObservableBooleanValue $gyroYNotNaN = this.gyroYNotNaN;
        result = result * PRIME + ($gyroYNotNaN == null ? 43 : ($gyroYNotNaN.get() ? 79 : 97));
        final long $gyroZ = Double.doubleToLongBits(this.gyroZ.get());
        result = result * PRIME + (int) ($gyroZ >>> 32 ^ $gyroZ);
        final ObservableBooleanValue $gyroZNotNaN = this.gyroZNotNaN;
        result = result * PRIME + ($gyroZNotNaN == null ? 43 : ($gyroZNotNaN.get() ? 79 : 97));
        final long $innerTorqueCommand = Double.doubleToLongBits(this.innerTorqueCommand.get());
        // Hashed under the innerTorqueCommand field name, in the same position it takes in equals.
        result = result * PRIME + (int) ($innerTorqueCommand >>> 32 ^ $innerTorqueCommand);
        final ObservableBooleanValue $innerTorqueCommandNotNaN = this.innerTorqueCommandNotNaN;
        result = result * PRIME + ($innerTorqueCommandNotNaN == null ? 43 : ($innerTorqueCommandNotNaN.get() ? 79 : 97));
        final long $motorCurrent = Double.doubleToLongBits(this.motorCurrent.get());
        result = result * PRIME + (int) ($motorCurrent >>> 32 ^ $motorCurrent);
        final ObservableBooleanValue $motorCurrentNotNaN = this.motorCurrentNotNaN;
        result = result * PRIME + ($motorCurrentNotNaN == null ? 43 : ($motorCurrentNotNaN.get() ? 79 : 97));
        final long $motorTemperature = Double.doubleToLongBits(this.motorTemperature.get());
        result = result * PRIME + (int) ($motorTemperature >>> 32 ^ $motorTemperature);
        final ObservableBooleanValue $motorTemperatureNotNaN = this.motorTemperatureNotNaN;
        result = result * PRIME + ($motorTemperatureNotNaN == null ? 43 : ($motorTemperatureNotNaN.get() ? 79 : 97));
        final long $motorVelocity = Double.doubleToLongBits(this.motorVelocity.get());
        result = result * PRIME + (int) ($motorVelocity >>> 32 ^ $motorVelocity);
        final ObservableBooleanValue $motorVelocityNotNaN = this.motorVelocityNotNaN;
        result = result * PRIME + ($motorVelocityNotNaN == null ? 43 : ($motorVelocityNotNaN.get() ? 79 : 97));
        final long $position = Double.doubleToLongBits(this.position.get());
        result = result * PRIME + (int) ($position >>> 32 ^ $position);
        final ObservableBooleanValue $positionNotNaN = this.positionNotNaN;
        result = result * PRIME + ($positionNotNaN == null ? 43 : ($positionNotNaN.get() ? 79 : 97));
        final long $positionCommand = Double.doubleToLongBits(this.positionCommand.get());
        result = result * PRIME + (int) ($positionCommand >>> 32 ^ $positionCommand);
        final ObservableBooleanValue $positionCommandNotNaN = this.positionCommandNotNaN;
        result = result * PRIME + ($positionCommandNotNaN == null ? 43 : ($positionCommandNotNaN.get() ? 79 : 97));
        final long $processorTemperature = Double.doubleToLongBits(this.processorTemperature.get());
        result = result * PRIME + (int) ($processorTemperature >>> 32 ^ $processorTemperature);
        final ObservableBooleanValue $processorTemperatureNotNaN = this.processorTemperatureNotNaN;
        result = result * PRIME + ($processorTemperatureNotNaN == null ? 43 : ($processorTemperatureNotNaN.get() ? 79 : 97));
        final long $pwmCommand = Double.doubleToLongBits(this.pwmCommand.get());
        result = result * PRIME + (int) ($pwmCommand >>> 32 ^ $pwmCommand);
        final ObservableBooleanValue $pwmCommandNotNaN = this.pwmCommandNotNaN;
        result = result * PRIME + ($pwmCommandNotNaN == null ? 43 : ($pwmCommandNotNaN.get() ? 79 : 97));
        final long $torque = Double.doubleToLongBits(this.torque.get());
        result = result * PRIME + (int) ($torque >>> 32 ^ $torque);
        final ObservableBooleanValue $torqueNotNaN = this.torqueNotNaN;
        result = result * PRIME + ($torqueNotNaN == null ? 43 : ($torqueNotNaN.get() ? 79 : 97));
        final long $torqueCommand = Double.doubleToLongBits(this.torqueCommand.get());
        result = result * PRIME + (int) ($torqueCommand >>> 32 ^ $torqueCommand);
        final ObservableBooleanValue $torqueCommandNotNaN = this.torqueCommandNotNaN;
        result = result * PRIME + ($torqueCommandNotNaN == null ? 43 : ($torqueCommandNotNaN.get() ? 79 : 97));
        final long $velocity = Double.doubleToLongBits(this.velocity.get());
        result = result * PRIME + (int) ($velocity >>> 32 ^ $velocity);
        final ObservableBooleanValue $velocityNotNaN = this.velocityNotNaN;
        result = result * PRIME + ($velocityNotNaN == null ? 43 : ($velocityNotNaN.get() ? 79 : 97));
        final long $velocityCommand = Double.doubleToLongBits(this.velocityCommand.get());
        result = result * PRIME + (int) ($velocityCommand >>> 32 ^ $velocityCommand);
        final ObservableBooleanValue $velocityCommandNotNaN = this.velocityCommandNotNaN;
        result = result * PRIME + ($velocityCommandNotNaN == null ? 43 : ($velocityCommandNotNaN.get() ? 79 : 97));
        final long $voltage = Double.doubleToLongBits(this.voltage.get());
        result = result * PRIME + (int) ($voltage >>> 32 ^ $voltage);
        final ObservableBooleanValue $voltageNotNaN = this.voltageNotNaN;
        result = result * PRIME + ($voltageNotNaN == null ? 43 : ($voltageNotNaN.get() ? 79 : 97));
        final long $windingCurrent = Double.doubleToLongBits(this.windingCurrent.get());
        result = result * PRIME + (int) ($windingCurrent >>> 32 ^ $windingCurrent);
        final ObservableBooleanValue $windingCurrentNotNaN = this.windingCurrentNotNaN;
        result = result * PRIME + ($windingCurrentNotNaN == null ? 43 : ($windingCurrentNotNaN.get() ? 79 : 97));
        final long $windingTemperature = Double.doubleToLongBits(this.windingTemperature.get());
        result = result * PRIME + (int) ($windingTemperature >>> 32 ^ $windingTemperature);
        final ObservableBooleanValue $windingTemperatureNotNaN = this.windingTemperatureNotNaN;
        // Last of the 25 value-and-binding pairs. The flags follow, so every value term is
        // followed by five more multiplications by 59.
        result = result * PRIME + ($windingTemperatureNotNaN == null ? 43 : ($windingTemperatureNotNaN.get() ? 79 : 97));
        // The Available properties contribute the hash of their boolean value.
        final ObservableBooleanValue $innerTorqueCommandAvailable = this.innerTorqueCommandAvailable;
        // With every flag at its default of false, each of these five steps is result*59+97.
        // Setting one flag to true lowers that step's term by 18.
        result = result * PRIME + ($innerTorqueCommandAvailable == null ? 43 : ($innerTorqueCommandAvailable.get() ? 79 : 97));
        final ObservableBooleanValue $positionCommandAvailable = this.positionCommandAvailable;
        result = result * PRIME + ($positionCommandAvailable == null ? 43 : ($positionCommandAvailable.get() ? 79 : 97));
        final ObservableBooleanValue $pwmCommandAvailable = this.pwmCommandAvailable;
        result = result * PRIME + ($pwmCommandAvailable == null ? 43 : ($pwmCommandAvailable.get() ? 79 : 97));
        final ObservableBooleanValue $torqueCommandAvailable = this.torqueCommandAvailable;
        result = result * PRIME + ($torqueCommandAvailable == null ? 43 : ($torqueCommandAvailable.get() ? 79 : 97));
        final ObservableBooleanValue $velocityCommandAvailable = this.velocityCommandAvailable;
        result = result * PRIME + ($velocityCommandAvailable == null ? 43 : ($velocityCommandAvailable.get() ? 79 : 97));
        // The same inputs give the same hash across calls only while no property is set in
        // between.
        return result;
    }

    /**
     * Builds a diagnostic string in the same field order as equals. Doubles are printed through
     * get(), so NaN prints as NaN. The NotNaN bindings and Available properties are concatenated
     * as objects, so their text comes from the JavaFX toString implementations rather than a bare
     * true or false.
     */
    @Override
    public final String toString() {
        // The labels are field names, so innerTorqueCommand, pwmCommand and windingCurrent appear
        // under those names rather than under the getter names that expose them.
        return "SimpleActuatorFeedbackProperty(accelerometerX=" + this.accelerometerX.get() +
                ", accelerometerXNotNaN=" + this.accelerometerXNotNaN + ", accelerometerY=" + this.accelerometerY.get() +
                ", accelerometerYNotNaN=" + this.accelerometerYNotNaN + ", accelerometerZ=" + this.accelerometerZ.get() +
                ", accelerometerZNotNaN=" + this.accelerometerZNotNaN + ", actuatorTemperature=" +
                this.actuatorTemperature.get() + ", actuatorTemperatureNotNaN=" + this.actuatorTemperatureNotNaN +
                ", ambientTemperature=" + this.ambientTemperature.get() + ", ambientTemperatureNotNaN=" +
                this.ambientTemperatureNotNaN + ", deflection=" + this.deflection.get() + ", deflectionNotNaN=" +
                this.deflectionNotNaN + ", deflectionVelocity=" + this.deflectionVelocity.get() +
                ", deflectionVelocityNotNaN=" + this.deflectionVelocityNotNaN + ", gyroX=" + this.gyroX.get() +
                ", gyroXNotNaN=" + this.gyroXNotNaN + ", gyroY=" + this.gyroY.get() + ", gyroYNotNaN=" +
                this.gyroYNotNaN + ", gyroZ=" + this.gyroZ.get() + ", gyroZNotNaN=" + this.gyroZNotNaN +
                ", innerTorqueCommand=" + this.innerTorqueCommand.get() + ", innerTorqueCommandNotNaN=" +
                this.innerTorqueCommandNotNaN + ", motorCurrent=" + this.motorCurrent.get() + ", motorCurrentNotNaN=" +
                this.motorCurrentNotNaN + ", motorTemperature=" + this.motorTemperature.get() +
                ", motorTemperatureNotNaN=" + this.motorTemperatureNotNaN + ", motorVelocity=" +
                this.motorVelocity.get() + ", motorVelocityNotNaN=" + this.motorVelocityNotNaN + ", position=" +
                this.position.get() + ", positionNotNaN=" + this.positionNotNaN + ", positionCommand=" +
                this.positionCommand.get() + ", positionCommandNotNaN=" + this.positionCommandNotNaN +
                ", processorTemperature=" + this.processorTemperature.get() + ", processorTemperatureNotNaN=" +
                this.processorTemperatureNotNaN + ", pwmCommand=" + this.pwmCommand.get() + ", pwmCommandNotNaN=" +
                this.pwmCommandNotNaN + ", torque=" + this.torque.get() + ", torqueNotNaN=" + this.torqueNotNaN +
                ", torqueCommand=" + this.torqueCommand.get() + ", torqueCommandNotNaN=" + this.torqueCommandNotNaN +
                ", velocity=" + this.velocity.get() + ", velocityNotNaN=" + this.velocityNotNaN + ", velocityCommand=" +
                this.velocityCommand.get() + ", velocityCommandNotNaN=" + this.velocityCommandNotNaN + ", voltage=" +
                this.voltage.get() + ", voltageNotNaN=" + this.voltageNotNaN + ", windingCurrent=" +
                this.windingCurrent.get() + ", windingCurrentNotNaN=" + this.windingCurrentNotNaN +
                ", windingTemperature=" + this.windingTemperature.get() + ", windingTemperatureNotNaN=" +
                this.windingTemperatureNotNaN + ", innerTorqueCommandAvailable=" + this.innerTorqueCommandAvailable +
                ", positionCommandAvailable=" + this.positionCommandAvailable + ", pwmCommandAvailable=" +
                this.pwmCommandAvailable + ", torqueCommandAvailable=" + this.torqueCommandAvailable +
                ", velocityCommandAvailable=" + this.velocityCommandAvailable + ")";
    }

    /**
     * Each reading is a SimpleDoubleProperty starting at 0.0, followed by its BooleanBinding.
     * Field initializers run top to bottom, and each binding's initializer passes the property
     * object as its dependency during construction. The property must therefore stay declared
     * above its binding so that it already exists when the binding is built.
     */
    SimpleDoubleProperty accelerometerX = new SimpleDoubleProperty();
    /**
     * Bindings.createBooleanBinding registers on accelerometerX. Setting it marks this binding
     * invalid, and the next get() recomputes !isNaN. At construction the value is 0.0, so the
     * binding reads true until a NaN is stored. This binding is public, so outside code can bind
     * to it directly.
     */
    public BooleanBinding accelerometerXNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(accelerometerX.get()), accelerometerX);
    SimpleDoubleProperty accelerometerY = new SimpleDoubleProperty();
    /**
     * Private, unlike its x-axis sibling. Within this class it is read only by equals, hashCode
     * and toString.
     */
    private BooleanBinding accelerometerYNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(accelerometerY.get()), accelerometerY);
    SimpleDoubleProperty accelerometerZ = new SimpleDoubleProperty();
    private BooleanBinding accelerometerZNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(accelerometerZ.get()), accelerometerZ);
    SimpleDoubleProperty actuatorTemperature = new SimpleDoubleProperty();
    private BooleanBinding actuatorTemperatureNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(actuatorTemperature.get()),
                                                                                     actuatorTemperature);
    /**
     * One of the two public double properties, with windingTemperature. The other value properties
     * are package-private and can be reached directly only from code in the same package.
     */
    public SimpleDoubleProperty ambientTemperature = new SimpleDoubleProperty();
    public BooleanBinding ambientTemperatureNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(ambientTemperature.get()),
                                                                                   ambientTemperature);
    SimpleDoubleProperty deflection = new SimpleDoubleProperty();
    /**
     * Kept private; deflection's presence is visible to other classes only through the raw value,
     * which may be NaN.
     */
    private BooleanBinding deflectionNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(deflection.get()), deflection);
    SimpleDoubleProperty deflectionVelocity = new SimpleDoubleProperty();
    private BooleanBinding deflectionVelocityNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(deflectionVelocity.get()),
                                                                                    deflectionVelocity);
    SimpleDoubleProperty gyroX = new SimpleDoubleProperty();
    public BooleanBinding gyroXNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(gyroX.get()), gyroX);
    SimpleDoubleProperty gyroY = new SimpleDoubleProperty();
    private BooleanBinding gyroYNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(gyroY.get()), gyroY);
    SimpleDoubleProperty gyroZ = new SimpleDoubleProperty();
    private BooleanBinding gyroZNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(gyroZ.get()), gyroZ);
    /**
     * Source of getVoltage. Its binding is private, so outside code tests this value for NaN
     * itself.
     */
    SimpleDoubleProperty innerTorqueCommand = new SimpleDoubleProperty();
    private BooleanBinding innerTorqueCommandNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(innerTorqueCommand.get()),
            innerTorqueCommand);
    SimpleDoubleProperty motorCurrent = new SimpleDoubleProperty();
    /**
     * Public binding for motorCurrent, which is read by getMotorCurrent and is separate from the
     * pwmCommand value that getCurrent returns.
     */
    public BooleanBinding motorCurrentNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(motorCurrent.get()), motorCurrent);
    SimpleDoubleProperty motorTemperature = new SimpleDoubleProperty();
    private BooleanBinding motorTemperatureNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(motorTemperature.get()),
            motorTemperature);
    SimpleDoubleProperty motorVelocity = new SimpleDoubleProperty();
    private BooleanBinding motorVelocityNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(motorVelocity.get()), motorVelocity);
    /**
     * position and positionCommand below are separate properties, each with its own binding.
     * getPosition3 reads this one and getPosition reads positionCommand; only positionNotNaN is
     * public.
     */
    SimpleDoubleProperty position = new SimpleDoubleProperty();
    public BooleanBinding positionNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(position.get()), position);
    SimpleDoubleProperty positionCommand = new SimpleDoubleProperty();
    private BooleanBinding positionCommandNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(positionCommand.get()), positionCommand);
    SimpleDoubleProperty processorTemperature = new SimpleDoubleProperty();
    private BooleanBinding processorTemperatureNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(processorTemperature.get()),
            processorTemperature);
    /**
     * Read by getCurrent and flagged by pwmCommandAvailable. Its NotNaN binding is public while
     * the flag is package-private.
     */
    SimpleDoubleProperty pwmCommand = new SimpleDoubleProperty();
    public BooleanBinding pwmCommandNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pwmCommand.get()), pwmCommand);
    /**
     * The measured torque read by getTorque3. Its binding is public, while torqueCommand's binding
     * is private.
     */
    SimpleDoubleProperty torque = new SimpleDoubleProperty();
    public BooleanBinding torqueNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(torque.get()), torque);
    SimpleDoubleProperty torqueCommand = new SimpleDoubleProperty();
    private BooleanBinding torqueCommandNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(torqueCommand.get()), torqueCommand);
    SimpleDoubleProperty velocity = new SimpleDoubleProperty();
    public BooleanBinding velocityNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(velocity.get()), velocity);
    SimpleDoubleProperty velocityCommand = new SimpleDoubleProperty();
    private BooleanBinding velocityCommandNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(velocityCommand.get()), velocityCommand);
    /**
     * Read by getVoltage3, not getVoltage, and paired with a public NotNaN binding.
     */
    SimpleDoubleProperty voltage = new SimpleDoubleProperty();
    public BooleanBinding voltageNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(voltage.get()), voltage);
    /**
     * Read through getDeflectionVelocityUnused. Its binding is private.
     */
    SimpleDoubleProperty windingCurrent = new SimpleDoubleProperty();
    private BooleanBinding windingCurrentNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(windingCurrent.get()), windingCurrent);
    /**
     * Public like ambientTemperature, and its binding is public too, so both the value and its
     * presence can be reached directly.
     */
    public SimpleDoubleProperty windingTemperature = new SimpleDoubleProperty();
    public BooleanBinding windingTemperatureNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(windingTemperature.get()),
                                                                                   windingTemperature);
    /**
     * Availability flags start false and have no binding to any value property; they change only
     * through set or bind on the property itself. innerTorqueCommandAvailable and
     * pwmCommandAvailable are package-private, while the other three are public.
     */
    SimpleBooleanProperty innerTorqueCommandAvailable = new SimpleBooleanProperty();
    public SimpleBooleanProperty positionCommandAvailable = new SimpleBooleanProperty();
    SimpleBooleanProperty pwmCommandAvailable = new SimpleBooleanProperty();
    public SimpleBooleanProperty torqueCommandAvailable = new SimpleBooleanProperty();
    public SimpleBooleanProperty velocityCommandAvailable = new SimpleBooleanProperty();
}
