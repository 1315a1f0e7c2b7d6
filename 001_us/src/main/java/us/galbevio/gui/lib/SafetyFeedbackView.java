/*
 * Reads fault, warning, error and status flags from the status record taken from the feedback
 * message at construction.
 */
package us.galbevio.gui.lib;

final class SafetyFeedbackView implements StatusFlags {

    SafetyFeedbackView(Feedback feedback) {
        this.feedback = feedback;
        this.status = feedback.message.statusGroup.statusRecord;
    }

    private StatusRecord status;
    private Feedback feedback;

    @Override
    public boolean isEnabled() {
        // True when any one of the three flags is set.
        return status.isFlagA() || status.isFlagB() || status.isFlagC();
    }

    @Override
    public int getFaultFlags() {
        return status.faultFlags;
    }

    @Override
    public int getWarningFlags() {
        return status.warningFlags;
    }

    @Override
    public int getErrorFlags() {
        return status.errorFlags;
    }

    @Override
    public boolean isLatched() {
        return status.isLatchedFlag();
    }

    @Override
    public int getStatusFlags() {
        return status.statusFlags;
    }

}
