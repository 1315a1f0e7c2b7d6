/*
 * When a scope window's frame is closing, hides and disposes it, then, on the JavaFX thread,
 * removes it from the manager's window list and refreshes the manager's state.
 */
package us.galbevio.gui.lib;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javafx.application.Platform;

/**
 * Removes the window from the list managed by the ScopeManager
 */
final class ScopeWindowCloseListener extends WindowAdapter {

    ScopeWindowCloseListener(ScopeWindow owner, ScopeManager manager, ScopeWindow window) {
        this.owner = owner;
        this.manager = manager;
        this.window = window;
    }

    @Override
    public final void windowClosing(WindowEvent it) {
        // Closing first sets the window's closed flag, so it ignores any feedback that arrives
        // before the deferred removal runs.
        owner.close();
        Platform.runLater(() -> {
            Checks.acquire(manager.busy);
            try {
                manager.windows.remove(window);
                manager.refreshState();
            } finally {
                Checks.release(manager.busy);
            }
        });
    }

    private ScopeManager manager;
    private ScopeWindow owner;
    private ScopeWindow window;

}
