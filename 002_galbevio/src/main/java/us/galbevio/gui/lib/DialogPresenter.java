package us.galbevio.gui.lib;

import javafx.stage.Stage;

public class DialogPresenter {

    Stage stage;

    /**
     * Without a stage yet; 008's launcher sets it once the primary stage exists.
     */
    DialogPresenter() {
    }

    public DialogPresenter(Stage stage) {
        // Rejects a null stage up front, so the later calls to getOwner have a stage.
        Check.checkNotNull(stage);
        this.stage = stage;
    }


    public final void showError(Throwable t) {
        // The alert is owned by the stage's owner, not by the stage itself.
        RingCounter.showError(t, stage.getOwner());
    }

    public final void showMessage(String message) {
        RingCounter.showError(message, stage.getOwner());
    }

    public final boolean confirm(String message) {
        return RingCounter.confirm(message, stage.getOwner());
    }
}
