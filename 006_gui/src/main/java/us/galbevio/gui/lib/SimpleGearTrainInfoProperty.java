package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;

import lombok.Generated;

public final class SimpleGearTrainInfoProperty implements GearTrainInfo {

    public SimpleDoubleProperty efficiency = new SimpleDoubleProperty();
    private final BooleanBinding efficiencyNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(efficiency.get()), efficiency);
    public SimpleDoubleProperty gearRatioDenominator = new SimpleDoubleProperty();
    private final BooleanBinding gearRatioDenominatorNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(gearRatioDenominator.get()), gearRatioDenominator);
    public SimpleDoubleProperty gearRatioNumerator = new SimpleDoubleProperty();
    private final BooleanBinding gearRatioNumeratorNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(gearRatioNumerator.get()), gearRatioNumerator);
    public SimpleDoubleProperty maxOutputTorque = new SimpleDoubleProperty();
    private final BooleanBinding maxOutputTorqueNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(maxOutputTorque.get()), maxOutputTorque);

    @Override
        public final double getEfficiency() {
        return efficiency.get();
    }

    @Override
        public final double getGearRatioDenominator() {
        return gearRatioDenominator.get();
    }

    @Override
        public final double getGearRatioNumerator() {
        return gearRatioNumerator.get();
    }

    @Override
        public final double getMaxOutputTorque() {
        return maxOutputTorque.get();
    }

    @Override
    @Generated
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimpleGearTrainInfoProperty)) {
            return false;
        }
        SimpleGearTrainInfoProperty other = (SimpleGearTrainInfoProperty) o;
        if (Double.compare(efficiency.get(), other.efficiency.get()) != 0) {
            return false;
        }
        BooleanBinding thisEfficiencyNotNaN = this.efficiencyNotNaN;
        BooleanBinding otherEfficiencyNotNaN = other.efficiencyNotNaN;
        if (thisEfficiencyNotNaN == null ? otherEfficiencyNotNaN != null : !thisEfficiencyNotNaN.equals(otherEfficiencyNotNaN)) {
            return false;
        }
        if (Double.compare(gearRatioDenominator.get(), other.gearRatioDenominator.get()) != 0) {
            return false;
        }
        BooleanBinding thisDenominatorNotNaN = this.gearRatioDenominatorNotNaN;
        BooleanBinding otherDenominatorNotNaN = other.gearRatioDenominatorNotNaN;
        if (thisDenominatorNotNaN == null ? otherDenominatorNotNaN != null : !thisDenominatorNotNaN.equals(otherDenominatorNotNaN)) {
            return false;
        }
        if (Double.compare(gearRatioNumerator.get(), other.gearRatioNumerator.get()) != 0) {
            return false;
        }
        BooleanBinding thisNumeratorNotNaN = this.gearRatioNumeratorNotNaN;
        BooleanBinding otherNumeratorNotNaN = other.gearRatioNumeratorNotNaN;
        if (thisNumeratorNotNaN == null ? otherNumeratorNotNaN != null : !thisNumeratorNotNaN.equals(otherNumeratorNotNaN)) {
            return false;
        }
        if (Double.compare(maxOutputTorque.get(), other.maxOutputTorque.get()) != 0) {
            return false;
        }
        BooleanBinding thisTorqueNotNaN = this.maxOutputTorqueNotNaN;
        BooleanBinding otherTorqueNotNaN = other.maxOutputTorqueNotNaN;
        if (thisTorqueNotNaN == null ? otherTorqueNotNaN != null : !thisTorqueNotNaN.equals(otherTorqueNotNaN)) {
            return false;
        }
        return true;
    }

    @Override
    @Generated
    public final int hashCode() {
        int result = 1;
        long efficiencyBits = Double.doubleToLongBits(efficiency.get());
        result = result * 59 + (int) (efficiencyBits >>> 32 ^ efficiencyBits);
        result = result * 59 + (efficiencyNotNaN == null ? 43 : efficiencyNotNaN.hashCode());
        long denominatorBits = Double.doubleToLongBits(gearRatioDenominator.get());
        result = result * 59 + (int) (denominatorBits >>> 32 ^ denominatorBits);
        result = result * 59 + (gearRatioDenominatorNotNaN == null ? 43 : gearRatioDenominatorNotNaN.hashCode());
        long numeratorBits = Double.doubleToLongBits(gearRatioNumerator.get());
        result = result * 59 + (int) (numeratorBits >>> 32 ^ numeratorBits);
        result = result * 59 + (gearRatioNumeratorNotNaN == null ? 43 : gearRatioNumeratorNotNaN.hashCode());
        long torqueBits = Double.doubleToLongBits(maxOutputTorque.get());
        result = result * 59 + (int) (torqueBits >>> 32 ^ torqueBits);
        return result * 59 + (maxOutputTorqueNotNaN == null ? 43 : maxOutputTorqueNotNaN.hashCode());
    }

    @Override
    @Generated
    public final String toString() {
        return "SimpleGearTrainInfoProperty(efficiency=" + efficiency.get() + ", efficiencyNotNaN=" + efficiencyNotNaN
                + ", gearRatioDenominator=" + gearRatioDenominator.get() + ", gearRatioDenominatorNotNaN="
                + gearRatioDenominatorNotNaN + ", gearRatioNumerator=" + gearRatioNumerator.get()
                + ", gearRatioNumeratorNotNaN=" + gearRatioNumeratorNotNaN + ", maxOutputTorque="
                + maxOutputTorque.get() + ", maxOutputTorqueNotNaN=" + maxOutputTorqueNotNaN + ")";
    }

}
