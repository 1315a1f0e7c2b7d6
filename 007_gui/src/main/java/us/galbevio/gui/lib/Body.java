/*
 * Read-only view of a body: two interface types, input and output frames, and a scalar value.
 */
package us.galbevio.gui.lib;

public interface Body {

    InterfaceType getInterfaceA();

    InterfaceType getInterfaceB();

    TransformMatrix getInputFrame();

    TransformMatrix getOutputFrame();

    double getValue();

}
