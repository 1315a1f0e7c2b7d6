/*
 * Writes numbered config settings into the trace record's details section using the same slot
 * numbering that AbstractFeedbackReadings reads. F settings go to the tertiary group, D settings
 * to the secondary and B settings to the primary. On every call, each setter walks getMutableMeta,
 * getMutableDetails and the group accessor, narrows the value to float, stores it in one slot and
 * returns this. Returning the same object allows calls to be chained, and because nothing is
 * buffered, each call changes msg at once, in the order the calls are made.
 */
package us.galbevio.gui.lib;

import lombok.AllArgsConstructor;

/**
 * Lombok generates a constructor that takes the single msg field. It is the only state, so two
 * writers built on the same record write into the same groups.
 */
@AllArgsConstructor
public abstract class ActuatorConfigWriter implements ActuatorConfig4 {

    /**
     * Setting n of each group goes to slot 14 - n for settings 1 to 3 and 8 to 13, so F1 writes
     * value13 and F13 writes value1.
     */
    @Override
    public final ActuatorConfig4 setConfigF1(double setting1) {
        // The cast to float rounds to the nearest float and turns doubles beyond float range into
        // infinity: 1e40 is stored as Float.POSITIVE_INFINITY, and NaN stays NaN.
        msg.getMutableMeta().getMutableDetails().getMutableTertiary().setValue13((float) setting1);
        return this;
    }

    /**
     * Because of the float narrowing, a setting such as 0.1 is stored as 0.1f, about
     * 0.10000000149, so the exact double does not survive the round trip.
     */
    @Override
    public final ActuatorConfig4 setConfigF2(double setting2) {
        msg.getMutableMeta().getMutableDetails().getMutableTertiary().setValue12((float) setting2);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigF3(double setting3) {
        msg.getMutableMeta().getMutableDetails().getMutableTertiary().setValue11((float) setting3);
        return this;
    }

    /**
     * Settings 4 to 7 break the 14 - n pattern: 4 goes to value16, 5 to value10, 6 to value15 and
     * 7 to value8.
     */
    @Override
    public final ActuatorConfig4 setConfigF4(double setting4) {
        msg.getMutableMeta().getMutableDetails().getMutableTertiary().setValue16((float) setting4);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigF5(double setting5) {
        msg.getMutableMeta().getMutableDetails().getMutableTertiary().setValue10((float) setting5);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigF6(double setting6) {
        msg.getMutableMeta().getMutableDetails().getMutableTertiary().setValue15((float) setting6);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigF7(double setting7) {
        msg.getMutableMeta().getMutableDetails().getMutableTertiary().setValue8((float) setting7);
        return this;
    }

    /**
     * From setting 8 the 14 - n pattern resumes, so 14 - 8 gives value6.
     */
    @Override
    public final ActuatorConfig4 setConfigF8(double setting8) {
        msg.getMutableMeta().getMutableDetails().getMutableTertiary().setValue6((float) setting8);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigF9(double setting9) {
        msg.getMutableMeta().getMutableDetails().getMutableTertiary().setValue5((float) setting9);
        return this;
    }

    /**
     * Setting 10 maps to 14 - 10, which is value4.
     */
    @Override
    public final ActuatorConfig4 setConfigF10(double setting10) {
        msg.getMutableMeta().getMutableDetails().getMutableTertiary().setValue4((float) setting10);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigF11(double setting11) {
        msg.getMutableMeta().getMutableDetails().getMutableTertiary().setValue3((float) setting11);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigF12(double setting12) {
        msg.getMutableMeta().getMutableDetails().getMutableTertiary().setValue2((float) setting12);
        return this;
    }

    /**
     * Chaining example: setConfigF12(2.0).setConfigF13(3.0) leaves value2 = 2.0f and value1 = 3.0f
     * in the tertiary group.
     */
    @Override
    public final ActuatorConfig4 setConfigF13(double setting13) {
        msg.getMutableMeta().getMutableDetails().getMutableTertiary().setValue1((float) setting13);
        return this;
    }

    /**
     * The D setters apply the same slot mapping to the secondary group.
     */
    @Override
    public final ActuatorConfig4 setConfigD1(double setting1) {
        msg.getMutableMeta().getMutableDetails().getMutableSecondary().setValue13((float) setting1);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigD2(double setting2) {
        msg.getMutableMeta().getMutableDetails().getMutableSecondary().setValue12((float) setting2);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigD3(double setting3) {
        msg.getMutableMeta().getMutableDetails().getMutableSecondary().setValue11((float) setting3);
        return this;
    }

    /**
     * This is the same out-of-pattern slot as F4: value16, here in the secondary group.
     */
    @Override
    public final ActuatorConfig4 setConfigD4(double setting4) {
        msg.getMutableMeta().getMutableDetails().getMutableSecondary().setValue16((float) setting4);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigD5(double setting5) {
        msg.getMutableMeta().getMutableDetails().getMutableSecondary().setValue10((float) setting5);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigD6(double setting6) {
        msg.getMutableMeta().getMutableDetails().getMutableSecondary().setValue15((float) setting6);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigD7(double setting7) {
        msg.getMutableMeta().getMutableDetails().getMutableSecondary().setValue8((float) setting7);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigD8(double setting8) {
        msg.getMutableMeta().getMutableDetails().getMutableSecondary().setValue6((float) setting8);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigD9(double setting9) {
        msg.getMutableMeta().getMutableDetails().getMutableSecondary().setValue5((float) setting9);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigD10(double setting10) {
        msg.getMutableMeta().getMutableDetails().getMutableSecondary().setValue4((float) setting10);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigD11(double setting11) {
        msg.getMutableMeta().getMutableDetails().getMutableSecondary().setValue3((float) setting11);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigD12(double setting12) {
        msg.getMutableMeta().getMutableDetails().getMutableSecondary().setValue2((float) setting12);
        return this;
    }

    /**
     * D13 writes value1 of the secondary group, the slot number that getConfigD13 reads.
     */
    @Override
    public final ActuatorConfig4 setConfigD13(double setting13) {
        msg.getMutableMeta().getMutableDetails().getMutableSecondary().setValue1((float) setting13);
        return this;
    }

    /**
     * The B setters apply the mapping once more, this time to the primary group.
     */
    @Override
    public final ActuatorConfig4 setConfigB1(double setting1) {
        msg.getMutableMeta().getMutableDetails().getMutablePrimary().setValue13((float) setting1);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigB2(double setting2) {
        msg.getMutableMeta().getMutableDetails().getMutablePrimary().setValue12((float) setting2);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigB3(double setting3) {
        msg.getMutableMeta().getMutableDetails().getMutablePrimary().setValue11((float) setting3);
        return this;
    }

    /**
     * B4 to B7 again use slots 16, 10, 15 and 8.
     */
    @Override
    public final ActuatorConfig4 setConfigB4(double setting4) {
        msg.getMutableMeta().getMutableDetails().getMutablePrimary().setValue16((float) setting4);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigB5(double setting5) {
        msg.getMutableMeta().getMutableDetails().getMutablePrimary().setValue10((float) setting5);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigB6(double setting6) {
        msg.getMutableMeta().getMutableDetails().getMutablePrimary().setValue15((float) setting6);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigB7(double setting7) {
        msg.getMutableMeta().getMutableDetails().getMutablePrimary().setValue8((float) setting7);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigB8(double setting8) {
        msg.getMutableMeta().getMutableDetails().getMutablePrimary().setValue6((float) setting8);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigB9(double setting9) {
        msg.getMutableMeta().getMutableDetails().getMutablePrimary().setValue5((float) setting9);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigB10(double setting10) {
        msg.getMutableMeta().getMutableDetails().getMutablePrimary().setValue4((float) setting10);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigB11(double setting11) {
        msg.getMutableMeta().getMutableDetails().getMutablePrimary().setValue3((float) setting11);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigB12(double setting12) {
        msg.getMutableMeta().getMutableDetails().getMutablePrimary().setValue2((float) setting12);
        return this;
    }

    @Override
    public final ActuatorConfig4 setConfigB13(double setting13) {
        msg.getMutableMeta().getMutableDetails().getMutablePrimary().setValue1((float) setting13);
        return this;
    }

    /**
     * The field is protected and final: subclasses can read the record but cannot replace it, so
     * every setter on one writer targets the same record.
     */
    protected final TraceRecord msg;

}
