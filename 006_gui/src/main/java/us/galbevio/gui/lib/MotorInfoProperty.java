/*
 * Holds eleven motor parameters as public JavaFX double properties so UI code can bind to or set
 * them, and serves them through the MotorInfo getters, each of which reads the property's current
 * value. Beside each property sits a private boolean binding that tracks whether that value is
 * NaN, and only equals, hashCode and toString read these bindings. Equality and hashing are
 * computed from the live property values at call time. An instance changed after being stored in a
 * hash-based collection will therefore no longer be found under its old hash.
 */
package us.galbevio.gui.lib;

import java.util.Objects;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;

public class MotorInfoProperty implements MotorInfo {

    // Each *NotNaN binding is true while the matching value is not NaN

    public SimpleDoubleProperty maxMotorSpeed = new SimpleDoubleProperty();
    /**
     * The binding lists the property as its dependency, so a change to the property invalidates it
     * and the next get() re-evaluates the lambda. It keeps no separate copy of the value.
     */
    private final BooleanBinding maxMotorSpeedNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(maxMotorSpeed.get()),maxMotorSpeed);
    /**
     * Final, so a subclass cannot make the getter disagree with the property that equals and
     * hashCode read directly.
     */
    @Override
    public final double getMaxMotorSpeed() { return maxMotorSpeed.get(); }

    public SimpleDoubleProperty maxWindingCurrent = new SimpleDoubleProperty();
    private final BooleanBinding maxWindingCurrentNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(maxWindingCurrent.get()),maxWindingCurrent);
    @Override
    public final double getMaxWindingCurrent() { return maxWindingCurrent.get(); }

    public SimpleDoubleProperty maxWindingTemperature = new SimpleDoubleProperty();
    private final BooleanBinding maxWindingTemperatureNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(maxWindingTemperature.get()),maxWindingTemperature);
    @Override
    public final double getMaxWindingTemperature() { return maxWindingTemperature.get(); }

    public SimpleDoubleProperty numPolePairs = new SimpleDoubleProperty();
    private final BooleanBinding numPolePairsNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(numPolePairs.get()),numPolePairs);
    @Override
    public final double getNumPolePairs() { return numPolePairs.get(); }

    public SimpleDoubleProperty rotorInertia = new SimpleDoubleProperty();
    private final BooleanBinding rotorInertiaNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(rotorInertia.get()),rotorInertia);
    @Override
    public final double getRotorInertia() { return rotorInertia.get(); }

    public SimpleDoubleProperty speedConstant = new SimpleDoubleProperty();
    private final BooleanBinding speedConstantNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(speedConstant.get()),speedConstant);
    @Override
    public final double getSpeedConstant() { return speedConstant.get(); }

    public SimpleDoubleProperty torqueConstant = new SimpleDoubleProperty();
    private final BooleanBinding torqueConstantNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(torqueConstant.get()),torqueConstant);
    @Override
    public final double getTorqueConstant() { return torqueConstant.get(); }

    public SimpleDoubleProperty torqueTemperatureConstant = new SimpleDoubleProperty();
    private final BooleanBinding torqueTemperatureConstantNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(torqueTemperatureConstant.get()),torqueTemperatureConstant);
    @Override
    public final double getTorqueTemperatureConstant() { return torqueTemperatureConstant.get(); }

    public SimpleDoubleProperty velocityTemperatureConstant = new SimpleDoubleProperty();
    private final BooleanBinding velocityTemperatureConstantNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(velocityTemperatureConstant.get()),velocityTemperatureConstant);
    @Override
    public final double getVelocityTemperatureConstant() { return velocityTemperatureConstant.get(); }

    public SimpleDoubleProperty windingInductance = new SimpleDoubleProperty();
    private final BooleanBinding windingInductanceNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(windingInductance.get()),windingInductance);
    @Override
    public final double getWindingInductance() { return windingInductance.get(); }

    public SimpleDoubleProperty windingResistance = new SimpleDoubleProperty();
    private final BooleanBinding windingResistanceNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(windingResistance.get()),windingResistance);
    @Override
    public final double getWindingResistance() { return windingResistance.get(); }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof also accepts subclasses, and a null argument fails this test and returns
        // false.
        if (!(o instanceof MotorInfoProperty)) {
            return false;
        }
        MotorInfoProperty other = (MotorInfoProperty) o;
        if (Double.compare(maxMotorSpeed.get(), other.maxMotorSpeed.get()) != 0) {
            return false;
        }
        // Objects.equals boxes both booleans and compares them by value.
        if (!Objects.equals(maxMotorSpeedNotNaN.get(), other.maxMotorSpeedNotNaN.get())) {
            return false;
        }
        if (Double.compare(maxWindingCurrent.get(), other.maxWindingCurrent.get()) != 0) {
            return false;
        }
        if (!Objects.equals(maxWindingCurrentNotNaN.get(), other.maxWindingCurrentNotNaN.get())) {
            return false;
        }
        if (Double.compare(maxWindingTemperature.get(), other.maxWindingTemperature.get()) != 0) {
            return false;
        }
        if (!Objects.equals(maxWindingTemperatureNotNaN.get(), other.maxWindingTemperatureNotNaN.get())) {
            return false;
        }
        if (Double.compare(numPolePairs.get(), other.numPolePairs.get()) != 0) {
            return false;
        }
        if (!Objects.equals(numPolePairsNotNaN.get(), other.numPolePairsNotNaN.get())) {
            return false;
        }
        if (Double.compare(rotorInertia.get(), other.rotorInertia.get()) != 0) {
            return false;
        }
        if (!Objects.equals(rotorInertiaNotNaN.get(), other.rotorInertiaNotNaN.get())) {
            return false;
        }
        if (Double.compare(speedConstant.get(), other.speedConstant.get()) != 0) {
            return false;
        }
        if (!Objects.equals(speedConstantNotNaN.get(), other.speedConstantNotNaN.get())) {
            return false;
        }
        if (Double.compare(torqueConstant.get(), other.torqueConstant.get()) != 0) {
            return false;
        }
        if (!Objects.equals(torqueConstantNotNaN.get(), other.torqueConstantNotNaN.get())) {
            return false;
        }
        if (Double.compare(torqueTemperatureConstant.get(), other.torqueTemperatureConstant.get()) != 0) {
            return false;
        }
        if (!Objects.equals(torqueTemperatureConstantNotNaN.get(), other.torqueTemperatureConstantNotNaN.get())) {
            return false;
        }
        if (Double.compare(velocityTemperatureConstant.get(), other.velocityTemperatureConstant.get()) != 0) {
            return false;
        }
        if (!Objects.equals(velocityTemperatureConstantNotNaN.get(), other.velocityTemperatureConstantNotNaN.get())) {
            return false;
        }
        if (Double.compare(windingInductance.get(), other.windingInductance.get()) != 0) {
            return false;
        }
        if (!Objects.equals(windingInductanceNotNaN.get(), other.windingInductanceNotNaN.get())) {
            return false;
        }
        if (Double.compare(windingResistance.get(), other.windingResistance.get()) != 0) {
            return false;
        }
        if (!Objects.equals(windingResistanceNotNaN.get(), other.windingResistanceNotNaN.get())) {
            return false;
        }
        return true;
    }

    /**
     * Folds the 64 raw bits of the double into 32 by XORing the high half onto the low half.
     * doubleToLongBits maps every NaN to one canonical pattern, so values that Double.compare
     * treats as equal hash alike. Example: 1.0 has bits 0x3FF0000000000000, and high half
     * 0x3FF00000 XOR low half 0 gives 1072693248, while 0.0 gives 0.
     */
    private static int hashDouble(double value) {
        long bits = Double.doubleToLongBits(value);
        return (int) (bits >>> 32 ^ bits);
    }

    /**
     * Gives 1231 for true and 1237 for false through Boolean.hashCode, or 43 for a null binding.
     * Reading the binding re-evaluates it if its property changed since the last read.
     */
    private static int hashBinding(BooleanBinding binding) {
        return binding == null ? 43 : Boolean.hashCode(binding.get());
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + hashDouble(maxMotorSpeed.get());
        result = result * 59 + hashBinding(maxMotorSpeedNotNaN);
        result = result * 59 + hashDouble(maxWindingCurrent.get());
        result = result * 59 + hashBinding(maxWindingCurrentNotNaN);
        result = result * 59 + hashDouble(maxWindingTemperature.get());
        result = result * 59 + hashBinding(maxWindingTemperatureNotNaN);
        result = result * 59 + hashDouble(numPolePairs.get());
        result = result * 59 + hashBinding(numPolePairsNotNaN);
        result = result * 59 + hashDouble(rotorInertia.get());
        result = result * 59 + hashBinding(rotorInertiaNotNaN);
        result = result * 59 + hashDouble(speedConstant.get());
        result = result * 59 + hashBinding(speedConstantNotNaN);
        result = result * 59 + hashDouble(torqueConstant.get());
        result = result * 59 + hashBinding(torqueConstantNotNaN);
        result = result * 59 + hashDouble(torqueTemperatureConstant.get());
        result = result * 59 + hashBinding(torqueTemperatureConstantNotNaN);
        result = result * 59 + hashDouble(velocityTemperatureConstant.get());
        result = result * 59 + hashBinding(velocityTemperatureConstantNotNaN);
        result = result * 59 + hashDouble(windingInductance.get());
        result = result * 59 + hashBinding(windingInductanceNotNaN);
        result = result * 59 + hashDouble(windingResistance.get());
        result = result * 59 + hashBinding(windingResistanceNotNaN);
        return result;
    }

    @Override
    public String toString() {
        return "SimpleMotorInfoProperty(maxMotorSpeed=" + maxMotorSpeed.get() + ", maxMotorSpeedNotNaN=" + maxMotorSpeedNotNaN
                + ", maxWindingCurrent=" + maxWindingCurrent.get() + ", maxWindingCurrentNotNaN=" + maxWindingCurrentNotNaN + ", maxWindingTemperature="
                + maxWindingTemperature.get() + ", maxWindingTemperatureNotNaN=" + maxWindingTemperatureNotNaN + ", numPolePairs=" + numPolePairs.get()
                + ", numPolePairsNotNaN=" + numPolePairsNotNaN + ", rotorInertia=" + rotorInertia.get() + ", rotorInertiaNotNaN=" + rotorInertiaNotNaN
                + ", speedConstant=" + speedConstant.get() + ", speedConstantNotNaN=" + speedConstantNotNaN + ", torqueConstant=" + torqueConstant.get()
                + ", torqueConstantNotNaN=" + torqueConstantNotNaN + ", torqueTemperatureConstant=" + torqueTemperatureConstant.get()
                + ", torqueTemperatureConstantNotNaN=" + torqueTemperatureConstantNotNaN + ", velocityTemperatureConstant=" + velocityTemperatureConstant.get()
                + ", velocityTemperatureConstantNotNaN=" + velocityTemperatureConstantNotNaN + ", windingInductance=" + windingInductance.get()
                + ", windingInductanceNotNaN=" + windingInductanceNotNaN + ", windingResistance=" + windingResistance.get() + ", windingResistanceNotNaN="
                + windingResistanceNotNaN + ")";
    }

}
