/*
 * Opens a JavaFX window with two text fields that decode pasted hex into message objects. Each
 * edit strips spaces, turns the hex into bytes, reads them into an object from
 * SettingsRequest.a_2() or FeedbackMessage.a_2(), and shows its toString. Both fields write into
 * the same text area, so the latest edit in either one wins.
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

import us.galbevio.gui.lib.SettingsRequest;
import us.galbevio.gui.lib.FeedbackMessage;
import us.galbevio.gui.lib.chn;
import us.galbevio.gui.lib.CodedInput;

/**
 * Paste one of the proto messages
 */
public class Hex2Protobuf extends Application {

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(final Stage primaryStage) throws Exception {

        // Input
        final TextField requestText = new TextField();
        final TextField responseText = new TextField();

        // Output
        TextArea output = new TextArea();
        VBox.setVgrow(output, Priority.ALWAYS);

        // Observe
        BiFunction<String, chn, String> parser = (hexString, proto) -> {
            // Only space characters are removed, so tabs, newlines or a 0x prefix remain in the
            // string passed to parseHexBinary. parseHexBinary throws IllegalArgumentException for
            // an odd number of digits or a non-hex character.
            hexString = hexString.replaceAll(" ", "");
            byte[] data = DatatypeConverter.parseHexBinary(hexString);
            try {
                // An IOException is rethrown unchecked, so the output text is replaced only when
                // decoding and reading both succeed.
                proto.c().a(CodedInput.a(data));
                return proto.toString();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        };

        // The whole field is parsed again on every change, using a new object from
        // SettingsRequest.a_2().
        requestText.textProperty().addListener((observable, oldValue, newValue) -> {
            output.setText(parser.apply(newValue, SettingsRequest.a_2()));
        });

        responseText.textProperty().addListener((observable, oldValue, newValue) -> {
            output.setText(parser.apply(newValue, FeedbackMessage.a_2()));
        });

        // GUI
        final VBox root = new VBox(
                10,
                new HBox(10, new Text("MapsRequest"), requestText),
                new HBox(10, new Text("MapsResponse"), responseText),
                output
        );
        primaryStage.setScene(new Scene(root, 600, 800));
        primaryStage.show();

    }

}
