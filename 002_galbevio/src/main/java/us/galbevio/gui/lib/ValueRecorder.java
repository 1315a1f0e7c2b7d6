/*
 * Sink for long measurements; NO_OP is a shared instance that drops every value.
 */
package us.galbevio.gui.lib;

public interface ValueRecorder {

    void recordValue(long value);

    ValueRecorder NO_OP = new NoOpValueRecorder();

}
