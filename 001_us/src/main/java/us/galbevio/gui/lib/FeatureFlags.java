/*
 * Declares two boolean feature queries, exposed through ModuleInfo2.getFeatureFlags.
 */
package us.galbevio.gui.lib;

public interface FeatureFlags {

    boolean isFeatureR();

    boolean isFeatureS();

}
