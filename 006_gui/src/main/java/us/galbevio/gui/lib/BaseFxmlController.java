package us.galbevio.gui.lib;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;

public abstract class BaseFxmlController {

    /**
     * The ResourceBundle that was given to the FXMLLoader
     */
    @FXML
    protected ResourceBundle resources;

    /**
     * The location used to resolve relative paths for the root object, or
     * <tt>null</tt> if the location is not known.
     */
    @FXML
    protected URL location;

    /**
     * Initializes the controller class.
     */
    @FXML
    private final void initialize() {
        // FXML can load off the FX thread, so initializeFx always runs on the FX application
        // thread.
        if (Platform.isFxApplicationThread()) {
            initializeFxWrapper();
        } else {
            Platform.runLater(this::initializeFxWrapper);
        }
    }

    private final void initializeFxWrapper() {
        try {
            initializeFx();
        } catch (Throwable t) {
            // The error is printed and then rethrown; when this runs via runLater, the rethrow
            // goes to the FX thread's handler.
            if (HomeDir.useCompactErrors()) {
                System.err.println(Preconditions2.stackTraceToString(t));
            } else {
                t.printStackTrace();
            }
            throw t;
        }
    }

    protected abstract void initializeFx();

}
