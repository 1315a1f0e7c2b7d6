/*
 * Loads an FXML resource, found relative to the controller's class, and connects it to a
 * controller. The two entry points share one sequence: set the controller, let Services build the
 * controllers of nested FXML, inject the top-level controller, then load. loadFxmlIntoRoot also
 * makes the controller the fx:root. Load failures are printed and rethrown unchecked.
 */
package us.galbevio.gui.lib;

import javafx.fxml.FXMLLoader;

import java.io.IOException;

public final class FxmlUtils {

    /**
     * The returned root is cast to whatever type the caller expects, so a wrong T fails only where
     * the result is used.
     */
    public static <T> T loadFxml(Object controller, String path) {
        FXMLLoader fxmlLoader = new FXMLLoader(controller.getClass().getResource(path));
        fxmlLoader.setController(controller);
        // Controllers for nested FXML are built by Services. The top-level controller is set
        // explicitly and is only injected into.
        fxmlLoader.setControllerFactory(type -> Services.instantiatePresenter(type, name -> null)); // allows injection
        // Injection happens before load because FXMLLoader calls the controller's initialize
        // method at the end of load.
        Services.inject(controller); // allows injection
        return loadOrThrow(fxmlLoader);
    }

    public static void loadFxmlIntoRoot(Object controller, String path) {
        FXMLLoader fxmlLoader = new FXMLLoader(controller.getClass().getResource(path));
        fxmlLoader.setController(controller);
        // The controller is also the root, so the FXML must use fx:root, and the controller must
        // be a type that root accepts.
        fxmlLoader.setRoot(controller);
        fxmlLoader.setControllerFactory(type -> Services.instantiatePresenter(type, name -> null));
        Services.inject(controller); // allows injection
        loadOrThrow(fxmlLoader);
    }

    private static <T> T loadOrThrow(FXMLLoader fxmlLoader) {
        try {
            return fxmlLoader.load();
        } catch (IOException e) {
            System.err.println("Failed to load FXML: " + Preconditions2.getErrorMessage(e));
            throw new RuntimeException(e);
        }
    }

}
