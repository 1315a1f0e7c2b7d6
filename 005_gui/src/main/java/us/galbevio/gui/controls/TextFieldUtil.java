package us.galbevio.gui.controls;

import atlantafx.base.controls.CustomTextField;

import javafx.animation.FadeTransition;
import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.ObjectProperty;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.util.Duration;

/**
 * Styles a text field with a clear button that fades in while the field holds text and fades out
 * when it is empty.
 */
public class TextFieldUtil {

    /**
     * Fades in/out the clear button based on the state of the text
     *
     * @param inputField CustomTextField field the button is attached to
     */
    public static void setupClearButtonField(CustomTextField inputField) {
        // The clear button goes in the field's right-hand slot.
        setupClearButtonField(inputField, inputField.rightProperty());
    }

    /**
     * Fades in/out the clear button based on the state of the text
     *
     * @param inputField CustomTextField field the button is attached to
     * @param property   CustomTextField button property (left/right)
     */
    private static void setupClearButtonField(TextField inputField, ObjectProperty<Node> property) {
        inputField.getStyleClass().add("clearable-field");

        // Button node
        Region icon = new Region();
        icon.getStyleClass().addAll("graphic");
        StackPane button = new StackPane(icon);
        button.getStyleClass().addAll("clear-button");
        button.setOpacity(0.0);
        button.setCursor(Cursor.DEFAULT);
        button.setOnMouseReleased(event -> inputField.clear());

        // Only visible if field is editable
        button.managedProperty().bind(inputField.editableProperty());
        // Binding managed as well as visible means a read-only field also gives up the button's
        // layout space.
        button.visibleProperty().bind(inputField.editableProperty());

        // Hook up to property for easy binding
        property.set(button);

        // Fade in and out based on text field
        FadeTransition fader = new FadeTransition(FADE_DURATION, button);
        fader.setCycleCount(1);
        inputField.textProperty().addListener(new InvalidationListener() {
            // Starts false to match the button's initial opacity of 0.0.
            private boolean isButtonVisible = false;

            @Override
            public void invalidated(Observable observable) {
                // Only react when the button visibility has to change
                String text = inputField.getText();
                boolean shouldHide = (text == null || text.isEmpty());
                // Returning when the state already matches keeps typing from restarting the fade
                // on every keystroke.
                if (shouldHide != this.isButtonVisible)
                    return;
                this.isButtonVisible = !shouldHide;

                // Fade in/out button
                fadeTo(this.isButtonVisible);
            }

            private void fadeTo(boolean fadeIn) {
                // Stopping first lets a new fade cut off one still running. The button then jumps
                // to the full start opacity instead of continuing from its current opacity.
                fader.stop();
                fader.setFromValue(fadeIn ? 0.0 : 1.0);
                fader.setToValue(fadeIn ? 1.0 : 0.0);
                fader.play();
            }
        });
    }

    private static final Duration FADE_DURATION = Duration.millis(350.0);

}
