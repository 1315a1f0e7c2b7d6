package us.galbevio.gui.lib;

/**
 * Value and name can be changed after construction.
 */
public interface MutableBody extends Body {

    void setValue(double target);

    /**
     * @param name sets the name returned by toString
     */
    void setName(String name);

}
