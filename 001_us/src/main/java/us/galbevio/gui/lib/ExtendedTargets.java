/*
 * Adds no members to ControlTargets; it is the eight-channel type that TargetSets returns.
 */
package us.galbevio.gui.lib;

public interface ExtendedTargets extends ControlTargets {}
