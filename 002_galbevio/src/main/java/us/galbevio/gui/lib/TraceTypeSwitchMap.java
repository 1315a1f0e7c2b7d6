package us.galbevio.gui.lib;

// maps LineStyle ordinals to switch case numbers
final class TraceTypeSwitchMap {

	/**
	 * Each entry is indexed by LineStyle ordinal and holds case numbers 1 to 3; a slot that is not
	 * filled stays 0 and matches no case.
	 */
	static final int[] $SwitchMap$us$hebi$gui$lib$LineStyle = new int[LineStyle.values().length];

	static {
		// Each assignment is guarded separately, so a constant that is missing at run time leaves
		// only its own slot empty.
		try {
			$SwitchMap$us$hebi$gui$lib$LineStyle[LineStyle.SOLID_LINE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$us$hebi$gui$lib$LineStyle[LineStyle.DASHED_LINE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$us$hebi$gui$lib$LineStyle[LineStyle.INDIVIDUAL_POINTS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}

}
