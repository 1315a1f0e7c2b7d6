/*
 * Exposes three groups of float settings from the trace record's mode section as numbered config
 * readings: the primary group feeds the B getters, the secondary group the D getters and the
 * tertiary group the F getters. Each getter returns the slot value widened to double, or NaN when
 * the slot's presence flag is clear. The constructor fetches the three groups once, and the
 * getters keep reading those objects without looking them up again. Each hasConfig method reads
 * flagB of one group: hasConfigD the primary, hasConfigF the secondary and hasConfigG the
 * tertiary.
 */
package us.galbevio.gui.lib;

public abstract class AbstractFeedbackReadings implements ActuatorSettings2 {

    /**
     * Numbering runs backwards. For B13 down to B8 and B3 down to B1 the slot is 14 minus the
     * setting number, so B13 reads value1 and B2 reads 14 - 2, which is value12.
     */
    @Override
    public final double getConfigB13() {
        // A float widens to double exactly, so a stored 0.1f reads back as about 0.10000000149,
        // not 0.1.
        return fbkState.hasValue1() ? fbkState.value1 : Double.NaN;
    }

    @Override
    public final double getConfigB12() {
        return fbkState.hasValue2() ? fbkState.value2 : Double.NaN;
    }

    @Override
    public final double getConfigB11() {
        return fbkState.hasValue3() ? fbkState.value3 : Double.NaN;
    }

    @Override
    public final double getConfigB10() {
        return fbkState.hasValue4() ? fbkState.value4 : Double.NaN;
    }

    @Override
    public final double getConfigB9() {
        return fbkState.hasValue5() ? fbkState.value5 : Double.NaN;
    }

    @Override
    public final double getConfigB8() {
        return fbkState.hasValue6() ? fbkState.value6 : Double.NaN;
    }

    /**
     * B7 reads slot 8, B6 slot 15, B5 slot 10 and B4 slot 16 (as ActuatorConfigWriter writes them);
     * slots 7, 9 and 14 are never read. The D and F getters below use the same mapping.
     */
    @Override
    public final double getConfigB7() {
        return fbkState.hasValue8() ? fbkState.value8 : Double.NaN;
    }

    @Override
    public final double getConfigB6() {
        return fbkState.hasValue15() ? fbkState.value15 : Double.NaN;
    }

    @Override
    public final double getConfigB5() {
        return fbkState.hasValue10() ? fbkState.value10 : Double.NaN;
    }

    @Override
    public final double getConfigB4() {
        return fbkState.hasValue16() ? fbkState.value16 : Double.NaN;
    }

    @Override
    public final double getConfigB3() {
        return fbkState.hasValue11() ? fbkState.value11 : Double.NaN;
    }

    @Override
    public final double getConfigB2() {
        return fbkState.hasValue12() ? fbkState.value12 : Double.NaN;
    }

    @Override
    public final double getConfigB1() {
        return fbkState.hasValue13() ? fbkState.value13 : Double.NaN;
    }

    /**
     * An absent flag counts as false, so this is true only when flagB is both present and set on
     * the primary group.
     */
    @Override
    public final boolean hasConfigD() {
        return fbkState.hasFlagB() && fbkState.flagB;
    }

    /**
     * The D getters repeat the B slot mapping over the secondary group; only the source object
     * differs.
     */
    @Override
    public final double getConfigD13() {
        return cmdState.hasValue1() ? cmdState.value1 : Double.NaN;
    }

    @Override
    public final double getConfigD12() {
        return cmdState.hasValue2() ? cmdState.value2 : Double.NaN;
    }

    @Override
    public final double getConfigD11() {
        return cmdState.hasValue3() ? cmdState.value3 : Double.NaN;
    }

    @Override
    public final double getConfigD10() {
        return cmdState.hasValue4() ? cmdState.value4 : Double.NaN;
    }

    @Override
    public final double getConfigD9() {
        return cmdState.hasValue5() ? cmdState.value5 : Double.NaN;
    }

    @Override
    public final double getConfigD8() {
        return cmdState.hasValue6() ? cmdState.value6 : Double.NaN;
    }

    @Override
    public final double getConfigD7() {
        return cmdState.hasValue8() ? cmdState.value8 : Double.NaN;
    }

    @Override
    public final double getConfigD6() {
        return cmdState.hasValue15() ? cmdState.value15 : Double.NaN;
    }

    @Override
    public final double getConfigD5() {
        return cmdState.hasValue10() ? cmdState.value10 : Double.NaN;
    }

    @Override
    public final double getConfigD4() {
        return cmdState.hasValue16() ? cmdState.value16 : Double.NaN;
    }

    @Override
    public final double getConfigD3() {
        return cmdState.hasValue11() ? cmdState.value11 : Double.NaN;
    }

    @Override
    public final double getConfigD2() {
        return cmdState.hasValue12() ? cmdState.value12 : Double.NaN;
    }

    @Override
    public final double getConfigD1() {
        return cmdState.hasValue13() ? cmdState.value13 : Double.NaN;
    }

    @Override
    public final boolean hasConfigF() {
        return cmdState.hasFlagB() && cmdState.flagB;
    }

    /**
     * The F getters apply the same slot mapping to the tertiary group.
     */
    @Override
    public final double getConfigF13() {
        return refState.hasValue1() ? refState.value1 : Double.NaN;
    }

    @Override
    public final double getConfigF12() {
        return refState.hasValue2() ? refState.value2 : Double.NaN;
    }

    @Override
    public final double getConfigF11() {
        return refState.hasValue3() ? refState.value3 : Double.NaN;
    }

    @Override
    public final double getConfigF10() {
        return refState.hasValue4() ? refState.value4 : Double.NaN;
    }

    @Override
    public final double getConfigF9() {
        return refState.hasValue5() ? refState.value5 : Double.NaN;
    }

    @Override
    public final double getConfigF8() {
        return refState.hasValue6() ? refState.value6 : Double.NaN;
    }

    @Override
    public final double getConfigF7() {
        return refState.hasValue8() ? refState.value8 : Double.NaN;
    }

    @Override
    public final double getConfigF6() {
        return refState.hasValue15() ? refState.value15 : Double.NaN;
    }

    @Override
    public final double getConfigF5() {
        return refState.hasValue10() ? refState.value10 : Double.NaN;
    }

    @Override
    public final double getConfigF4() {
        return refState.hasValue16() ? refState.value16 : Double.NaN;
    }

    @Override
    public final double getConfigF3() {
        return refState.hasValue11() ? refState.value11 : Double.NaN;
    }

    @Override
    public final double getConfigF2() {
        return refState.hasValue12() ? refState.value12 : Double.NaN;
    }

    @Override
    public final double getConfigF1() {
        return refState.hasValue13() ? refState.value13 : Double.NaN;
    }

    /**
     * As with hasConfigD and hasConfigF, a missing flag gives false rather than an error.
     */
    @Override
    public final boolean hasConfigG() {
        return refState.hasFlagB() && refState.flagB;
    }

    /**
     * The primary group, which backs the B getters and hasConfigD.
     */
    private FloatProperties fbkState;

    private FloatProperties cmdState;

    private FloatProperties refState;

    /**
     * The constructor is package-private, so only subclasses in this package can call it. A null
     * msg, or a null returned anywhere along the getMeta().getMode() chain, throws
     * NullPointerException here rather than later in a getter.
     */
    AbstractFeedbackReadings(TraceRecord msg) {
        this.fbkState = msg.getMeta().getMode().getPrimary();
        this.cmdState = msg.getMeta().getMode().getSecondary();
        this.refState = msg.getMeta().getMode().getTertiary();
    }

}
