/*
 * ValueRecorder that ignores every value; shared as ValueRecorder.NO_OP.
 */
package us.galbevio.gui.lib;

final class NoOpValueRecorder implements ValueRecorder {

    @Override
    public void recordValue(long value) {

    }

}
