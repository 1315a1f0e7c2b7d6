/*
 * Lets a stage be handed the PoolChannel it writes to; AbstractStageBase accepts one and returns
 * it.
 */
package us.galbevio.gui.lib;

public interface OutputSetter<T> {

    PoolChannel<T> setOutput(PoolChannel<T> output);

}
