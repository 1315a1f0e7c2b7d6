/*
 * Plots, for each feedback message, how far its sequence number lies from the one expected after
 * the previous message, so 0 means none were skipped.
 */
package us.galbevio.gui.lib;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

final class PacketLossProvider implements SeriesProvider {

    public PacketLossProvider() {
        Checks.checkSeries(getSeries());
        sequenceDelta.setColor(Color.BLACK);
        sequenceDelta.setStyle( new SeriesStyle((byte) 0) );
    }


    @Override
    public List<BufferedSeries> getSeries() {
        return Arrays.asList(sequenceDelta);
    }

    @Override
    public AxisRange getRange() {
        return new AxisRange(-1,1);
    }

    @Override
    public void update(double time, DeviceState feedback) {

        // On the first message, the expected value is seeded from the message itself, which makes
        // the first delta 0.
        if(lastSequence == 0 )
            lastSequence = feedback.getSequenceNumber();

        long currentSequence = feedback.getSequenceNumber();
        long deltaSeq = currentSequence - lastSequence;
        // Stores the next expected number. For example, 10 then 11 gives 11 - 11 = 0, while 10
        // then 13 gives 13 - 11 = 2.
        lastSequence = currentSequence + 1;

        sequenceDelta.addPoint(time,deltaSeq);
    }


    // BUFFERS
    private BufferedSeries sequenceDelta = new BufferedSeries(5_000,"SequenceNumber Delta");

    // metadata
    private long lastSequence = 0;

}
