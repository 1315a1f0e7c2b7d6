/*
 * Forwards each broadcast feedback event, on the FX thread, to every open panel. At the end of a
 * batch it queues one flushRefresh per panel, so redraws happen once per batch. Afterwards it
 * reports the handled sequence back through the callback.
 */
package us.galbevio.gui.lib;

/**
 * Listen to state changes and repaint visible traces
 *
 */
final class StateListener implements FeedbackListener, SequenceCallbackAware {

    StateListener(PanelManager panelManager) {
        this.panelManager = panelManager;
    }

    @Override
    public final void setCallback(SequenceCallback sequencer) {
        this.sequencer = sequencer;
    }

    @Override
    public final void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        FlatFeedbackEvent msg = (FlatFeedbackEvent) event;
        // The panel list is only touched on the FX thread.
        FxUtils.checkFxThread();
        for (AbstractFeedbackView panel : panelManager.panels) {
            panel.onFeedback(msg.source, msg.feedback);
        }
        if (endOfBatch) {
            for (AbstractFeedbackView panel : panelManager.panels) {
                FxUtils.uiExecutor.execute(panel::flushRefresh);
            }
        }
        // The callback can be null until setCallback runs; in that case no progress is reported.
        if (sequencer != null) {
            sequencer.set(sequence);
        }
    }

    private SequenceCallback sequencer;
    private PanelManager panelManager;
}
