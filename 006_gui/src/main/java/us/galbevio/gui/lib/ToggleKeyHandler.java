/*
 * Flips a boolean property each time a key event matches the given combination, and consumes that
 * event so it goes no further; other events pass through untouched.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.BooleanProperty;
import javafx.event.EventHandler;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

public final class ToggleKeyHandler implements EventHandler<KeyEvent> {

    public ToggleKeyHandler(final KeyCombination combination, final BooleanProperty property) {
        this.combination = combination;
        this.property = property;
    }

    @Override
    public final void handle(final KeyEvent e) {
        if (combination.match(e)) {
            property.set(!property.get());
            e.consume();
        }
    }

    private KeyCombination combination;
    private BooleanProperty property;

}
