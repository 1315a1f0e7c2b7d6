/*
 * Plots three timing series per feedback message. Round trip time is receive minus transmit time,
 * hardware response time is the hardware transmit minus receive time, and the third series is the
 * gap between consecutive transmit timestamps. Each raw difference is multiplied by 1e-3 before it
 * is plotted.
 */
package us.galbevio.gui.lib;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

final class LatencyProvider implements SeriesProvider{

    public LatencyProvider() {
        Checks.checkSeries(getSeries());

        rtt.setColor(Color.BLACK);
        rtt.setStyle( new SeriesStyle((byte) 0) );

        hardwareTime.setColor(Color.BLUE);
        hardwareTime.setStyle( new SeriesStyle((byte) 0) );

        transmitTime.setColor(Color.GREEN);
        transmitTime.setStyle( new SeriesStyle((byte) 0) );

    }


    @Override
    public List<BufferedSeries> getSeries() {
        return Arrays.asList(rtt, hardwareTime, transmitTime);
    }

    @Override
    public AxisRange getRange() {
        return new AxisRange(0, 0.5);
    }

    @Override
    public void update(double time, DeviceState feedback) {

        // transmit timestamp
        long currentTimestamp = feedback.getTransmitTime();
        // A lastTimestamp of zero means no earlier message, so the first update plots a gap of 0
        // rather than the whole timestamp. For example, timestamps 5000 then 7000 plot 0, then
        // 2000 * 1e-3 = 2.
        long deltaTimestamp = lastTimestamp == 0 ? 0 : currentTimestamp - lastTimestamp;
        lastTimestamp = currentTimestamp;

        // estimate delta
        long rtt = feedback.getReceiveTime() - feedback.getTransmitTime();
        long hardwareLatency = feedback.getHardwareTransmitTime() - feedback.getHardwareReceiveTime();

        // add to buffers
        this.rtt.addPoint( time, rtt * 1e-3 );
        this.hardwareTime.addPoint( time, hardwareLatency * 1e-3 );
        // This point uses the gap computed before lastTimestamp was overwritten.
        this.transmitTime.addPoint(time, deltaTimestamp * 1e-3 );

    }

    // BUFFERS
    private BufferedSeries rtt = new BufferedSeries(5_000, "Round Trip Time (RTT) [ms]");
    private BufferedSeries hardwareTime = new BufferedSeries(5_000, "Hardware Response Time [ms]");
    private BufferedSeries transmitTime = new BufferedSeries(5_000, "Transmit Time dt [ms]");

    // update parameters
    private long lastTimestamp = 0;

}
