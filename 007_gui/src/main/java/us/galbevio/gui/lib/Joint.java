/*
 * A MutableBody variant that also accepts a second value through setValue2.
 */
package us.galbevio.gui.lib;

public interface Joint extends MutableBody {
    void setValue2(double value2);
}
