/*
 * Names the style classes used to colour chart traces and maps trace indices onto three of them.
 */
package us.galbevio.gui.lib;

import io.fair_acc.chartfx.ui.css.DataSetNode;

public final class ChartColors {
    public static final String COLOR_CLASS_0 = DataSetNode.getDefaultColorClass(0);
    public static final String COLOR_CLASS_1 = DataSetNode.getDefaultColorClass(1);
    public static final String COLOR_CLASS_2 = DataSetNode.getDefaultColorClass(2);

    /**
     * Only these seven names count; a null argument throws NullPointerException from the string
     * switch.
     */
    public static boolean isColorClass(String styleClass) {
        switch (styleClass) {
            case "color-primary":
            case "color-primary-muted":
            case "color-red":
            case "color-green":
            case "color-blue":
            case "color-yellow":
            case "color-magenta":
                return true;
            default:
                return false;
        }
    }

    /**
     * Cycles red, green, blue, e.g. index 4 gives 4 % 3 = 1, green; a negative index such as -1
     * yields -1 and ends in the AssertionError.
     */
    public static String colorClassFor(int index) {
        switch (index % 3) {
            case 0:
                return "color-red";
            case 1:
                return "color-green";
            case 2:
                return "color-blue";
            default:
                throw new AssertionError();
        }
    }
}
