/*
 * Table from LineStyle ordinal to case numbers 1 to 3; it is sized to all constants, and any
 * constant not assigned here keeps 0.
 */
package us.galbevio.gui.lib;

// maps LineStyle ordinals to switch case numbers
final class TraceTypeSwitchMap {

	static final int[] LINE_STYLE_CASES = new int[LineStyle.values().length];

	static {
		// Each assignment has its own guard, so one absent constant does not skip the rest.
		try {
			LINE_STYLE_CASES[LineStyle.SOLID_LINE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			LINE_STYLE_CASES[LineStyle.DASHED_LINE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			LINE_STYLE_CASES[LineStyle.INDIVIDUAL_POINTS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}

}
