package us.galbevio.gui.lib;

import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

public class WorldView extends AnchorPane {

    // The mesh are the 3D geometries, and the view gives us information on how to draw them
    private Node cubeWorld = cubeModel.buildGroup();
    /**
     * The world frame and the local axes are separate nodes, because a JavaFX node can have only
     * one parent.
     */
    private Node worldFrame = Axes.createAxes(100, 3, 10);
    public final Node localAxes = Axes.createAxes(100, 3, 10);

    // Scene dedicated to 3d visualization
    public final SceneView worldScene = new SceneView();

    // Simple frame composed of 3d Nodes
    public TransformGroup localFrame = new TransformGroup(localAxes);

    // The panel for showing / hiding different views
    public final SettingsPanel menu = new SettingsPanel()
            .setMenuShown(true);

    /**
     * The scene is attached before the menu is added because attachTo replaces all of this pane's
     * children. Doing it afterwards would remove the menu.
     */
    public WorldView() {

        // Attach 3D scene into our anchor pane
        FxUtils.anchorFill(this);
        worldScene.attachTo(this);

        // Add menu
        VBox menuRegion;
        // Top and bottom anchors make the menu stretch to the pane's full height, with a 10 px
        // inset.
        setLeftAnchor(menuRegion = new VBox(menu), 10.0); // set 10 px padding
        setTopAnchor(menuRegion, 10.0);
        setBottomAnchor(menuRegion, 10.0);
        getChildren().add(menuRegion);

        // Hierarchically add the nodes for visualization
        worldScene.content.getChildren().setAll(worldFrame, localFrame, cubeWorld);

        // Attach menu to visualization
        cubeWorld.visibleProperty().bind(menu.addToggleProperty("Cube World", true));
        worldFrame.visibleProperty().bind(menu.addToggleProperty("World Axes", true));
        // Only the axes inside localFrame are toggled. The frame itself stays visible.
        localAxes.visibleProperty().bind(menu.addToggleProperty("Local Axes", true));

    }

    // We store the mesh as a static member, shared by all views
    public static final CubeWorldMesh cubeModel = new CubeWorldMesh(LengthUnit.METERS.toSceneUnits(2.0));

}
