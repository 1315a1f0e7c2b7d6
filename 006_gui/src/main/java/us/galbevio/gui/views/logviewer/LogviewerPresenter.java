/*
 * Drives the log viewer screen by turning an injected log model into a chart tree, a device info
 * table and optional 3D windows. initializeFx starts the asynchronous load and rebuilds the chart
 * menu on the FX thread once loading finishes. A single time cursor, selectedTime, is shared by
 * the chart indicator, the playback timer and the step keys. From it, selectedIndex picks the
 * sample shown in every 3D window. Buttons re-enter the same state: loading an HRDF rebuilds the
 * chart menu, and each 3D window listens to selectedIndex.
 */
package us.galbevio.gui.views.logviewer;

import io.fair_acc.chartfx.XYChart;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Optional;
import java.util.function.Function;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.IntegerBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.inject.Inject;

import us.galbevio.gui.ScopeIcons;
import us.galbevio.gui.lib.AlertUtil;
import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.BaseFxmlController;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.ChartTreeCell;
import us.galbevio.gui.lib.ControlMenu;
import us.galbevio.gui.lib.DeviceInfo;
import us.galbevio.gui.lib.EventUtil;
import us.galbevio.gui.lib.FileChooserHelper;
import us.galbevio.gui.lib.FileTypes;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.InfoExporter;
import us.galbevio.gui.lib.LineColors;
import us.galbevio.gui.lib.LoadingIndicator;
import us.galbevio.gui.lib.ModelNode;
import us.galbevio.gui.lib.ModelScene;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.OrientationController;
import us.galbevio.gui.lib.PaneFocus;
import us.galbevio.gui.lib.PaneLayout;
import us.galbevio.gui.lib.PaneSetup;
import us.galbevio.gui.lib.PlaybackTimer;
import us.galbevio.gui.lib.PointLine;
import us.galbevio.gui.lib.RobotConfig;
import us.galbevio.gui.lib.RobotFactory;
import us.galbevio.gui.lib.RobotModel;
import us.galbevio.gui.lib.RobotModelData;
import us.galbevio.gui.lib.SparseMatchSolver;
import us.galbevio.gui.views.logviewer.custom.CustomLogviewerView;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogContent;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogFeedback;
import us.galbevio.gui.views.logviewer.hebilog.MobileIoFeedback;
import us.galbevio.gui.views.logviewer.hebilog.XyzLogData;
import us.galbevio.gui.views.logviewer.state.NamedChart;
import us.galbevio.gui.views.scope.assets.Asset;

public class LogviewerPresenter extends BaseFxmlController {

    //-------------------------------------------------
    // FX controls
    //-------------------------------------------------

    @FXML
    private Pane root;
    @FXML
    private TreeView<NamedChart> plotTree;
    @FXML
    private AnchorPane chartPane;
    @FXML
    private Button saveGainsBtn;
    @FXML
    private Button loadHrdfBtn;
    @FXML
    private Button loadCustomBtn;
    @FXML
    private Button showInfoBtn;
    @FXML
    private Button view3dBtn;

    public static final PseudoClass CELL_CATEGORY = PseudoClass.getPseudoClass("category");
    /**
     * Hidden parent of the chart hierarchy; updateChartMenu replaces its children on every call,
     * so items never accumulate across reloads.
     */
    final TreeItem<NamedChart> rootNode = new TreeItem<>();

    //-------------------------------------------------
    // Model
    //-------------------------------------------------

    @Inject
    HebiLogContent logContent;
    @Inject
    FileChooserHelper fileChooser;
    @Inject
    AppProperties properties;
    @Inject
    NotificationService notificationService;
    /**
     * Overlay on root whose visibility follows the log model's loading property while loadAsync
     * runs.
     */
    LoadingIndicator indicator = new LoadingIndicator();

    /**
     * Shared time cursor, bound both ways to the chart list's indicator time, so moving the chart
     * indicator, the timer or the step keys all move the 3D views.
     */
    DoubleProperty selectedTime = new SimpleDoubleProperty(0);
    /**
     * Each timer tick adds its delta to the cursor, e.g. 2.0 plus a tick of 0.016 gives 2.016.
     */
    PlaybackTimer timer = PlaybackTimer.create(deltaTime -> selectedTime.set(selectedTime.get() + deltaTime));
    /**
     * Recomputed whenever selectedTime changes; -1 means "nothing to show" (time is NaN or
     * infinite, no model yet, or no valid feedback), and every consumer returns early on a
     * negative index. The null check is needed because this binding is created before the field is
     * injected.
     */
    IntegerBinding selectedIndex = Bindings.createIntegerBinding(() -> {
        double timeSec = selectedTime.get();
        if (Double.isFinite(timeSec) && logContent != null && logContent.hasValidFeedback()) {
            return logContent.getFeedback().getIndexAt(timeSec);
        } else {
            return -1;
        }
    }, selectedTime);

    /**
     * Shared on/off state of the command overlay; the key handler flips it and each robot 3D view
     * links its "Command Overlay" toggle to it.
     */
    BooleanProperty showModelCmd = new SimpleBooleanProperty(false);

    /**
     * Order matters: the loading overlay is bound before loadAsync starts. The chart menu is
     * rebuilt through Platform::runLater because the load finishes off the FX thread. The time
     * cursor is bound to the chart indicator only after the chart wiring is in place. Key handlers
     * are added once root has a scene.
     */
    @Override
    public void initializeFx() {

        // Pane behaviors
        PaneFocus.apply(root);
        indicator
                .show(root)
                .loading.bind(logContent.loadingProperty());

        // Update chart menu after loading
        logContent.loadAsync()
                .thenRunAsync(this::updateChartMenu, Platform::runLater);

        // Display selected chart
        XYChart chart = ChartFactory.create(-10, 10, "");
        // Placeholder chart with a -10..10 range, shown until a tree item is selected.
        chartPane.getChildren().setAll(FxUtil.toNode(chart));
        EventUtil.install(chartPane);

        // Treeview styling
        plotTree.setCellFactory(LogviewerPresenter::createStyledCell);
        plotTree.setRoot(rootNode);
        // Category rows and a cleared selection (null) leave whatever chart is already displayed.
        plotTree.getSelectionModel().selectedItemProperty().addListener((observed, previous, current) -> {

            // Skip categories
            if (current == null || current.getValue() == null || current.getValue().isCategory())
                return;

            // Fill the content node
            chartPane.getChildren().setAll(FxUtil.toNode(current.getValue().getChart()));

        });

        // Info Table
        showInfoBtn.disableProperty().bind(infoTable.isNull());
        // Enabled only after updateChartMenu has produced a table, i.e. the log carried device
        // info.
        showInfoBtn.setOnAction(event -> chartPane.getChildren().setAll(FxUtil.toNode(infoTable.get())));
        saveGainsBtn.disableProperty().bind(logContent.hasInfoProperty().not());
        // Cancelling the chooser (null file) does nothing; any failure while exporting or writing
        // is reported through the notification service instead of the saved alert.
        saveGainsBtn.setOnAction(event -> {
            Window window = FxUtil.windowOf(event);
            File file = fileChooser.chooseSave(window);
            if (file != null) {
                try {
                    InfoExporter exporter = InfoExporter.export(logContent.getInfo());
                    // The stream is closed before the saved alert appears, so the file is complete
                    // when the user is told.
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        exporter.write(outputStream);
                    }
                    AlertUtil.showSaved(file, window);
                } catch (Exception e) {
                    notificationService.showError(e);
                }
            }
        });

        // Set HRDF menu
        loadHrdfBtn.setOnAction(event -> {
            Window window = FxUtil.windowOf(event);
            File file = fileChooser.chooseOpen(window);
            if (file != null) {
                try {
                    // Clears any earlier robot config first, so choosing a plain HRDF does not
                    // keep a config from a previous load.
                    logContent.setRobotConfig(null);
                    // For a robot config file, the config is stored and the HRDF path it names
                    // becomes the file to load.
                    if (FileTypes.detect(file) == FileTypes.RobotConfig) {
                        RobotConfig config = RobotConfig.tryReadFile(file.toPath());
                        logContent.setRobotConfig(config);
                        file = new File(HandlerUtils.requireValue(config.getHrdf(), "Robot config does not specify an hrdf"));
                    }

                    // Builds the robot only to count joints; e.g. a 6-joint log with a 5-joint
                    // HRDF throws here, so the HRDF is not set and the menu is not rebuilt.
                    int count = RobotFactory.create(file).build().getJointCount();
                    if (logContent.getNumJoints() != count) {
                        throw new IllegalArgumentException("The log file contains " + logContent.getNumJoints() +
                                " joints, but the selected HRDF lists " + count + " joints.");
                    }
                    // The HRDF is set before the menu is rebuilt, so the rebuilt hierarchy reads
                    // the new file.
                    logContent.setHrdfFile(file);
                    updateChartMenu();
                } catch (Exception e) {
                    notificationService.showError(e);
                }

            }
        });

        // Custom Viewer
        loadCustomBtn.setOnAction(event -> {
            // Opens the custom viewer for the same log file in its own window, owned by the window
            // that was clicked.
            new CustomLogviewerView(logContent.getFile()).getViewAsync(view -> {
                Stage stage = new Stage();
                stage.getIcons().add(ScopeIcons.scopeIcon);
                stage.setTitle(logContent.getFileName());
                stage.setScene(new Scene(view));
                FxUtil.setOwner(stage, FxUtil.windowOf(event));
            });
        });

        // Model view
        if (!FxUtil.hasGlSupport()) {
            // Hardware doesn't support OpenGL!
            view3dBtn.setDisable(true);
        } else {
            // Disabled only when both sources are missing; e.g. no MobileIO feeds but a valid HRDF
            // leaves the button enabled.
            BooleanBinding disableView3d = Bindings.size(logContent.getMobileIoList()).isEqualTo(0)
                    .and(logContent.hasValidHrdf().not());
            view3dBtn.disableProperty().bind(
                    disableView3d
            );
            // One click can open several windows: a robot view when the HRDF is valid, plus one
            // per MobileIO feed.
            view3dBtn.setOnAction(event -> {
                Window window = FxUtil.windowOf(event);
                if (logContent.hasValidHrdf().get())
                    launchStage(window, createRobotView3d());
                for (MobileIoFeedback feedback : logContent.getMobileIoList())
                    launchStage(window, createMobileIo3d(feedback));
            });
        }

        // Link selected time to the chart
        selectedTime.bindBidirectional(logContent.getChartList().getIndicatorTime());

        // Key Bindings after scene is ready
        FxUtil.onScene(root, this::registerKeyHandler);

    }

    /**
     * Opens a pane in its own window titled with the log file name; closing is wired through
     * EventUtil.bindClose.
     */
    private void launchStage(Window owner, Pane pane) {
        Stage stage = new Stage();
        stage.getIcons().add(ScopeIcons.scopeIcon);
        stage.setTitle(logContent.getFileName());
        // The fourth argument enables the depth buffer, which the 3D scenes need for correct
        // occlusion.
        stage.setScene(new Scene(pane, 700, 450, true));
        FxUtil.setOwner(stage, owner);
        EventUtil.bindClose(stage, stage::close);
    }

    /**
     * Installed on the main scene and on every 3D scene, so playback and stepping work from
     * whichever window has focus. Stepping moves selectedTime by 1, e.g. 3.5 becomes 2.5 or 4.5.
     * Handled events are consumed.
     */
    private void registerKeyHandler(Scene scene) {
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> {
            if (EventUtil.PLAY_PAUSE.match(event)) {
                timer.toggle();
                event.consume();
            } else if (EventUtil.TOGGLE_COMMAND.match(event)) {
                showModelCmd.set(!showModelCmd.get());
                event.consume();
            } else if (EventUtil.STEP_BACK.match(event)) {
                selectedTime.set(selectedTime.get() - 1);
                event.consume();
            } else if (EventUtil.STEP_FORWARD.match(event)) {
                selectedTime.set(selectedTime.get() + 1);
                event.consume();
            }
        });
    }


    /**
     * Builds a 3D scene holding two robot models from the same XML, one posed by feedback and one
     * by command. Feedback and command path lines and CoM axes sit alongside them, with an
     * orientation controller for the base. All of them are repositioned whenever selectedIndex
     * changes.
     */
    private AnchorPane createRobotView3d() {

        ModelScene modelScene = new ModelScene().build();

        ControlMenu controls = modelScene.controls;
        RobotModel model = new RobotModel(logContent.getXmlContent());
        model.gridVisible.bind(modelScene.grid.visibleProperty());
        model.comAxesVisible.bind(controls.toggle("CoM Axes", false));
        model.modelsVisible.bind(controls.toggle("Models", true));

        // Starts from the current shared value; the link keeps this toggle, the key handler and
        // other open robot windows in sync.
        BooleanProperty showCmd = controls.addToggle("Command Overlay", showModelCmd.get(), "ctrl + f");
        FxUtil.link(showCmd, showModelCmd);

        // Second copy of the robot that shows commanded positions; it has no grid or axes of its
        // own and follows the main model's visibility.
        RobotModel commandModel = new RobotModel(logContent.getXmlContent());
        commandModel.gridVisible.set(false);
        commandModel.comAxesVisible.set(false);
        commandModel.modelsVisible.bind(model.modelsVisible);
        commandModel.group.visibleProperty().bind(showCmd);
        HandlerUtils.setStyle(commandModel.group, RobotModel.DEFAULT_STYLE);

        // Feedback and command lines
        XyzLogData data = logContent.getXyzData();
        PointLine feedbackLine = new PointLine(data.xyzPosition, LineColors.FEEDBACK);
        PointLine commandLine = new PointLine(data.xyzPositionCmd, LineColors.COMMAND);
        feedbackLine.visibleProperty().bind(controls.toggle("Fbk Line", true));
        commandLine.visibleProperty().bind(controls.toggle("Cmd Line", true));
        // One toggle drives both lines, so their full-path mode never diverges.
        BooleanProperty fullLine = controls.toggle("Full Line", false);
        feedbackLine.fullPath.bind(fullLine);
        commandLine.fullPath.bind(fullLine);

        // CoM Axes
        Node comAxes = RobotModel.createCoMAxes();
        comAxes.visibleProperty().bind(model.comAxesVisible);

        // Uses its own robot data built from the same XML; baseNode and modelRoot are assigned
        // before the first update call.
        OrientationController orientation = new OrientationController(
                new RobotModelData(RobotFactory.create(logContent.getXmlContent()).build()));
        orientation.baseNode = comAxes;
        orientation.modelRoot = modelScene.modelRoot;

        // Gravity compensation is applied only when a robot config was loaded and the solver
        // yields a value for it.
        logContent.getRobotConfig()
                .flatMap(SparseMatchSolver::getGravComp).ifPresent(orientation::setGravComp);

        orientation.orientBase.bind(controls.toggle("Orient Base", false));
        orientation.offsetBase.bind(controls.toggle("Offset Base", false));
        orientation.update();

        // Animation control
        FxUtil.link(controls.addToggle("Play", timer.running.get(), "ctrl + space"), timer.running);

        modelScene.modelRoot.getChildren().setAll(
                model.group,
                commandModel.group,
                feedbackLine,
                commandLine,
                comAxes
        );

        // Pushes sample idx into every node: line cursors, then per joint the feedback position,
        // commanded position and the orientation quaternion in W, X, Y, Z order. The orientation
        // controller is recomputed once after the loop rather than per joint.
        Runnable update = () -> {
            int idx = selectedIndex.get();
            if (idx < 0) return;

            commandLine.setIndex(idx);
            feedbackLine.setIndex(idx);

            HebiLogFeedback feedback = logContent.getFeedback();
            for (int i = 0; i < feedback.getNumJoints(); i++) {
                model.setPosition(i, feedback.position[i].valueAt(idx));
                commandModel.setPosition(i, feedback.positionCmd[i].valueAt(idx));

                orientation.setPosition(i, feedback.position[i].valueAt(idx));
                orientation.setOrientation(i,
                        feedback.orientationW[i].valueAt(idx),
                        feedback.orientationX[i].valueAt(idx),
                        feedback.orientationY[i].valueAt(idx),
                        feedback.orientationZ[i].valueAt(idx));
            }
            orientation.update();
        };
        // Calling selectedIndex.get() inside update revalidates the binding, which is what lets
        // later invalidations fire this listener again.
        selectedIndex.addListener(observable -> update.run());
        // Initial run so the scene matches the current time before any change.
        update.run();

        // Keys are registered once the scene exists; the layout, setup, focus and prepare steps
        // then configure the finished pane.
        FxUtil.onScene(modelScene, this::registerKeyHandler);
        PaneLayout.layout(modelScene);
        PaneSetup.configure(modelScene);
        PaneFocus.apply(modelScene);
        FxUtil.prepare(modelScene);
        return modelScene;
    }

    /**
     * Builds a 3D scene for one MobileIO feed: a phone model posed by its AR data plus the path it
     * travelled. Both follow selectedIndex the same way the robot view does.
     */
    private AnchorPane createMobileIo3d(MobileIoFeedback feedback) {

        ModelScene modelScene = new ModelScene().build();
        ControlMenu controls = modelScene.controls;

        BooleanProperty showModel = controls.toggle("Model", true);
        ModelNode modelNode = new ModelNode();
        // The phone model arrives through a callback, so its group is added to modelNode and bound
        // to the "Model" toggle only when delivered.
        FxUtil.withGroup(Asset.Iphone::getModel, group -> {
            group.visibleProperty().bind(showModel);
            modelNode.getChildren().add(group);
        });

        // Path
        PointLine pathLine = new PointLine(feedback.arPosition, LineColors.PATH);
        BooleanProperty fullPath = controls.toggle("Full Path", false);
        pathLine.visibleProperty().bind(controls.toggle("Path", true));
        pathLine.fullPath.bind(fullPath);

        FxUtil.link(controls.addToggle("Play", timer.running.get(), "ctrl + space"), timer.running);

        modelScene.modelRoot.getChildren().setAll(
                pathLine,
                modelNode
        );

        Runnable update = () -> {
            int idx = selectedIndex.get();
            if (idx < 0) return;

            pathLine.setIndex(idx);
            // Orientation comes first as four components, then position as x, y, z.
            modelNode.setPose(
                    feedback.arOrientation[0].valueAt(idx),
                    feedback.arOrientation[1].valueAt(idx),
                    feedback.arOrientation[2].valueAt(idx),
                    feedback.arOrientation[3].valueAt(idx),
                    feedback.arPosition[0].valueAt(idx),
                    feedback.arPosition[1].valueAt(idx),
                    feedback.arPosition[2].valueAt(idx)
            );

        };
        selectedIndex.addListener(observable -> update.run());
        update.run();

        FxUtil.onScene(modelScene, this::registerKeyHandler);
        PaneLayout.layout(modelScene);
        PaneSetup.configure(modelScene);
        PaneFocus.apply(modelScene);
        FxUtil.prepare(modelScene);
        return modelScene;
    }

    //-------------------------------------------------
    // Plot menu
    //-------------------------------------------------

    public void updateChartMenu() {

        // Selection is cleared before the items are replaced, so the listener does not act on an
        // item that is being removed.
        plotTree.getSelectionModel().clearSelection();
        // When the list is non-empty, visible row 1 is selected; with the root row shown, that is
        // the first child, and a category there leaves the chart unchanged.
        rootNode.getChildren().setAll(logContent.createChartHierarchy());
        if (rootNode.getChildren().size() > 0)
            plotTree.getSelectionModel().select(1);

        // The table is replaced only when one could be built, so a log without device info keeps
        // the previous table.
        Optional.ofNullable(createInfoTable(logContent.getInfo())).ifPresent(infoTable::set);
    }

    //-------------------------------------------------
    // Info Table
    //-------------------------------------------------

    final SimpleObjectProperty<Parent> infoTable = new SimpleObjectProperty<>();

    /**
     * Returns null for a null or empty array, which updateChartMenu treats as "keep the current
     * table".
     */
    @SuppressWarnings("unchecked")
    TableView<DeviceInfo> createInfoTable(DeviceInfo[] deviceInfo) {
        if (deviceInfo == null || deviceInfo.length == 0)
            return null;

        // The Index column uses list.indexOf, so it shows the 0-based position of the first equal
        // entry.
        ObservableList<DeviceInfo> list = FXCollections.observableArrayList(deviceInfo);
        TableView<DeviceInfo> table = new TableView<>();
        table.getColumns().addAll(
                createColumn("Index", f -> list.indexOf(f)),
                createCategory("Identifier",
                        createColumn("Family", DeviceInfo::getFamily),
                        createColumn("Name", DeviceInfo::getName),
                        createColumn("Serial", d -> d.hardware().getSerial()))
                ,

                createCategory("Gains",
                        createColumn("Strategy", d -> d.gains().getStrategy()))
                ,

                createCategory("Mechanical",
                        createColumn("Type", d -> d.hardware().getMechanicalType()),
                        createColumn("Rev", d -> d.hardware().getMechanicalRev()))
                ,

                createCategory("Electrical",
                        createColumn("Type", d -> d.hardware().getElectricalType()),
                        createColumn("Rev", d -> d.hardware().getElectricalRev()))
                ,

                createCategory("Firmware",
                        createColumn("Type", d -> d.firmware().getType()),
                        createColumn("Rev", d -> d.firmware().getRev()))
                ,

                createCategory("Network",
                        createColumn("Mac", d -> d.network().getMac()),
                        createColumn("IP", d -> d.network().getIpAddress().getHostAddress()),
                        createColumn("Subnet", d -> d.network().getSubnet().getHostAddress()))

        );
        table.setItems(list);

        // Fill all available
        FxUtil.toNode(table);

        // Maximum preferred size lets the table fill the chart pane when shown.
        table.setPrefSize(Double.MAX_VALUE, Double.MAX_VALUE);

        return table;
    }

    /**
     * Group header only; its values come from the nested columns.
     */
    private TableColumn<DeviceInfo, String> createCategory(String name, TableColumn<DeviceInfo, String>... columns) {
        TableColumn<DeviceInfo, String> category = new TableColumn<>(name);
        category.getColumns().setAll(columns);
        return category;
    }

    /**
     * Every value is shown via String.valueOf, so a null result displays as the text "null".
     */
    private TableColumn<DeviceInfo, String> createColumn(String name, Function<DeviceInfo, Object> getter) {
        TableColumn<DeviceInfo, String> column = new TableColumn<>(name);
        column.setCellValueFactory(features -> new SimpleStringProperty(
                String.valueOf(getter.apply(features.getValue()))));
        return column;
    }

    //-------------------------------------------------
    // Static helper to style treecell
    //-------------------------------------------------

    public static <T> TreeCell<NamedChart> createStyledCell(TreeView<NamedChart> plotTree) {
        return new ChartTreeCell();
    }

}
