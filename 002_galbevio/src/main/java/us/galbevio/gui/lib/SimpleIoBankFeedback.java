/*
 * Holds eight pin readings as doubles in reusable fields that copyFrom refills from any
 * IoBankFeedback. Each pin starts as NaN, so a reading that was never copied in stays
 * distinguishable from a real 0.0. equals and hashCode both work from the double's bit pattern,
 * which keeps them consistent even for NaN.
 */
package us.galbevio.gui.lib;

/**
 * SimpleIoBankFeedback implementation to use as a POJO replacement with minimal garbage collection
 */
public final class SimpleIoBankFeedback implements IoBankFeedback {

    private double pin1;

    private double pin2;

    private double pin3;

    private double pin4;

    private double pin5;

    private double pin6;

    private double pin7;

    private double pin8;

    /**
     * Fills every pin with NaN, the same state clear() restores later.
     */
    public SimpleIoBankFeedback() {
        clear();
    }

    @Override
    public final double getPin1() {
        return this.pin1;
    }

    @Override
    public final double getPin2() {
        return this.pin2;
    }

    @Override
    public final double getPin3() {
        return this.pin3;
    }

    @Override
    public final double getPin4() {
        return this.pin4;
    }

    @Override
    public final double getPin5() {
        return this.pin5;
    }

    @Override
    public final double getPin6() {
        return this.pin6;
    }

    @Override
    public final double getPin7() {
        return this.pin7;
    }

    @Override
    public final double getPin8() {
        return this.pin8;
    }

    /**
     * Copies all eight values, NaN included, from other; a null other throws NullPointerException
     * before any pin changes.
     */
    public final void copyFrom(IoBankFeedback other) {
        this.pin1 = other.getPin1();
        this.pin2 = other.getPin2();
        this.pin3 = other.getPin3();
        this.pin4 = other.getPin4();
        this.pin5 = other.getPin5();
        this.pin6 = other.getPin6();
        this.pin7 = other.getPin7();
        this.pin8 = other.getPin8();
    }

    /**
     * NaN marks an empty pin; callers must test for it with Double.isNaN because NaN == NaN is
     * false.
     */
    final void clear() {
        this.pin1 = Double.NaN;
        this.pin2 = Double.NaN;
        this.pin3 = Double.NaN;
        this.pin4 = Double.NaN;
        this.pin5 = Double.NaN;
        this.pin6 = Double.NaN;
        this.pin7 = Double.NaN;
        this.pin8 = Double.NaN;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleIoBankFeedback)) return false;
        final SimpleIoBankFeedback other = (SimpleIoBankFeedback) o;
        // Double.compare, unlike ==, treats two NaN pins as equal, so two cleared banks compare
        // equal, and it treats 0.0 and -0.0 as different.
        if (Double.compare(this.getPin1(), other.getPin1()) != 0) return false;
        if (Double.compare(this.getPin2(), other.getPin2()) != 0) return false;
        if (Double.compare(this.getPin3(), other.getPin3()) != 0) return false;
        if (Double.compare(this.getPin4(), other.getPin4()) != 0) return false;
        if (Double.compare(this.getPin5(), other.getPin5()) != 0) return false;
        if (Double.compare(this.getPin6(), other.getPin6()) != 0) return false;
        if (Double.compare(this.getPin7(), other.getPin7()) != 0) return false;
        if (Double.compare(this.getPin8(), other.getPin8()) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // doubleToLongBits maps every NaN to one canonical bit pattern, which matches
        // Double.compare's NaN equality. The 64 bits are then folded by XORing their halves: 1.0
        // is 0x3FF0000000000000, so the high half 0x3FF00000 XOR the low half 0 gives 0x3FF00000.
        final long pin1Bits = Double.doubleToLongBits(this.getPin1());
        result = result * PRIME + (int) (pin1Bits >>> 32 ^ pin1Bits);
        final long pin2Bits = Double.doubleToLongBits(this.getPin2());
        result = result * PRIME + (int) (pin2Bits >>> 32 ^ pin2Bits);
        final long pin3Bits = Double.doubleToLongBits(this.getPin3());
        result = result * PRIME + (int) (pin3Bits >>> 32 ^ pin3Bits);
        final long pin4Bits = Double.doubleToLongBits(this.getPin4());
        result = result * PRIME + (int) (pin4Bits >>> 32 ^ pin4Bits);
        final long pin5Bits = Double.doubleToLongBits(this.getPin5());
        result = result * PRIME + (int) (pin5Bits >>> 32 ^ pin5Bits);
        final long pin6Bits = Double.doubleToLongBits(this.getPin6());
        result = result * PRIME + (int) (pin6Bits >>> 32 ^ pin6Bits);
        final long pin7Bits = Double.doubleToLongBits(this.getPin7());
        result = result * PRIME + (int) (pin7Bits >>> 32 ^ pin7Bits);
        final long pin8Bits = Double.doubleToLongBits(this.getPin8());
        result = result * PRIME + (int) (pin8Bits >>> 32 ^ pin8Bits);
        return result;
    }

    @Override
    public final String toString() {
        // Pins that were never filled print as NaN.
        return "SimpleIoBankFeedback(pin1=" + this.getPin1() +
                ", pin2=" + this.getPin2() +
                ", pin3=" + this.getPin3() +
                ", pin4=" + this.getPin4() +
                ", pin5=" + this.getPin5() +
                ", pin6=" + this.getPin6() +
                ", pin7=" + this.getPin7() +
                ", pin8=" + this.getPin8() + ")";
    }
}
