package us.galbevio.gui.lib;

/**
 * X5 module link body
 */
public final class ModuleBody extends X5Link {

    @Override
    public final Transform3D getComTransform() {
        return inputFrame;
    }

    @Override
    public final Transform3D getFrame() {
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
    public ModuleBody(double inputAngle, double outputAngle, ConnectorType2 input, ConnectorType2 output) {
        // The frames come from the parent class constructor.
        super(inputAngle, outputAngle, input, output);
    }

    @Override
    public final MateType getStartType() {
        // Matches the R bracket's input interface type.
        return MateType.R_AO_B;
    }

    @Override
    public final MateType getEndType() {
        return MateType.R_AH_B;
    }


}
