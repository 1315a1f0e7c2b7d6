package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

import us.galbevio.gui.tools.debug.TickRecorder;

/**
 * Copies the recorder's pending bytes into an event ByteBuffer, then empties the recorder buffer
 * for the next writes.
 */
public final class RecorderBufferCopier {

    public RecorderBufferCopier(TickRecorder recorder) {
        this.recorder = recorder;
    }

    public void translate(Object event) {
        final ByteBuffer buffer = (ByteBuffer) event;
        // flip makes the recorded bytes readable; the target is cleared, filled and flipped so
        // that a reader sees only these bytes.
        recorder.buffer.flip();
        buffer.clear();
        buffer.put(recorder.buffer);
        buffer.flip();
        recorder.buffer.clear();
    }

    private TickRecorder recorder;

}
