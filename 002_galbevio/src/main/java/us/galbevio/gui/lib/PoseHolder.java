package us.galbevio.gui.lib;

/**
 * Generic holder for a spatial pose
 */
public final class PoseHolder {

  /**
   * Each holder starts with its own transform from Transform3D.create.
   */
  public Transform3D pose = Transform3D.create();

}
