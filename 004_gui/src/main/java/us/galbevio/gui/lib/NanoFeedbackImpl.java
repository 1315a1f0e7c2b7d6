/*
 * Parses a length-prefixed payload into one reused TraceRecord and serves views over it. The
 * actuator, board, LED and info views are built once over that record, so each parseFeedback call
 * changes what they return. Receive time is kept apart from the record, in rxTime.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public class NanoFeedbackImpl implements NanoFeedbackSource {

    @Override
    public final LongId getVersion() {
        // Without presence bit 0x01 the version is LongId.ZERO.
        return ((msg.presenceBits & 0x01) != 0) ? LongId.of(msg.startTime) : LongId.ZERO;
    }

    @Override
    public final long getRxTime() {
        return msg.getHeader().updatedAt;
    }

    @Override
    public final long getSequence() {
        // Returns the receive time passed to parseFeedback, not the header's updatedAt that
        // getRxTime returns.
        return rxTime;
    }

    @Override
    public final long getTxTime() {
        return msg.getHeader().createdAt;
    }

    @Override
    public final long getFlags() {
        return msg.endTime;
    }

    @Override
    public final long getLength() {
        return msg.totalBytes;
    }

    @Override
    public final LedFeedback2 getLedFeedback() {
        return ledFbk;
    }

    @Override
    public final InfoSink getInfoSink() {
        return debugFbk;
    }

    @Override
    public final ActuatorFeedback2 getActuatorFeedback() {
        return actuatorFbk;
    }

    @Override
    public final ActuatorBoards getIoBoardFeedback() {
        return ioBoardFbk;
    }

    public final void parseFeedback(long rxTime, byte[] payload, int len) {
        // Parse into message
        in.reset(payload, 0, len);
        // Clears the shared record before merging into it; the views built at construction keep
        // referring to msg.
        MessageBase message = msg.clear();
        try {
            // two-byte big-endian length prefix, relative to the current position
            int end = ((in.readRawByte() & 0xFF) << 8 | in.readRawByte() & 0xFF) + in.getPosition();
            // Example: leading bytes 0x01 0x02 give a length of 258; after those two bytes the
            // position is 2, so end is 260 and must not be past the limit. end is only checked
            // here and is not passed to mergeFrom.
            Checks.checkArgument(end <= in.limit, "Buffer does not contain the full message");
            message.mergeFrom(in);
        } catch (IOException e) {
            // I/O errors are rethrown unchecked, and rxTime keeps its previous value.
            throw new RuntimeException(e);
        }
        // Set only after a parse that did not throw.
        this.rxTime = rxTime;
    }

    private long rxTime = 0;
    public final TraceRecord msg = new TraceRecord();
    private ArrayCodedReader in = ArrayCodedReader.newInstance(StringPool.decoder);

    /**
     * LedFeedbackImpl and InfoSinkImpl read parent.msg in their constructors, so msg has to be
     * declared above these fields.
     */
    private ActuatorFeedbackAdapter actuatorFbk = new ActuatorFeedbackAdapter(msg);
    private ActuatorBoards ioBoardFbk = new FeedbackBanks(msg);
    private LedFeedback2 ledFbk = new LedFeedbackImpl(this);
    private InfoSink debugFbk = new InfoSinkImpl(this);

    @Override
    public String toString() {
        return "NanoFeedback(" +
                "rx_time=" + rxTime +
                ", msg=" + msg +
                ", " + "in=" + in +
                ", " + "actuatorFbk=" + actuatorFbk +
                ", " + "ioBoardFbk=" + ioBoardFbk +
                ", " + "ledFbk=" + ledFbk +
                ", " + "debugFbk=" + debugFbk +
                ')';
    }
}
