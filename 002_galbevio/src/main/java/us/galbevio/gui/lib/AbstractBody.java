/*
 * Gives each body a name and a mass that can both be set, with mass starting at 0; toString
 * returns the name, and both mate types default to ANY.
 */
package us.galbevio.gui.lib;

/**
 * Base implementation for named bodies with a mass
 */
public abstract class AbstractBody implements MutableBody {

    @Override
    public MateType getStartType() {
        return MateType.ANY;
    }

    @Override
    public MateType getEndType() {
        return MateType.ANY;
    }

    @Override
    public final double getMass() {
        return mass;
    }

    @Override
    public final void setMass(double kilograms) {
        this.mass = kilograms;
    }

    @Override
    public final String toString() {
        return name;
    }

    protected AbstractBody() {
        // getClass() resolves to the runtime subclass, so the name starts as, for example,
        // "AxisJoint" until setName replaces it.
        this.name = this.getClass().getSimpleName();
    }

    @Override
    public final void setName(String name) {
        this.name = name;
    }

    private String name;
    private double mass = 0;
}
