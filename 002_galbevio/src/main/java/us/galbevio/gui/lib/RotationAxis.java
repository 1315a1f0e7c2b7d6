/*
 * The three coordinate axes a rotation matrix can be built about.
 */
package us.galbevio.gui.lib;

enum RotationAxis {rx, ry, rz}
