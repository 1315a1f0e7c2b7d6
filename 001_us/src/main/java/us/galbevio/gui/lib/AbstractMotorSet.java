/*
 * Reads the terms of three motor blocks (primary, secondary, tertiary) from a frame context's
 * control settings. The constructor takes the three block objects once, and every getter then
 * reads a field of one of them at call time. Each block has thirteen numeric getters plus a ready
 * check that needs both a presence flag and the flag value.
 */
package us.galbevio.gui.lib;

public abstract class AbstractMotorSet implements ActuatorState {

    /**
     * These point at the block objects present when the set was built. If the context later
     * replaces a block object, this set keeps reading the old one.
     */
    protected final MotorTerms primaryMotor;
    protected final MotorTerms secondaryMotor;
    protected final MotorTerms tertiaryMotor;

    /**
     * Package-private, so only subclasses in this package can build a set. A null settings or
     * control chain throws a NullPointerException here rather than on a later read.
     */
    AbstractMotorSet(FrameContext frameContext) {
        this.primaryMotor = frameContext.settings.control.primaryMotor;
        this.secondaryMotor = frameContext.settings.control.secondaryMotor;
        this.tertiaryMotor = frameContext.settings.control.tertiaryMotor;
    }

    /**
     * Numeric getters return the stored term with no presence check, so an unset term reads as
     * whatever the block holds by default.
     */
    @Override
    public final double getPrimaryW() {
        return primaryMotor.firstTerm;
    }

    @Override
    public final double getPrimaryX() {
        return primaryMotor.secondTerm;
    }

    @Override
    public final double getPrimaryY() {
        return primaryMotor.thirdTerm;
    }

    @Override
    public final double getPrimaryZ() {
        return primaryMotor.fourthTerm; 
    }

    @Override
    public final double getPrimaryAa() {
        return primaryMotor.fifthTerm; 
    }

    @Override
    public final double getPrimaryAb() {
        return primaryMotor.sixthTerm; 
    }

    @Override
    public final double getPrimaryAc() {
        return primaryMotor.seventhTerm;
    }

    /**
     * From here the getter letters leave term order: Ad reads the twelfth term, Ae the eighth and
     * Af the thirteenth, then Ag to Ai read the ninth to eleventh. The secondary and tertiary
     * getters repeat this pattern.
     */
    @Override
    public final double getPrimaryAd() {
        return primaryMotor.twelfthTerm;
    }

    @Override
    public final double getPrimaryAe() {
        return primaryMotor.eighthTerm;
    }

    @Override
    public final double getPrimaryAf() {
        return primaryMotor.thirteenthTerm;
    }

    @Override
    public final double getPrimaryAg() {
        return primaryMotor.ninthTerm;
    }

    @Override
    public final double getPrimaryAh() {
        return primaryMotor.tenthTerm;
    }

    @Override
    public final double getPrimaryAi() {
        return primaryMotor.eleventhTerm;
    }

    /**
     * True only when the ready flag is present and set. An absent flag gives false even if the
     * field holds true.
     */
    @Override
    public final boolean isPrimaryReady() {
        return primaryMotor.hasReadyFlag() && primaryMotor.readyFlag; 
    }

    /**
     * Uses the same term mapping as the primary getters, for the secondary block.
     */
    @Override
    public final double getSecondaryAk() {
        return secondaryMotor.firstTerm;
    }

    @Override
    public final double getSecondaryAl() {
        return secondaryMotor.secondTerm;
    }

    @Override
    public final double getSecondaryAm() {
        return secondaryMotor.thirdTerm;
    }

    @Override
    public final double getSecondaryAn() {
        return secondaryMotor.fourthTerm; 
    }

    @Override
    public final double getSecondaryAo() {
        return secondaryMotor.fifthTerm; 
    }

    @Override
    public final double getSecondaryAp() {
        return secondaryMotor.sixthTerm; 
    }

    @Override
    public final double getSecondaryAq() {
        return secondaryMotor.seventhTerm;
    }

    @Override
    public final double getSecondaryAr() {
        return secondaryMotor.twelfthTerm;
    }

    @Override
    public final double getSecondaryAs() {
        return secondaryMotor.eighthTerm;
    }

    @Override
    public final double getSecondaryAt() {
        return secondaryMotor.thirteenthTerm;
    }

    @Override
    public final double getSecondaryAu() {
        return secondaryMotor.ninthTerm;
    }

    @Override
    public final double getSecondaryAv() {
        return secondaryMotor.tenthTerm;
    }

    @Override
    public final double getSecondaryAw() {
        return secondaryMotor.eleventhTerm;
    }

    @Override
    public final boolean isSecondaryReady() {
        return secondaryMotor.hasReadyFlag() && secondaryMotor.readyFlag; 
    }

    /**
     * Uses the same term mapping again, for the tertiary block, with names switching to an
     * upper-case second letter from AA onward.
     */
    @Override
    public final double getTertiaryAy() {
        return tertiaryMotor.firstTerm;
    }

    @Override
    public final double getTertiaryAz() {
        return tertiaryMotor.secondTerm;
    }

    @Override
    public final double getTertiaryAA() {
        return tertiaryMotor.thirdTerm;
    }

    @Override
    public final double getTertiaryAB() {
        return tertiaryMotor.fourthTerm; 
    }

    @Override
    public final double getTertiaryAC() {
        return tertiaryMotor.fifthTerm; 
    }

    @Override
    public final double getTertiaryAD() {
        return tertiaryMotor.sixthTerm; 
    }

    @Override
    public final double getTertiaryAE() {
        return tertiaryMotor.seventhTerm;
    }

    @Override
    public final double getTertiaryAF() {
        return tertiaryMotor.twelfthTerm;
    }

    @Override
    public final double getTertiaryAG() {
        return tertiaryMotor.eighthTerm;
    }

    @Override
    public final double getTertiaryAH() {
        return tertiaryMotor.thirteenthTerm;
    }

    @Override
    public final double getTertiaryAI() {
        return tertiaryMotor.ninthTerm;
    }

    @Override
    public final double getTertiaryAJ() {
        return tertiaryMotor.tenthTerm;
    }

    @Override
    public final double getTertiaryAK() {
        return tertiaryMotor.eleventhTerm;
    }

    @Override
    public final boolean isTertiaryReady() {
        return tertiaryMotor.hasReadyFlag() && tertiaryMotor.readyFlag; 
    }

}
