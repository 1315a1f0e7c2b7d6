package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.MateType.*;

/**
 * Can be used to terminate branches resulting
 * in a leaf that is just a frame in 3D space
 */
public final class FreeEndpoint extends AbstractBody {

  /**
   * The frame is copied into an owned transform, so later changes to the caller's frame do not
   * move this endpoint.
   */
  public FreeEndpoint(Transform3D frame) {
    this.mountFrame.copyFrom(frame);
  }

  @Override
  public final MateType getStartType() {
    return ANY;
  }

  @Override
  public final MateType getEndType() {
    return ANY;
  }

  @Override
  public final Transform3D getComTransform() {
    return fixedFrame;
  }

  @Override
  public final Transform3D getFrame() {
    return mountFrame;
  }

  /**
   * Shared by every instance, so the returned transform must never be modified by callers.
   */
  private static final Transform3D fixedFrame = Transform3D.create();

  private final Transform3D mountFrame = Transform3D.create();

}
