package us.galbevio.gui.lib;

/**
 * Creates the connection a channel group sends through: a UDP socket behind a transmit stage.
 */
public final class PipelineFactory {

    private PipelineFactory() {
    }

    /**
     * Traffic class 136 as the chart windows' connection uses.
     */
    public static Pipeline create() {
        return new UdpTransmitStage(new UdpSocketImpl(136));
    }

}
