/*
 * Declares four boolean hardware flags, exposed through ModuleInfo2.getHardwareFlags.
 */
package us.galbevio.gui.lib;

public interface HardwareFlags {

    boolean isFlagT();

    boolean isFlagU();

    boolean isFlagV();

    boolean isFlagW();

}
