/*
 * A small JavaFX tool that turns hex-encoded bytes into readable messages. Text typed into the
 * first field is decoded as a SettingsRequest, and text in the second as a FeedbackMessage. On
 * every edit, the toString of the decoded message replaces the contents of the shared text area.
 */
package us.galbevio.gui.tools;

import java.io.IOException;
import java.util.function.BiFunction;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import javax.xml.bind.DatatypeConverter;

import us.galbevio.gui.lib.AbstractMessage;
import us.galbevio.gui.lib.CodedInput;
import us.galbevio.gui.lib.FeedbackMessage;
import us.galbevio.gui.lib.SettingsRequest;

public class Hex2Protobuf extends Application {

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage primaryStage) throws Exception {

        final TextField request = new TextField();
        final TextField response = new TextField();
        final TextArea result = new TextArea();
        VBox.setVgrow(result, Priority.ALWAYS);

        // Spaces are removed before hex parsing, so a pasted dump such as "0a 03" parses the same
        // as "0a03". clear() runs before mergeFrom so fields from an earlier decode do not carry
        // over. The checked IOException is rethrown unchecked because a BiFunction cannot throw
        // it.
        BiFunction<String, AbstractMessage<?>, String> filler = (s, p) -> {
            try {
                final byte[] data = DatatypeConverter.parseHexBinary(s.replaceAll(" ", ""));
                p.clear().mergeFrom(CodedInput.newInstance(data));
                return p.toString();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        };

        request.textProperty().addListener((ov, v, v1) -> {
            // Each change builds a fresh message instance and decodes the field's whole new text.
            result.setText(filler.apply(v1, SettingsRequest.newInstance()));
        });
        response.textProperty().addListener((ov, v, v1) -> {
            result.setText(filler.apply(v1, FeedbackMessage.newInstance()));
        });

        primaryStage.setScene(new Scene(
                new VBox(10,
                        new HBox(10, new Text("MapsRequest"), request),
                        new HBox(10, new Text("MapsResponse"), response),
                        result),
                600, 800));
        primaryStage.show();
    }
}
