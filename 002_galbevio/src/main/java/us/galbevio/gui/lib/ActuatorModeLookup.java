/*
 * Maps actuator modes back to ActuatorModeProto constants, by wire number or by exact name,
 * through one shared singleton; a miss gives null.
 */
package us.galbevio.gui.lib;

enum ActuatorModeLookup implements EnumLookup {
	INSTANCE;

	/**
	 * Slot i holds the mode whose wireValue is i, so this table must change whenever a wireValue
	 * in ActuatorModeProto does.
	 */
	private final static ActuatorModeProto[] modesByIndex = new ActuatorModeProto[4];
	static {
		modesByIndex[3] = ActuatorModeProto.DISABLED;
		modesByIndex[2] = ActuatorModeProto.MOTOR_OFF;
		modesByIndex[0] = ActuatorModeProto.HOLD_POSITION;
		modesByIndex[1] = ActuatorModeProto.DAMPED_SPRING;
	}

	/**
	 * Any index outside 0 to 3, such as -1 or 4, yields null rather than an exception.
	 */
	public static ActuatorModeProto modeAt(final int index) {
		return index >= 0 && index < INSTANCE.modesByIndex.length ? INSTANCE.modesByIndex[index] : null;
	}

	@Override
	public final EnumValue findValueByName(final CharSequence name) {
		// Switching on length first means at most two full comparisons; the two 13-letter names
		// share one case.
		switch (name.length()) {
		case 8: // '\b'
			if (Strings.contentEquals("DISABLED", name))
				return ActuatorModeProto.DISABLED;
			break;

		case 9: // '\t'
			if (Strings.contentEquals("MOTOR_OFF", name))
				return ActuatorModeProto.MOTOR_OFF;
			break;

		case 13: // '\r'
			if (Strings.contentEquals("HOLD_POSITION", name))
				return ActuatorModeProto.HOLD_POSITION;
			else if (Strings.contentEquals("DAMPED_SPRING", name))
				return ActuatorModeProto.DAMPED_SPRING;
			break;
		}
		return null;
	}

	@Override
	public final EnumValue findValueByNumber(final int index) {
		return modeAt(index);
	}
}
