/*
 * Holds the eight readings of one I/O bank as the doubles pin1 through pin8; they are NaN until
 * copyFrom takes them from another IoBankFeedback.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class SimpleIoBankFeedback implements us.galbevio.gui.lib.IoBankFeedback {

    @Getter private double pin1;
    @Getter private double pin2;
    @Getter private double pin3;
    @Getter private double pin4;
    @Getter private double pin5;
    @Getter private double pin6;
    @Getter private double pin7;
    @Getter private double pin8;

    public SimpleIoBankFeedback() {
        reset();
    }

    /**
     * Copies the pins in order from 1 to 8; with a null bank the first getter throws
     * NullPointerException and no pin changes.
     */
    public final void copyFrom(us.galbevio.gui.lib.IoBankFeedback bank) {
        pin1 = bank.getPin1();
        pin2 = bank.getPin2();
        pin3 = bank.getPin3();
        pin4 = bank.getPin4();
        pin5 = bank.getPin5();
        pin6 = bank.getPin6();
        pin7 = bank.getPin7();
        pin8 = bank.getPin8();
    }

    /**
     * NaN marks a pin not yet filled by copyFrom; callers must check it with Double.isNaN, because
     * equality tests with NaN are always false.
     */
    final void reset() {
        pin1 = Double.NaN;
        pin2 = Double.NaN;
        pin3 = Double.NaN;
        pin4 = Double.NaN;
        pin5 = Double.NaN;
        pin6 = Double.NaN;
        pin7 = Double.NaN;
        pin8 = Double.NaN;
    }
}
