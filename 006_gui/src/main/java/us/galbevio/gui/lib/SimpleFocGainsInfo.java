/*
 * Keeps a mutable copy of FOC gain values (iClamp, ki, kp) read through FocGains. copyFrom
 * overwrites all three from another instance.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public final class SimpleFocGainsInfo implements FocGains {

    public SimpleFocGainsInfo() {
        reset();
    }

    @Override
    public final double getIClamp() {
        return iClamp;
    }

    @Override
    public final double getKi() {
        return ki;
    }

    @Override
    public final double getKp() {
        return kp;
    }

    public final void copyFrom(FocGains info) {
        iClamp = info.getIClamp();
        ki = info.getKi();
        kp = info.getKp();
    }

    /**
     * NaN marks gains not yet set. Lombok's equals compares doubles with Double.compare, so two
     * reset instances are still equal.
     */
    final void reset() {
        iClamp = Double.NaN;
        ki = Double.NaN;
        kp = Double.NaN;
    }


    private double iClamp;
    private double ki;
    private double kp;

}
