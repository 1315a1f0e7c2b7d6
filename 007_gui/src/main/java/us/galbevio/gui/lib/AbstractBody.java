/*
 * Base for mutable bodies: both interface types default to ANY, and it holds a double state value
 * starting at 0 plus a display name that toString returns.
 */
package us.galbevio.gui.lib;

public abstract class AbstractBody implements MutableBody {

    @Override
    public InterfaceType getInterfaceA() {
        return InterfaceType.ANY;
    }

    @Override
    public InterfaceType getInterfaceB() {
        return InterfaceType.ANY;
    }

    protected AbstractBody() {
        // The default name is the runtime subclass's simple name, so each subclass gets a readable
        // name without overriding anything; setName replaces it.
        name = this.getClass().getSimpleName();
    }

    @Override
    public final double getValue() {
        return value;
    }

    @Override
    public final void setValue(double value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return name;
    }

    @Override
    public final void setName(String name) {
        this.name = name;
    }

    // Body state value
    private double value = 0;

    // Name returned by toString, defaults to the simple class name
    private String name;

}
