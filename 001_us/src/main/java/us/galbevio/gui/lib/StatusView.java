package us.galbevio.gui.lib;

/**
 * One of the three views ModuleStatus joins; the command builder that implements it adds no
 * members through it.
 */
public interface StatusView {
}
