/*
 * Sets a link's mass, its centre-of-mass frame (frameA) and its output frame (frameB) once in the
 * constructor, from the length, an extra twist az and the connector type at each end. The getters
 * return those same objects. Two RightAngle ends take a separate path with their own mass formula.
 */
package us.galbevio.gui.lib;

import static java.lang.Math.PI;
import static us.galbevio.gui.lib.MateType.*;
import static us.galbevio.gui.lib.TransformUtils2.*;

public class LinkBase extends AbstractBody {

  public LinkBase(double length, double az, ConnectorType2 inputType, ConnectorType2 outputType) {
    if (inputType == ConnectorType2.RightAngle && outputType == ConnectorType2.RightAngle) {
      // E.g. length 0.125 gives 0.1 * 0.42074 + 0.193 = 0.235074.
      double massKg = (length - 0.025) * 0.42074 + 0.193;
      setMass(massKg);
      translate(length / 2.0, 0, 0.0175, frameA);
      Transform3D trErr = rotateX(az, Transform3D.create());
      Transform3D frameATranspose = Transform3D.create();
      multiply(frameA, trErr, frameATranspose);
      multiply(frameATranspose, frameA, frameB);
      return;
    }

    // Each end adds a fixed amount, and the length beyond 0.025 adds 0.400 per unit. Length 0.125
    // with an Inline input and a RightAngle output gives 0.106 + 0.118 + 0.04 = 0.264.
    double mass = (inputType == ConnectorType2.RightAngle ? 0.091 : 0.106)
        + (outputType == ConnectorType2.RightAngle ? 0.118 : 0.131)
        + (length - 0.025) * 0.400;
    setMass(mass);

    if (inputType == ConnectorType2.RightAngle) {
      translate(length / 2.0, 0, 0.0175, frameA);
      rotateY(PI / 2, frameB);
      frameB.setTranslation(length, 0, 0.0175);
    } else if (inputType == ConnectorType2.Inline) {
      translate(0, 0, length / 2.0, frameA);
      translate(0, 0, length, frameB);
    } else {
      throw new IllegalStateException("Unexpected input type: " + inputType);
    }

    Transform3D trErr = rotateZ(az, Transform3D.create());
    Transform3D frameBTranspose = frameB.copy();
    // Applies the twist about the output frame's own Z axis, then puts the translation back to its
    // value before the twist.
    multiply(frameBTranspose, trErr, frameB);
    frameB.setTranslation(frameBTranspose.tx, frameBTranspose.ty, frameBTranspose.tz);

    if (outputType == ConnectorType2.RightAngle) {
      rotateY(-PI / 2, frameBTranspose).setTranslation(-0.0175, 0, 0);
      // Appends a -PI/2 turn about Y offset by -0.0175 along X. The copy is needed because frameB
      // is both an input and the output.
      multiply(frameB.copy(), frameBTranspose, frameB);
    } else if (outputType != ConnectorType2.Inline) {
      throw new IllegalStateException("Unexpected output type: " + outputType);
    }

  }

  @Override
  public Transform3D getComTransform() {
    return frameA;
  }

  @Override
  public Transform3D getFrame() {
    return frameB;
  }

  @Override
  public MateType getStartType() {
    return X_AO_B;
  }

  @Override
  public MateType getEndType() {
    return X_AH_B;
  }

  final Transform3D frameA = Transform3D.create();
  final Transform3D frameB = Transform3D.create();

}
