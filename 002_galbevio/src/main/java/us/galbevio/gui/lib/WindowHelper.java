package us.galbevio.gui.lib;

import javafx.stage.Stage;

/**
 * Window handling shared by the entry classes.
 */
public final class WindowHelper {

    /**
     * Runs the action when the user closes the window.
     */
    public static void setCloseAction(Stage stage, Runnable action) {
        stage.setOnCloseRequest(event -> action.run());
    }

    private WindowHelper() {
    }

}
