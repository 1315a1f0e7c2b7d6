/*
 * A scene change listener that hands the first new scene to its consumer and then removes itself
 * from the stored observable. This makes the whenSceneAvailable callback run only once.
 */
package us.galbevio.gui.lib;

import java.util.function.Consumer;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Scene;

final class OneShotSceneListener implements ChangeListener<Scene> {

    private Consumer consumer;
    private ObservableValue observable;

    OneShotSceneListener(final Consumer consumer, final ObservableValue observable) {
        this.consumer = consumer;
        this.observable = observable;
    }

    @Override
    public final void changed(
            final ObservableValue<? extends Scene> observable,
            final Scene oldValue,
            final Scene newValue) {
        consumer.accept(newValue);
        // Removing the listener from inside its own notification is allowed by JavaFX and stops
        // any later scene changes from reaching the consumer.
        OneShotSceneListener.this.observable.removeListener(this);
    }

}
