/*
 * Resolves SignalType constants by number through a 27-slot array that the static initializer
 * fills, and by name through a switch on name length. Where several names share a length, each
 * candidate is tested in turn with Strings.isEqual, so a miss in a bucket costs one comparison per
 * candidate before null is returned. findValueByNumber and lookupNumber follow the same bounds
 * rule.
 */
package us.galbevio.gui.lib;

/**
 * Runtime lookup table for SignalType.
 */
enum SignalTypeMap implements EnumLookup {

    INSTANCE;

    /**
     * The 27 slots cover numbers 0 through 26, one per constant. Growing the enum needs a larger
     * array and a new assignment; otherwise lookupNumber returns null for the new number.
     */
    private static final SignalType[] valuesByNumber = new SignalType[27];

    static {
        // Slot i holds the constant whose number is i, so these assignments must follow the enum
        // numbers.
        valuesByNumber[0] = SignalType.INVALID;
        valuesByNumber[1] = SignalType.BUS_VOLTAGE;
        valuesByNumber[2] = SignalType.BUS_CURRENT;
        valuesByNumber[3] = SignalType.D_A;
        valuesByNumber[4] = SignalType.D_B;
        valuesByNumber[5] = SignalType.D_C;
        valuesByNumber[6] = SignalType.I_A;
        valuesByNumber[7] = SignalType.I_B;
        valuesByNumber[8] = SignalType.I_C;
        valuesByNumber[9] = SignalType.THETA_ELEC;
        valuesByNumber[10] = SignalType.D_T_JITTER;
        valuesByNumber[11] = SignalType.D_T_UTILIZATION;
        valuesByNumber[12] = SignalType.I_D;
        valuesByNumber[13] = SignalType.I_Q;
        valuesByNumber[14] = SignalType.V_D;
        valuesByNumber[15] = SignalType.V_Q;
        valuesByNumber[16] = SignalType.V_A;
        valuesByNumber[17] = SignalType.V_B;
        valuesByNumber[18] = SignalType.V_C;
        valuesByNumber[19] = SignalType.AUX_1;
        valuesByNumber[20] = SignalType.AUX_2;
        valuesByNumber[21] = SignalType.AUX_3;
        valuesByNumber[22] = SignalType.AUX_4;
        valuesByNumber[23] = SignalType.AUX_5;
        valuesByNumber[24] = SignalType.AUX_6;
        valuesByNumber[25] = SignalType.AUX_7;
        valuesByNumber[26] = SignalType.AUX_8;
    }

    /**
     * Bounds are checked before indexing, so -1 or 27 give null instead of throwing;
     * lookupNumber(9) returns THETA_ELEC.
     */
    public static SignalType lookupNumber(int id) {
        return id >= 0 && id < valuesByNumber.length ? valuesByNumber[id] : null;
    }

    @Override
    public final EnumValue findValueByName(CharSequence name) {
        // A null name throws at length(); a length with no case, such as 0 or 4, skips every case
        // and returns null.
        switch(name.length()) {
            case  3: // "D_A"
                // Thirteen three-character names share this bucket and are tried in the listed
                // order, so "V_C" matches on the thirteenth comparison.
                if(Strings.isEqual("D_A", name))
                    return SignalType.D_A;
                // "D_B"
                if(Strings.isEqual("D_B", name))
                    return SignalType.D_B;
                // "D_C"
                if(Strings.isEqual("D_C", name))
                    return SignalType.D_C;
                // "I_A"
                if(Strings.isEqual("I_A", name))
                    return SignalType.I_A;
                // "I_B"
                if(Strings.isEqual("I_B", name))
                    return SignalType.I_B;
                // "I_C"
                if(Strings.isEqual("I_C", name))
                    return SignalType.I_C;
                // "I_D"
                if(Strings.isEqual("I_D", name))
                    return SignalType.I_D;
                // "I_Q"
                if(Strings.isEqual("I_Q", name))
                    return SignalType.I_Q;
                // "V_D"
                if(Strings.isEqual("V_D", name))
                    return SignalType.V_D;
                // "V_Q"
                if(Strings.isEqual("V_Q", name))
                    return SignalType.V_Q;
                // "V_A"
                if(Strings.isEqual("V_A", name))
                    return SignalType.V_A;
                // "V_B"
                if(Strings.isEqual("V_B", name))
                    return SignalType.V_B;
                // "V_C"
                if(Strings.isEqual("V_C", name))
                    return SignalType.V_C;
                // Reached only when no three-character name matched, and it leads to the null
                // return.
                break;
            case  5: // "AUX_1"
                // AUX_1 through AUX_8 share length 5, so "AUX_9" fails all eight comparisons and
                // returns null.
                if(Strings.isEqual("AUX_1", name))
                    return SignalType.AUX_1;
                // "AUX_2"
                if(Strings.isEqual("AUX_2", name))
                    return SignalType.AUX_2;
                // "AUX_3"
                if(Strings.isEqual("AUX_3", name))
                    return SignalType.AUX_3;
                // "AUX_4"
                if(Strings.isEqual("AUX_4", name))
                    return SignalType.AUX_4;
                // "AUX_5"
                if(Strings.isEqual("AUX_5", name))
                    return SignalType.AUX_5;
                // "AUX_6"
                if(Strings.isEqual("AUX_6", name))
                    return SignalType.AUX_6;
                // "AUX_7"
                if(Strings.isEqual("AUX_7", name))
                    return SignalType.AUX_7;
                // "AUX_8"
                if(Strings.isEqual("AUX_8", name))
                    return SignalType.AUX_8;
                break;
            case  7: // "INVALID"
                // INVALID is the only name of length 7, and it is also the constant stored at
                // number 0.
                if(Strings.isEqual("INVALID", name))
                    return SignalType.INVALID;
                break;
            case 10: // "THETA_ELEC"
                // THETA_ELEC and D_T_JITTER both have length 10, so a name of that length may need
                // both comparisons before it gives up.
                if(Strings.isEqual("THETA_ELEC", name))
                    return SignalType.THETA_ELEC;
                // "D_T_JITTER"
                if(Strings.isEqual("D_T_JITTER", name))
                    return SignalType.D_T_JITTER;
                break;
            case 11: // "BUS_VOLTAGE"
                // BUS_VOLTAGE and BUS_CURRENT share length 11, and "BUS_VOLTAGE" returns on the
                // first comparison.
                if(Strings.isEqual("BUS_VOLTAGE", name))
                    return SignalType.BUS_VOLTAGE;
                // "BUS_CURRENT"
                if(Strings.isEqual("BUS_CURRENT", name))
                    return SignalType.BUS_CURRENT;
                break;
            case 15: // "D_T_UTILIZATION"
                // D_T_UTILIZATION is the only 15-character name, so one comparison decides the
                // result.
                if(Strings.isEqual("D_T_UTILIZATION", name))
                    return SignalType.D_T_UTILIZATION;
                break;
        }
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(int number) {
        // Delegates to lookupNumber, so number lookups through the EnumLookup interface also
        // return null when out of range.
        return lookupNumber(number);
    }

}
