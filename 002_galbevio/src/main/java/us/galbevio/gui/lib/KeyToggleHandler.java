/*
 * Flips a boolean property each time a key event matches the given combination, and consumes that
 * event so later handlers do not receive it; events that don't match pass through untouched.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.BooleanProperty;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

public final class KeyToggleHandler implements EventHandler<KeyEvent> {

    private KeyCombination keyCombination;
    private BooleanProperty property;

    public KeyToggleHandler(final KeyCombination keyCombination, final BooleanProperty property) {
        this.keyCombination = keyCombination;
        this.property = property;
    }

    @Override
    public final void handle(final KeyEvent event) {
        if (keyCombination.match(event)) {
            property.set(!property.get());
            event.consume();
        }
    }



}
