package us.galbevio.gui.lib;

/**
 * Listen to state changes and repaint visible traces
 *
 */
final class StateListener implements ModuleState, SequenceReporting {

    StateListener(PanelManager panelManager) {
        this.panelManager = panelManager;
    }

    @Override
    public final void setSequencer(ProgressSequence sequencer) {
        this.sequencer = sequencer;
    }

    @Override
    public final void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        FeedbackEvent msg = (FeedbackEvent) event;
        // Must run on the FX thread, because panels are updated and the list is read without
        // locks.
        FxUtils.checkFxThread();
        for (AbstractFeedbackView panel : panelManager.panels) {
            panel.onFeedback(msg.time, msg.feedback);
        }
        // Refresh is deferred to the end of a batch, so a burst of events triggers one redraw per
        // panel.
        if (endOfBatch) {
            for (AbstractFeedbackView panel : panelManager.panels) {
                FxUtils.runLater(panel::flushRefresh);
            }
        }
        // The sequence is reported only after processing, so the producer can reuse the slot.
        if (sequencer != null) {
            sequencer.set(sequence);
        }
    }

    private ProgressSequence sequencer;
    private PanelManager panelManager;
}
