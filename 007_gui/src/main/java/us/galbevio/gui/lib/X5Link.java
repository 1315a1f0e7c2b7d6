package us.galbevio.gui.lib;

/**
 * Body for an extension link, holding a value and the two frames. The frames are filled once in
 * the constructor and never changed afterwards.
 */
public class X5Link extends AbstractBody {

    /**
     * Constructs an X5 series link
     *
     * @param length   extension length of the link
     * @param twist    link twist in [rad]
     * @param inputcnx mechanical connection type of the link input
     * @param output   mechanical connection type of the link output
     */
    public X5Link(double length, double twist, ConnectionType inputcnx, ConnectionType output) {
        super();

        if (inputcnx == ConnectionType.RightAngle && output == ConnectionType.RightAngle) {
            // When both ends are right angles, a separate linear fit gives the value. For example,
            // a length of 0.325 gives 0.42074 * 0.3 + 0.193, which is about 0.319.
            double preciseLength = 0.42074 * (length - 0.025) + 0.193;
            setValue(preciseLength);
            Transforms.translate(length / 2.0, 0, 0.0175, inputFrame);
            Transform mid = Transforms.rotateX(twist, Transform.create());
            Transform temp = Transform.create();
            Transforms.multiply(inputFrame, mid, temp);
            // The output frame is built as inputFrame * rotX(twist) * inputFrame, so the offset to
            // the middle of the link is applied twice.
            Transforms.multiply(temp, inputFrame, outputFrame);

            // Returning here skips the general frame setup below, which would otherwise overwrite
            // both frames.
            return;
        }

        // value grows linearly with the extension length, offset by the connection types
        setValue(((inputcnx == ConnectionType.RightAngle) ? 0.091 : 0.106) + ((output == ConnectionType.RightAngle) ? 0.118 : 0.131) + 0.4 * (length - 0.025));

        // preliminary frames
        if (inputcnx == ConnectionType.RightAngle) {
            // Any connection type other than RightAngle or Inline reaches the throw below. Both
            // branches only run after setValue has already been called.
            Transforms.translate(length / 2.0, 0, 0.0175, inputFrame);
            Transforms.rotateY(Math.PI / 2, outputFrame);
            outputFrame.setTranslation(length, 0, 0.0175);
        } else if (inputcnx == ConnectionType.Inline) {
            Transforms.translate(0, 0, length / 2.0, inputFrame);
            Transforms.translate(0, 0, length, outputFrame);
        } else {
            throw new IllegalStateException("Unexpected input type: " + inputcnx);
        }

        Transform temp, flip;

        // extension twist
        temp = Transforms.rotateZ(twist, Transform.create());
        // multiply writes into outputFrame, so its old value is copied out first to avoid reading
        // from the output while writing it.
        flip = outputFrame.copyBox();
        Transforms.multiply(flip, temp, outputFrame);
        // rotZ carries no translation, so the product keeps the same translation. Restoring it
        // exactly drops the rounding error the product adds.
        outputFrame.setTranslation(flip.m03, flip.m13, flip.m23); // numerical precision..

        if (output == ConnectionType.RightAngle) {
            // Sometimes we also need to add further rotations based on output type
            flip = outputFrame.copyBox();
            temp = Transforms.rotateY(-Math.PI / 2, Transform.create());
            // Steps back along x by the same 0.0175 offset used for the right-angle input frame.
            temp.setTranslation(-0.0175, 0, 0);
            Transforms.multiply(flip, temp, outputFrame);
        } else if (output != ConnectionType.Inline) {
            throw new IllegalStateException("Unexpected output type: " + output);
        }

    }

    @Override
    public InterfaceType getInterfaceA() {
        return InterfaceType.X_AO_B;
    }

    @Override
    public InterfaceType getInterfaceB() {
        return InterfaceType.X_AH_B;
    }

    @Override
    public Transform getInputFrame() {
        return inputFrame;
    }

    final Transform inputFrame = Transform.create();

    @Override
    public Transform getOutputFrame() {
        return outputFrame;
    }

    final Transform outputFrame = Transform.create();

}
