package us.galbevio.gui.lib;

/**
 * Base body: the input and output frames are the same identity Transform instance, so changing one
 * changes the other.
 */
final class BaseBody implements Body {

    @Override
    public InterfaceType getInterfaceA() {
        return InterfaceType.ANY;
    }

    @Override
    public InterfaceType getInterfaceB() {
        return InterfaceType.ANY;
    }

    @Override
    public Transform getInputFrame() {
        return frame;
    }

    @Override
    public Transform getOutputFrame() {
        return frame;
    }

    @Override
    public double getValue() {
        return 0;
    }

    BaseBody() {
    }

    private Transform frame = Transform.create();

}
