package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;

import lombok.Generated;

public final class SimpleFocGainsInfoProperty implements FocGains {

    public SimpleDoubleProperty iClamp = new SimpleDoubleProperty();
    private final BooleanBinding iClampNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(iClamp.get()), iClamp);
    public SimpleDoubleProperty ki = new SimpleDoubleProperty();
    private final BooleanBinding kiNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(ki.get()), ki);
    public SimpleDoubleProperty kp = new SimpleDoubleProperty();
    private final BooleanBinding kpNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(kp.get()), kp);

    @Override
    public final double getIClamp() {
        return iClamp.get();
    }

    @Override
    public final double getKi() {
        return ki.get();
    }

    @Override
    public final double getKp() {
        return kp.get();
    }

    public final void copyFrom(final FocGains source) {
        iClamp.set(source.getIClamp());
        ki.set(source.getKi());
        kp.set(source.getKp());
    }

    @Override
    @Generated
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimpleFocGainsInfoProperty)) {
            return false;
        }
        SimpleFocGainsInfoProperty other = (SimpleFocGainsInfoProperty) o;
        if (Double.compare(iClamp.get(), other.iClamp.get()) != 0) {
            return false;
        }
        BooleanBinding thisIClampNotNaN = this.iClampNotNaN;
        BooleanBinding otherIClampNotNaN = other.iClampNotNaN;
        if (thisIClampNotNaN == null ? otherIClampNotNaN != null : otherIClampNotNaN == null || thisIClampNotNaN.get() != otherIClampNotNaN.get()) {
            return false;
        }
        if (Double.compare(ki.get(), other.ki.get()) != 0) {
            return false;
        }
        BooleanBinding thisKiNotNaN = this.kiNotNaN;
        BooleanBinding otherKiNotNaN = other.kiNotNaN;
        if (thisKiNotNaN == null ? otherKiNotNaN != null : otherKiNotNaN == null || thisKiNotNaN.get() != otherKiNotNaN.get()) {
            return false;
        }
        if (Double.compare(kp.get(), other.kp.get()) != 0) {
            return false;
        }
        BooleanBinding thisKpNotNaN = this.kpNotNaN;
        BooleanBinding otherKpNotNaN = other.kpNotNaN;
        if (thisKpNotNaN == null ? otherKpNotNaN != null : otherKpNotNaN == null || thisKpNotNaN.get() != otherKpNotNaN.get()) {
            return false;
        }
        return true;
    }

    @Override
    @Generated
    public final int hashCode() {
        int result = 1;
        long iClampBits = Double.doubleToLongBits(iClamp.get());
        result = result * 59 + (int) (iClampBits >>> 32 ^ iClampBits);
        result = result * 59 + (iClampNotNaN == null ? 43 : (iClampNotNaN.get() ? 79 : 97));
        long kiBits = Double.doubleToLongBits(ki.get());
        result = result * 59 + (int) (kiBits >>> 32 ^ kiBits);
        result = result * 59 + (kiNotNaN == null ? 43 : (kiNotNaN.get() ? 79 : 97));
        long kpBits = Double.doubleToLongBits(kp.get());
        result = result * 59 + (int) (kpBits >>> 32 ^ kpBits);
        return result * 59 + (kpNotNaN == null ? 43 : (kpNotNaN.get() ? 79 : 97));
    }

    @Override
    @Generated
    public final String toString() {
        return "SimpleFocGainsInfoProperty(iClamp=" + iClamp.get() + ", iClampNotNaN=" + iClampNotNaN + ", ki=" + ki.get()
                + ", kiNotNaN=" + kiNotNaN + ", kp=" + kp.get() + ", kpNotNaN=" + kpNotNaN + ")";
    }

}
