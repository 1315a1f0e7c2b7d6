/*
 * Adds setters for name and mass to the read-only Body view.
 */
package us.galbevio.gui.lib;

public interface MutableBody extends Body {

    void setName(String name);

    void setMass(double mass);

}
