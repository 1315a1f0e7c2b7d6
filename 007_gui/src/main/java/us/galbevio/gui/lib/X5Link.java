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
    public X5Link(double length, double twist, ConnectorType2 inputcnx, ConnectorType2 output) {
        super();

        if (inputcnx == ConnectorType2.RightAngle && output == ConnectorType2.RightAngle) {
            // When both ends are right angles, a separate linear fit gives the value. For example,
            // a length of 0.325 gives 0.42074 * 0.3 + 0.193, which is about 0.319.
            double preciseLength = 0.42074 * (length - 0.025) + 0.193;
            setMass(preciseLength);
            TransformUtils2.translate(length / 2.0, 0, 0.0175, inputFrame);
            Transform3D mid = TransformUtils2.rotateX(twist, Transform3D.create());
            Transform3D temp = Transform3D.create();
            TransformUtils2.multiply(inputFrame, mid, temp);
            // The output frame is built as inputFrame * rotX(twist) * inputFrame, so the offset to
            // the middle of the link is applied twice.
            TransformUtils2.multiply(temp, inputFrame, outputFrame);

            // Returning here skips the general frame setup below, which would otherwise overwrite
            // both frames.
            return;
        }

        // value grows linearly with the extension length, offset by the connection types
        setMass(((inputcnx == ConnectorType2.RightAngle) ? 0.091 : 0.106) + ((output == ConnectorType2.RightAngle) ? 0.118 : 0.131) + 0.4 * (length - 0.025));

        // preliminary frames
        if (inputcnx == ConnectorType2.RightAngle) {
            // Any connection type other than RightAngle or Inline reaches the throw below. Both
            // branches only run after setValue has already been called.
            TransformUtils2.translate(length / 2.0, 0, 0.0175, inputFrame);
            TransformUtils2.rotateY(Math.PI / 2, outputFrame);
            outputFrame.setTranslation(length, 0, 0.0175);
        } else if (inputcnx == ConnectorType2.Inline) {
            TransformUtils2.translate(0, 0, length / 2.0, inputFrame);
            TransformUtils2.translate(0, 0, length, outputFrame);
        } else {
            throw new IllegalStateException("Unexpected input type: " + inputcnx);
        }

        Transform3D temp, flip;

        // extension twist
        temp = TransformUtils2.rotateZ(twist, Transform3D.create());
        // multiply writes into outputFrame, so its old value is copied out first to avoid reading
        // from the output while writing it.
        flip = outputFrame.copy();
        TransformUtils2.multiply(flip, temp, outputFrame);
        // rotZ carries no translation, so the product keeps the same translation. Restoring it
        // exactly drops the rounding error the product adds.
        outputFrame.setTranslation(flip.tx, flip.ty, flip.tz); // numerical precision..

        if (output == ConnectorType2.RightAngle) {
            // Sometimes we also need to add further rotations based on output type
            flip = outputFrame.copy();
            temp = TransformUtils2.rotateY(-Math.PI / 2, Transform3D.create());
            // Steps back along x by the same 0.0175 offset used for the right-angle input frame.
            temp.setTranslation(-0.0175, 0, 0);
            TransformUtils2.multiply(flip, temp, outputFrame);
        } else if (output != ConnectorType2.Inline) {
            throw new IllegalStateException("Unexpected output type: " + output);
        }

    }

    @Override
    public MateType getStartType() {
        return MateType.X_AO_B;
    }

    @Override
    public MateType getEndType() {
        return MateType.X_AH_B;
    }

    @Override
    public Transform3D getComTransform() {
        return inputFrame;
    }

    final Transform3D inputFrame = Transform3D.create();

    @Override
    public Transform3D getFrame() {
        return outputFrame;
    }

    final Transform3D outputFrame = Transform3D.create();

}
