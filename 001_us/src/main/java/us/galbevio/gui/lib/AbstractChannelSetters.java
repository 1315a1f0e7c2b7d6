/*
 * Writes tuning values into the three gain blocks (primary, secondary, tertiary) of the settings
 * builder that the frame context hands out. Every setter narrows its double argument to float,
 * stores it in one fixed term of one block, and returns this so calls can be chained. The setters
 * are final, so subclasses inherit the method-to-term mapping unchanged. The context is asked for
 * its settings builder on every call rather than once, so each write goes to whichever builder it
 * returns at that moment.
 */
package us.galbevio.gui.lib;

public abstract class AbstractChannelSetters implements ActuatorConfig {

    /**
     * Source of the settings builder for every setter. It is held as given with no null check, so
     * a null context fails with a NullPointerException on the first setter call.
     */
    protected final FrameContext device;

    /**
     * Only keeps the context reference; nothing is written until a setter is called.
     */
    public AbstractChannelSetters(FrameContext frameContext) {
        this.device = frameContext;
    }

    /**
     * Writes the tertiary block's eleventh term. The cast to float rounds to the nearest float, so
     * 0.1 is stored as about 0.100000001. A double beyond float range, such as 1e39, becomes
     * infinity, and NaN stays NaN.
     */
    @Override
    public final ActuatorConfig setTuningO(double newCln) {
        device.getSettingsBuilder().getGains().getTertiaryGains().setEleventhTerm((float) newCln);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningN(double newDln) {
        device.getSettingsBuilder().getGains().getTertiaryGains().setTenthTerm((float) newDln);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningM(double newTln) {
        device.getSettingsBuilder().getGains().getTertiaryGains().setNinthTerm((float) newTln);
        return this;
    }

    /**
     * The letter order does not follow the term order: L writes the thirteenth term, K below it
     * the eighth, and J the twelfth. Check the body rather than the name when adding or moving a
     * setter.
     */
    @Override
    public final ActuatorConfig setTuningL(double newEfln) {
        device.getSettingsBuilder().getGains().getTertiaryGains().setThirteenthTerm((float) newEfln);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningK(double newVln) {
        device.getSettingsBuilder().getGains().getTertiaryGains().setEighthTerm((float) newVln);
        return this;
    }

    /**
     * J takes the twelfth tertiary term, between K (eighth) and I (seventh).
     */
    @Override
    public final ActuatorConfig setTuningJ(double newPln) {
        device.getSettingsBuilder().getGains().getTertiaryGains().setTwelfthTerm((float) newPln);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningI(double newBa) {
        device.getSettingsBuilder().getGains().getTertiaryGains().setSeventhTerm((float) newBa);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningH(double newTa) {
        device.getSettingsBuilder().getGains().getTertiaryGains().setSixthTerm((float) newTa);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningG(double newDa) {
        device.getSettingsBuilder().getGains().getTertiaryGains().setFifthTerm((float) newDa);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningF(double newPa) {
        device.getSettingsBuilder().getGains().getTertiaryGains().setFourthTerm((float) newPa);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningE(double newOCn) {
        device.getSettingsBuilder().getGains().getTertiaryGains().setThirdTerm((float) newOCn);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningD(double newORn) {
        device.getSettingsBuilder().getGains().getTertiaryGains().setSecondTerm((float) newORn);
        return this;
    }

    /**
     * C writes the first tertiary term. The tertiary block runs from O (eleventh) down to C
     * (first), with L and J placed at thirteenth and twelfth.
     */
    @Override
    public final ActuatorConfig setTuningC(double newOKn) {
        device.getSettingsBuilder().getGains().getTertiaryGains().setFirstTerm((float) newOKn);
        return this;
    }

    /**
     * Lettering restarts for the secondary block. A takes the eleventh term here, and the block
     * continues from Z backwards to P, with the same out-of-order slots for X (thirteenth) and V
     * (twelfth).
     */
    @Override
    public final ActuatorConfig setTuningA(double newFln) {
        device.getSettingsBuilder().getGains().getSecondaryGains().setEleventhTerm((float) newFln);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningZ(double newOPn) {
        device.getSettingsBuilder().getGains().getSecondaryGains().setTenthTerm((float) newOPn);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningY(double newOOn) {
        device.getSettingsBuilder().getGains().getSecondaryGains().setNinthTerm((float) newOOn);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningX(double newLn) {
        device.getSettingsBuilder().getGains().getSecondaryGains().setThirteenthTerm((float) newLn);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningW(double newObn) {
        device.getSettingsBuilder().getGains().getSecondaryGains().setEighthTerm((float) newObn);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningV(double newOEn) {
        device.getSettingsBuilder().getGains().getSecondaryGains().setTwelfthTerm((float) newOEn);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningU(double newOBn) {
        device.getSettingsBuilder().getGains().getSecondaryGains().setSeventhTerm((float) newOBn);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningT(double newWn) {
        device.getSettingsBuilder().getGains().getSecondaryGains().setSixthTerm((float) newWn);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningS(double newUn) {
        device.getSettingsBuilder().getGains().getSecondaryGains().setFifthTerm((float) newUn);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningR(double newVn) {
        device.getSettingsBuilder().getGains().getSecondaryGains().setFourthTerm((float) newVn);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningQ(double newRn) {
        device.getSettingsBuilder().getGains().getSecondaryGains().setThirdTerm((float) newRn);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningP(double newOAn) {
        device.getSettingsBuilder().getGains().getSecondaryGains().setSecondTerm((float) newOAn);
        return this;
    }

    /**
     * The secondary block's first term is set by setTuningOLimit, not by a single-letter name.
     */
    @Override
    public final ActuatorConfig setTuningOLimit(double newGr) {
        device.getSettingsBuilder().getGains().getSecondaryGains().setFirstTerm((float) newGr);
        return this;
    }

    /**
     * Primary block setters carry a 2 suffix, from M2 for the eleventh term down to A2 for the
     * first, with J2 at thirteenth and H2 at twelfth.
     */
    @Override
    public final ActuatorConfig setTuningM2(double newPha) {
        device.getSettingsBuilder().getGains().getPrimaryGains().setEleventhTerm((float) newPha);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningL2(double newTha) {
        device.getSettingsBuilder().getGains().getPrimaryGains().setTenthTerm((float) newTha);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningK2(double newIa) {
        device.getSettingsBuilder().getGains().getPrimaryGains().setNinthTerm((float) newIa);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningJ2(double newNa) {
        device.getSettingsBuilder().getGains().getPrimaryGains().setThirteenthTerm((float) newNa);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningI2(double newHa) {
        device.getSettingsBuilder().getGains().getPrimaryGains().setEighthTerm((float) newHa);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningH2(double newLa) {
        device.getSettingsBuilder().getGains().getPrimaryGains().setTwelfthTerm((float) newLa);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningG2(double newFa) {
        device.getSettingsBuilder().getGains().getPrimaryGains().setSeventhTerm((float) newFa);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningF2(double newLpa) {
        device.getSettingsBuilder().getGains().getPrimaryGains().setSixthTerm((float) newLpa);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningE2(double newLIa) {
        device.getSettingsBuilder().getGains().getPrimaryGains().setFifthTerm((float) newLIa);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningD2(double newLDa) {
        device.getSettingsBuilder().getGains().getPrimaryGains().setFourthTerm((float) newLDa);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningC2(double newNEa) {
        device.getSettingsBuilder().getGains().getPrimaryGains().setThirdTerm((float) newNEa);
        return this;
    }

    /**
     * setTuningB has no suffix, yet it writes the primary block's second term, between C2 and A2.
     */
    @Override
    public final ActuatorConfig setTuningB(double newNFa) {
        device.getSettingsBuilder().getGains().getPrimaryGains().setSecondTerm((float) newNFa);
        return this;
    }

    @Override
    public final ActuatorConfig setTuningA2(double newMa) {
        // Repeated calls overwrite the same term, so the builder holds the last value written.
        device.getSettingsBuilder().getGains().getPrimaryGains().setFirstTerm((float) newMa);
        return this;
    }

}
