package us.galbevio.gui.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The window decodes typed hex: the request field as a SettingsRequest, the response field as a
 * FeedbackMessage whose nested arm feedback skips the fields it does not know.
 */
class Hex2ProtobufTest {

    @BeforeAll
    static void startToolkit() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
    }

    @Test
    void typedHexIsShownAsTheDecodedMessage() throws Exception {
        CompletableFuture<List<String>> shown = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                Stage stage = new Stage();
                new Hex2Protobuf().start(stage);
                List<Node> fields = List.copyOf(stage.getScene().getRoot().lookupAll(".text-field"));
                TextArea result = (TextArea) stage.getScene().getRoot().lookup(".text-area");
                ((TextField) fields.get(0)).setText("08 05 1a 00");
                String request = result.getText();
                ((TextField) fields.get(1)).setText("08 07 12 02 08 2a 1a 00");
                shown.complete(List.of(request, result.getText()));
            } catch (Exception e) {
                shown.completeExceptionally(e);
            }
        });
        List<String> texts = shown.get(10, TimeUnit.SECONDS);
        assertEquals("{\"senderId\":5,\"feedbackRequest\":{}}", texts.get(0));
        assertEquals("{\"senderId\":7,\"feedback\":{},\"settings\":{}}", texts.get(1));
    }

}
