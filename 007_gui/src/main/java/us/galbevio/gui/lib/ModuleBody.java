package us.galbevio.gui.lib;

/**
 * X5 module link body
 */
public final class ModuleBody extends X5Link {

    @Override
    public final Transform getInputFrame() {
        return inputFrame;
    }

    @Override
    public final Transform getOutputFrame() {
        return outputFrame;
    }

    /**
     * Create generic X5-Module link
     *
     * @param inputAngle  input interface offset angle
     * @param outputAngle output interface offset angle
     * @param input       input interface type
     * @param output      output interface type
     */
    public ModuleBody(double inputAngle, double outputAngle, ConnectionType input, ConnectionType output) {
        // The frames come from the parent class constructor.
        super(inputAngle, outputAngle, input, output);
    }

    @Override
    public final InterfaceType getInterfaceA() {
        // Matches the R bracket's input interface type.
        return InterfaceType.R_AO_B;
    }

    @Override
    public final InterfaceType getInterfaceB() {
        return InterfaceType.R_AH_B;
    }


}
