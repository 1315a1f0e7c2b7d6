/*
 * A toggle button standing for one RobotSource. It builds its layout from selection_button.fxml,
 * shows the robot's name in its text node, and hands back the source as its user data, so
 * selection handlers can get the robot from the toggle.
 */
package us.galbevio.gui.views.maps.controls;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.ImageView;
import javafx.scene.text.Text;

import us.galbevio.gui.lib.FxmlLoader;
import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.views.maps.hrdf.RobotSource;

public class SelectionButton extends ToggleButton implements Initializable {

    public SelectionButton(RobotSource robotSource) {
        this.robotSource = HandlerUtils.requireNonNull(robotSource);
        // robotSource is assigned before the FXML load so that initialize can already read it if
        // the load calls it.
        FxmlLoader.load(this, "selection_button.fxml");
    }

    @Override
    public RobotSource getUserData() {
        return robotSource;
    }

    @FXML
    ImageView imageView;

    @FXML
    Text text;

    private final RobotSource robotSource;

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        text.setText(robotSource.getRobotName());
    }

}
