/*
 * Event handler that writes each ByteBuffer event, from its position, to the recorder's file
 * channel; the sequence and the batch flag are not used.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

import us.galbevio.gui.tools.debug.TickRecorder;

public final class RecorderWriter implements EventHandler2<Object> {
    @Override
    public void onEvent(Object value, long seq, boolean endOfBuffer) throws Exception {
        ByteBuffer bytes = (ByteBuffer) value;
        recorder.fileChannel.write(bytes);
    }

    public RecorderWriter(TickRecorder recorder) {
        this.recorder = recorder;
    }


    private TickRecorder recorder;

}
