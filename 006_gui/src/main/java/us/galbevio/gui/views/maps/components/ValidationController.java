/*
 * Shows the loaded surface with a validation image in 2D and 3D, together with registration nodes
 * and the live end-effector axes, so the user can accept or reject it. Each surface load builds a
 * fresh `mappedSurface` with the validation image painted over the surface bounds and enables the
 * accept button. Probe and kinematics callbacks act only on the Validation view once a surface
 * exists. Reject returns to the Registration view, accept moves to the next view, and the request
 * button calls `maps.accept` and is shown only while map requests are enabled.
 */
package us.galbevio.gui.views.maps.components;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

import javax.inject.Inject;

import us.galbevio.gui.lib.BaseFxmlController;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.MapsService;
import us.galbevio.gui.lib.MappedSurface;
import us.galbevio.gui.lib.ModelNode;
import us.galbevio.gui.lib.ModelScene;
import us.galbevio.gui.lib.RegistrationService;
import us.galbevio.gui.lib.SceneBuilder;
import us.galbevio.gui.lib.SceneView;
import us.galbevio.gui.lib.SurfaceInfo;
import us.galbevio.gui.lib.Transforms;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsAppState.View;
import us.galbevio.gui.views.maps.MapsCss;
import us.galbevio.gui.views.maps.images.MapsImages;

public class ValidationController extends BaseFxmlController {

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

    @Inject
    MapsService maps;

    @Inject
    MapsAppState state;

    @Inject
    RegistrationService registration;

    /**
     * Stays null until the first surface loads. The probe and kinematics callbacks return early
     * until then.
     */
    MappedSurface mappedSurface = null;
    SceneView world;

    @Override
    public void initializeFx() {
        final ObjectProperty<SurfaceInfo> surfaceInfo = new SimpleObjectProperty<>();

        // Scene config
        SceneBuilder sceneBuilder = new SceneBuilder();
        ModelNode registrationModel = new ModelNode();
        ModelNode freeMoveAxes = MapsCss.createEndEffectorAxes3d();
        ModelNode scene = new ModelNode(freeMoveAxes, sceneBuilder.baseModel, registrationModel);
        ModelNode root = new ModelNode(scene, ModelScene.DEFAULT.createModel());
        world = new SceneView(root).build();
        world.attach(pane3d);

        // 2d view
        final ImageView imageView = MapsCss.createView2d(pane2d);

        // Map load callback
        maps.onSurfaceLoaded(newSurface -> {
            // Update state
            surfaceInfo.setValue(newSurface);

            // Update scene
            sceneBuilder.setSurface(newSurface.getSurface());
            FxUtil.setTransform(scene, Transforms.convert(newSurface.getSurface()));
            mappedSurface = MappedSurface.create(newSurface, 1000, 1000);
            // Clearing first removes probe marks left from an earlier surface before the
            // validation image is drawn.
            mappedSurface.clear();
            // The validation image is stretched over the surface's full extent, starting at its
            // minimum corner.
            mappedSurface.paintImage(
                    MapsImages.getValidationImage(),
                    newSurface.minX, newSurface.minY,
                    newSurface.width(), newSurface.height());
            sceneBuilder.materialTop.diffuseMapProperty().bind(mappedSurface.image);
            // The bottom material gets a fixed back image, while the top stays bound to
            // `mappedSurface.image` so that probe painting shows on it.
            sceneBuilder.materialBottom.diffuseMapProperty().set(MapsImages.getValidationImageBack());

            // Update 2d view
            imageView.imageProperty().bind(mappedSurface.image);

            // Ensure buttons are active
            acceptBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, true);
            acceptBtn.setDisable(false);
        });

        // Update 2d map
        maps.onProbe(probeSample -> {
            // Probe painting needs the live map setting, this view and a loaded surface. Otherwise
            // the sample is ignored.
            if (!state.getShowLiveMap() || !state.isOnView(View.Validation) || mappedSurface == null) {
                return;
            }
            mappedSurface.paintProbe(probeSample, state.getProbeWidth());
        });

        // 3d view
        maps.onKinematics(kinematics -> {
            if (!state.isOnView(View.Validation) || mappedSurface == null) {
                return;
            }
            freeMoveAxes.update(kinematics);
        });

        // Update scene with registrations
        registration.changes.addListener((InvalidationListener) obs -> registrationModel.getChildren()
                .setAll(registration.buildNodes(false)));

        // Setup buttons
        requestBtn.visibleProperty().bind(state.enableMapRequestProperty());
        // Binding `managed` to `visible` means the hidden button takes no layout space.
        requestBtn.managedProperty().bind(requestBtn.visibleProperty());
        requestBtn.setOnAction(event -> maps.accept());
        rejectBtn.setOnAction(event -> state.setActiveView(View.Registration));
        acceptBtn.setOnAction(state::nextView);
    }

}
