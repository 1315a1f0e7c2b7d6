/*
 * Shows a JavaFX window that decodes hex bytes into a MapsRequest or MapsResponse as the user
 * types. Each text field has a change listener that runs the shared doTranslation function with a
 * new empty message of its type. The result replaces the text of the single output area, so the
 * output reflects whichever field was edited last.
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

import us.galbevio.gui.lib.MapsRequest;
import us.galbevio.gui.lib.MapsResponse;
import us.galbevio.gui.lib.byw;
import us.galbevio.gui.lib.CodedInput;

// Translate hex values to protobuf message values
public class Hex2Protobuf extends Application {

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage stage) throws Exception {

        // Input field
        TextField requestHex = new TextField();
        TextField responseHex = new TextField();

        // Output textarea
        TextArea output = new TextArea();
        // Lets the output area take all vertical space left after the two input rows.
        VBox.setVgrow(output, Priority.ALWAYS);

        // Only spaces are removed before hex parsing, so 'de ad' becomes two bytes; the
        // IOException from decoding is wrapped as unchecked because a BiFunction cannot throw
        // checked exceptions.
        BiFunction<String, byw, String> doTranslation = (hex, message) -> {
            byte[] data = DatatypeConverter.parseHexBinary(hex.replaceAll(" ", ""));
            try {
                message.c().a(CodedInput.a(data));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            return message.toString();
        };

        requestHex.textProperty().addListener((observable, oldValue, newValue) -> {
            // A fresh message for every change means the output shows only the bytes currently in
            // the field.
            output.setText(doTranslation.apply(newValue, MapsRequest.create()));
        });

        responseHex.textProperty().addListener((observable, oldValue, newValue) -> {
            output.setText(doTranslation.apply(newValue, MapsResponse.create()));
        });

        // Root layout
        VBox root = new VBox(10);
        HBox header1 = new HBox(10);
        header1.getChildren().addAll(new Text("MapsRequest"), requestHex);
        HBox header2 = new HBox(10);
        header2.getChildren().addAll(new Text("MapsResponse"), responseHex);

        root.getChildren().addAll(header1,header2,output);

        stage.setScene(new Scene(root, 600, 800));
        stage.show();

    }

}
