/*
 * A body exposes its frame, mass, center-of-mass transform and end mate types.
 */
package us.galbevio.gui.lib;

public interface Body {

    Transform3D getFrame();

    double getMass();

    Transform3D getComTransform();

    MateType getStartType();

    MateType getEndType();

}
