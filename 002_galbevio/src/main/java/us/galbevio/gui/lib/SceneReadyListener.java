package us.galbevio.gui.lib;

import java.util.function.Consumer;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.Scene;

/**
 * Passes the next assigned scene to the consumer and then removes itself from the node.
 */
final class SceneReadyListener implements ChangeListener<Scene> {

    SceneReadyListener(Consumer<Scene> consumer, Node node) {
        this.consumer = consumer;
        this.node = node;
    }

    @Override
    public final void changed(ObservableValue<? extends Scene> observable, Scene oldValue, Scene newValue) {
        consumer.accept(newValue);
        node.sceneProperty().removeListener(this);
    }

    private Consumer<Scene> consumer;
    private Node node;

}
