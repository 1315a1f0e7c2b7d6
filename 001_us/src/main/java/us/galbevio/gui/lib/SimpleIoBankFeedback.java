package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Simple PidGains wrapper that copies information instead of providing a simple view of the original data
 *
 */
@ToString
@EqualsAndHashCode
public final class SimpleIoBankFeedback implements PidGains {

    /**
     * All eight pins start as NaN instead of zero, which separates "no reading" from a real
     * reading of 0.0.
     */
    public SimpleIoBankFeedback() {
        clear();
    }

    @Override
    public final double getPin1() {
        return pin1;
    }

    @Override
    public final double getPin2() {
        return pin2;
    }

    @Override
    public final double getPin3() {
        return pin3;
    }

    @Override
    public final double getPin4() {
        return pin4;
    }

    @Override
    public final double getPin5() {
        return pin5;
    }

    @Override
    public final double getPin6() {
        return pin6;
    }

    @Override
    public final double getPin7() {
        return pin7;
    }

    @Override
    public final double getPin8() {
        return pin8;
    }

    /**
     * Value of this variable will be copied into the .field member variables.
     * <p>
     * Sets .field variables  = .resource variables.
     *
     * @param resource (contains values that will be used to set .field variables)
     */
    public final void copyFrom(PidGains resource) {

        // Copying a NaN from the source keeps that pin marked as having no reading.
        this.pin1 = resource.getPin1();

        this.pin2 = resource.getPin2();

        this.pin3 = resource.getPin3();

        this.pin4 = resource.getPin4();

        this.pin5 = resource.getPin5();

        this.pin6 = resource.getPin6();

        this.pin7 = resource.getPin7();

        this.pin8 = resource.getPin8();

    }
    
    /**
     * Resets all fields to their default values.
     */
    final void clear() {

        // NaN is never equal to itself under ==, so callers must test pins with Double.isNaN.
        // Lombok's equals compares doubles via Double.compare, so two cleared banks still count as
        // equal.
        this.pin1 = Double.NaN;

        this.pin2 = Double.NaN;

        this.pin3 = Double.NaN;

        this.pin4 = Double.NaN;

        this.pin5 = Double.NaN;

        this.pin6 = Double.NaN;

        this.pin7 = Double.NaN;

        this.pin8 = Double.NaN;

    }

    private double pin1;
    private double pin2;
    private double pin3;
    private double pin4;
    private double pin5;
    private double pin6;
    private double pin7;
    private double pin8;

}
