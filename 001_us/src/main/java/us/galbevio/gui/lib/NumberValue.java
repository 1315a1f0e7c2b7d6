/*
 * NdArray of numbers with enabled, fixed and valid flags, indexed access and a peak.
 */
package us.galbevio.gui.lib;

public interface NumberValue extends NdArray {

    boolean isEnabled();

    boolean isFixed();

    boolean isValid();

    double valueAt(int i);

    double peak();

}
