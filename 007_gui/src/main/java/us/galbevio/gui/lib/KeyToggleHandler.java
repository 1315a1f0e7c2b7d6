/*
 * Key handler that flips a boolean property whenever an event matches the combination and consumes
 * that event so it goes no further; events that don't match pass through untouched.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.BooleanProperty;
import javafx.event.EventHandler;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

public final class KeyToggleHandler implements EventHandler<KeyEvent> {

    public KeyToggleHandler(final KeyCombination combination, final BooleanProperty property) {
        this.combination = combination;
        this.property = property;
    }

    @Override
    public final void handle(final KeyEvent keyEvent) {
        if (combination.match(keyEvent)) {
            property.set(!property.get());
            keyEvent.consume();
        }
    }

    private KeyCombination combination;

    private BooleanProperty property;

}
