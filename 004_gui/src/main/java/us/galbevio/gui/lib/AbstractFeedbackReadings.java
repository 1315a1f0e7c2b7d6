package us.galbevio.gui.lib;

/**
 * Reads three parallel groups of floats from the mode section: feedback from primary, command from
 * secondary and reference from tertiary. Absent values read as NaN.
 */
public abstract class AbstractFeedbackReadings implements ActuatorSettings2 {

    @Override
    public final double getFbkValue1() {
        return fbkState.hasValue1() ? fbkState.getValue1() : Double.NaN;
    }

    @Override
    public final double getFbkValue2() {
        return fbkState.hasValue2() ? fbkState.getValue2() : Double.NaN;
    }

    @Override
    public final double getFbkValue3() {
        return fbkState.hasValue3() ? fbkState.getValue3() : Double.NaN;
    }

    @Override
    public final double getFbkValue4() {
        return fbkState.hasValue4() ? fbkState.getValue4() : Double.NaN;
    }

    @Override
    public final double getFbkValue5() {
        return fbkState.hasValue5() ? fbkState.getValue5() : Double.NaN;
    }

    @Override
    public final double getFbkValue6() {
        return fbkState.hasValue6() ? fbkState.getValue6() : Double.NaN;
    }

    /**
     * Value 7 reads slot 8, value 8 slot 15, value 9 slot 10 and value 10 slot 16; slots 7, 9 and
     * 14 are never read. The cmd and ref getters below use the same mapping.
     */
    @Override
    public final double getFbkValue7() {
        return fbkState.hasValue8() ? fbkState.getValue8() : Double.NaN;
    }

    @Override
    public final double getFbkValue8() {
        return fbkState.hasValue15() ? fbkState.getValue15() : Double.NaN;
    }

    @Override
    public final double getFbkValue9() {
        return fbkState.hasValue10() ? fbkState.getValue10() : Double.NaN;
    }

    @Override
    public final double getFbkValue10() {
        return fbkState.hasValue16() ? fbkState.getValue16() : Double.NaN;
    }

    @Override
    public final double getFbkValue11() {
        return fbkState.hasValue11() ? fbkState.getValue11() : Double.NaN;
    }

    @Override
    public final double getFbkValue12() {
        return fbkState.hasValue12() ? fbkState.getValue12() : Double.NaN;
    }

    @Override
    public final double getFbkValue13() {
        return fbkState.hasValue13() ? fbkState.getValue13() : Double.NaN;
    }

    @Override
    public final boolean isFbkFlagSet() {
        // False both when the flag is absent and when it is present but false.
        return fbkState.hasFlagB() && fbkState.isFlagB();
    }

    @Override
    public final double getCmdValue1() {
        return cmdState.hasValue1() ? cmdState.getValue1() : Double.NaN;
    }

    @Override
    public final double getCmdValue2() {
        return cmdState.hasValue2() ? cmdState.getValue2() : Double.NaN;
    }

    @Override
    public final double getCmdValue3() {
        return cmdState.hasValue3() ? cmdState.getValue3() : Double.NaN;
    }

    @Override
    public final double getCmdValue4() {
        return cmdState.hasValue4() ? cmdState.getValue4() : Double.NaN;
    }

    @Override
    public final double getCmdValue5() {
        return cmdState.hasValue5() ? cmdState.getValue5() : Double.NaN;
    }

    @Override
    public final double getCmdValue6() {
        return cmdState.hasValue6() ? cmdState.getValue6() : Double.NaN;
    }

    @Override
    public final double getCmdValue7() {
        return cmdState.hasValue8() ? cmdState.getValue8() : Double.NaN;
    }

    @Override
    public final double getCmdValue8() {
        return cmdState.hasValue15() ? cmdState.getValue15() : Double.NaN;
    }

    @Override
    public final double getCmdValue9() {
        return cmdState.hasValue10() ? cmdState.getValue10() : Double.NaN;
    }

    @Override
    public final double getCmdValue10() {
        return cmdState.hasValue16() ? cmdState.getValue16() : Double.NaN;
    }

    @Override
    public final double getCmdValue11() {
        return cmdState.hasValue11() ? cmdState.getValue11() : Double.NaN;
    }

    @Override
    public final double getCmdValue12() {
        return cmdState.hasValue12() ? cmdState.getValue12() : Double.NaN;
    }

    @Override
    public final double getCmdValue13() {
        return cmdState.hasValue13() ? cmdState.getValue13() : Double.NaN;
    }

    @Override
    public final boolean isCmdFlagSet() {
        return cmdState.hasFlagB() && cmdState.isFlagB();
    }

    @Override
    public final double getRefValue1() {
        return refState.hasValue1() ? refState.getValue1() : Double.NaN;
    }

    @Override
    public final double getRefValue2() {
        return refState.hasValue2() ? refState.getValue2() : Double.NaN;
    }

    @Override
    public final double getRefValue3() {
        return refState.hasValue3() ? refState.getValue3() : Double.NaN;
    }

    @Override
    public final double getRefValue4() {
        return refState.hasValue4() ? refState.getValue4() : Double.NaN;
    }

    @Override
    public final double getRefValue5() {
        return refState.hasValue5() ? refState.getValue5() : Double.NaN;
    }

    @Override
    public final double getRefValue6() {
        return refState.hasValue6() ? refState.getValue6() : Double.NaN;
    }

    @Override
    public final double getRefValue7() {
        return refState.hasValue8() ? refState.getValue8() : Double.NaN;
    }

    @Override
    public final double getRefValue8() {
        return refState.hasValue15() ? refState.getValue15() : Double.NaN;
    }

    @Override
    public final double getRefValue9() {
        return refState.hasValue10() ? refState.getValue10() : Double.NaN;
    }

    @Override
    public final double getRefValue10() {
        return refState.hasValue16() ? refState.getValue16() : Double.NaN;
    }

    @Override
    public final double getRefValue11() {
        return refState.hasValue11() ? refState.getValue11() : Double.NaN;
    }

    @Override
    public final double getRefValue12() {
        return refState.hasValue12() ? refState.getValue12() : Double.NaN;
    }

    @Override
    public final double getRefValue13() {
        return refState.hasValue13() ? refState.getValue13() : Double.NaN;
    }

    @Override
    public final boolean isRefFlagSet() {
        return refState.hasFlagB() && refState.isFlagB();
    }

    private FloatProperties fbkState;

    private FloatProperties cmdState;

    private FloatProperties refState;

    /**
     * The groups are captured once at construction, so the record's mode section must be set up
     * before this runs.
     */
    AbstractFeedbackReadings(TraceRecord msg) {
        this.fbkState = msg.getMeta().getMode().getPrimary();
        this.cmdState = msg.getMeta().getMode().getSecondary();
        this.refState = msg.getMeta().getMode().getTertiary();
    }

}
