/*
 * Resolves DrivetrainState2 constants from their numbers or names for generic EnumLookup callers.
 * The static table is built once when the class loads, and forNumber is a bounds-checked array
 * index. findValueByName dispatches on name length and confirms the match with Strings.isEqual.
 */
package us.galbevio.gui.lib;

enum DrivetrainStateConverter implements EnumLookup {
    INSTANCE;

    /**
     * Indexed by getNumber, so lookups stay correct only while the numbers run 0 to 4 with no
     * gaps.
     */
    private static final DrivetrainState2[] valuesByNumber;

    static {

        valuesByNumber = new DrivetrainState2[5];

        valuesByNumber[0] = DrivetrainState2.DRIVETRAIN_STATE_NORMAL;
        valuesByNumber[1] = DrivetrainState2.DRIVETRAIN_STATE_UNCALIBRATED_CURRENT;
        valuesByNumber[2] = DrivetrainState2.DRIVETRAIN_STATE_UNCALIBRATED_POSITION;
        valuesByNumber[3] = DrivetrainState2.DRIVETRAIN_STATE_UNCALIBRATED_EFFORT;
        valuesByNumber[4] = DrivetrainState2.DRIVETRAIN_STATE_SAFETY_FAULT;
    }

    public static DrivetrainState2 forNumber(int value) {
        // For example, 3 gives DRIVETRAIN_STATE_UNCALIBRATED_EFFORT, while -1 or 5 fall outside
        // the table and give null instead of throwing.
        return (value < 0 || value >= valuesByNumber.length) ? null : valuesByNumber[value];
    }

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
        // The five names have distinct lengths, 23, 29, 36, 37 and 38, so each case needs one compare.
        // A new name with a length already in use would need a second compare in that case.
        switch (name.length()) {

            case 23: {
                if (Strings.isEqual("DRIVETRAIN_STATE_NORMAL", name)) {
                    return DrivetrainState2.DRIVETRAIN_STATE_NORMAL;
                }
                break;
            }

            case 29: {
                if (Strings.isEqual("DRIVETRAIN_STATE_SAFETY_FAULT", name)) {
                    return DrivetrainState2.DRIVETRAIN_STATE_SAFETY_FAULT;
                }
                break;
            }

            case 36: {
                if (Strings.isEqual("DRIVETRAIN_STATE_UNCALIBRATED_EFFORT", name)) {
                    return DrivetrainState2.DRIVETRAIN_STATE_UNCALIBRATED_EFFORT;
                }
                break;
            }

            case 37: {
                if (Strings.isEqual("DRIVETRAIN_STATE_UNCALIBRATED_CURRENT", name)) {
                    return DrivetrainState2.DRIVETRAIN_STATE_UNCALIBRATED_CURRENT;
                }
                break;
            }

            case 38: {
                if (Strings.isEqual("DRIVETRAIN_STATE_UNCALIBRATED_POSITION", name)) {
                    return DrivetrainState2.DRIVETRAIN_STATE_UNCALIBRATED_POSITION;
                }
                break;
            }

        }

        // Reached when no case matched the length or the compare failed, so unknown names give
        // null.
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(final int value) {
        // Widens the typed result to EnumValue; null passes through for numbers out of range.
        return forNumber(value);
    }

}
