/*
 * Shows a received map for checking before scanning. The map is rendered as a 3D mesh and a 2D
 * image with the validation image drawn across it, probe contacts and the waypoint pose are drawn
 * while the Validation view is active, and the registration waypoints are mirrored as 3D nodes.
 * Each arriving map enables the accept button, which moves to the next view, while reject returns
 * to the registration view.
 */
package us.galbevio.gui.views.maps.components;

import javafx.beans.InvalidationListener;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

import javax.inject.Inject;

import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.WaypointPathView;
import us.galbevio.gui.lib.SurfaceView;
import us.galbevio.gui.lib.SurfaceMap;
import us.galbevio.gui.lib.MeshNode;
import us.galbevio.gui.lib.MeshUtils;
import us.galbevio.gui.lib.WorldView;
import us.galbevio.gui.lib.TransformGroup;
import us.galbevio.gui.lib.SceneView;
import us.galbevio.gui.lib.FxController;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsAppState.View;
import us.galbevio.gui.views.maps.MapsCss;
import us.galbevio.gui.views.maps.images.MapsImages;

public class ValidationController extends FxController {

    @Override
    public void initializeFx() {

        final SimpleObjectProperty<SurfaceMap> surface = new SimpleObjectProperty<>();

        // Show probe axes in 3d view and validation image in 2d view
        final MeshNode mapMesh3d = new MeshNode();
        final TransformGroup pointViz = new TransformGroup();

        final TransformGroup probeAxes3d = MapsCss.createEndEffectorAxes3d();
        // pointViz sits in sceneView with the mesh and probe axes, so the waypoint nodes follow
        // the same centroid offset.
        final TransformGroup sceneView = new TransformGroup(probeAxes3d, mapMesh3d.root, pointViz);
        final TransformGroup worldView = new TransformGroup(sceneView, WorldView.cubeModel.buildGroup());
        world = new SceneView(worldView).addAmbientLight();
        world.attachTo(pane3d);
        final ImageView img2d = MapsCss.createView2d(pane2d);

        // Helpers for parsing map and drawing with separate image
        maps.addMapListener(mesh -> {

            // Prepare map
            surface.setValue(mesh);

            // Show in 3d
            mapMesh3d.setMesh(mesh.getMesh());
            FxUtils.setNegatedTranslation(sceneView, MeshUtils.centroid(mesh.getMesh()));

            // Show in 2d
            mappedSurface = SurfaceView.fit(mesh, 1000, 1000);
            // Smoothing is turned off before the validation image is drawn across the map from its
            // offset to its maximum X and Y.
            mappedSurface.disableSmoothing();
            mappedSurface.drawImage2(MapsImages.getValidationImage(),
                    mesh.offsetX, mesh.offsetY, mesh.getMaxX(), mesh.getMaxY());

            // Render images that may deviate from original depending on settings
            mapMesh3d.frontMaterial.diffuseMapProperty().bind(mappedSurface.frontImage);
            // The back face gets the fixed validation back image rather than the surface's back
            // image, so later drawing on the surface does not reach the back material.
            mapMesh3d.backMaterial.diffuseMapProperty().set(MapsImages.getValidationImageBack());
            img2d.imageProperty().bind(mappedSurface.frontImage);

            // Each arriving map enables and highlights accept; nothing in this controller disables
            // it again.
            acceptBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, true);
            acceptBtn.setDisable(false);
        });

        // Helper for drawing contact image
        maps.addPoseListener((point) -> {
            if (state.isOnView(View.Validation) && mappedSurface != null) {
                mappedSurface.drawContact(point, state.getProbeWidth());
            }
        });

        // Visualize waypoints and path
        maps.addWaypointListener(waypoint -> {
            if (state.isOnView(View.Validation) && mappedSurface != null) {
                probeAxes3d.setPose(waypoint);
            }
        });
        // Any change to the registration waypoint list replaces all point nodes with a fresh set
        // built by createNodes(false).
        registration.waypoints.addListener((InvalidationListener) listener -> {
            pointViz.getChildren().setAll(registration.createNodes(false));
        });

        requestBtn.visibleProperty().bind(state.enableMapRequestProperty());
        // Binding managed to visible takes the request button out of layout when map requests are
        // disabled, instead of leaving an empty gap.
        requestBtn.managedProperty().bind(requestBtn.visibleProperty());
        requestBtn.setOnAction(e -> maps.sendWaypoints());

        rejectBtn.setOnAction(e -> state.setActiveView(View.Registration));

        acceptBtn.setOnAction(state::nextView);
    }

    SceneView world;

    SurfaceView mappedSurface = null;

    @Inject
    MapsCommunicationService maps;

    @Inject
    MapsAppState state;

    @Inject
    WaypointPathView registration;

    @FXML
    private Pane pane2d;
    @FXML
    private Pane pane3d;
    @FXML
    private Button requestBtn;
    @FXML
    private Button rejectBtn;
    @FXML
    private Button acceptBtn;

}
