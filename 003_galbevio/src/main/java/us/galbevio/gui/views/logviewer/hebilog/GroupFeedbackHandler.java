package us.galbevio.gui.views.logviewer.hebilog;

import us.galbevio.core.messages.flat.FlatFeedback;

/* Interface for freely implementable processing functions for group
feedback from logs */
public interface GroupFeedbackHandler {

    /**
     * Called once to handle address map changes like group size
     */
    default void init(int numDevices) {}

    /**
     * Called for each group of feedback (e.g. a humanoid with N joints would receive N feedback messages in a group together)
     *
     * @param time from start in seconds
     */
    void onGroupFeedback(double time, FlatFeedback[] fbk, FlatFeedback[] cmd);

    /**
     * Called in case the address map changes or some other event occurs that invalidates ongoing processes (incl. address maps)
     */
    default void onInvalidate() {}

}
