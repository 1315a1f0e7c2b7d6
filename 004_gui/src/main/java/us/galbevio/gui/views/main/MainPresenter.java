package us.galbevio.gui.views.main;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.Tab;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.util.StringConverter;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.controlsfx.control.TaskProgressView;

import us.galbevio.gui.c;
import us.galbevio.gui.lib.a;
import us.galbevio.gui.lib.h;
import us.galbevio.gui.lib.mf;
import us.galbevio.gui.lib.mh;
import us.galbevio.gui.lib.nv;
import us.galbevio.gui.lib.of;
import us.galbevio.gui.lib.op;
import us.galbevio.gui.lib.qq;
import us.galbevio.gui.lib.qs;
import us.galbevio.gui.lib.qt;
import us.galbevio.gui.lib.qv;
import us.galbevio.gui.lib.qx;
import us.galbevio.gui.lib.qy;
import us.galbevio.gui.lib.qz;
import us.galbevio.gui.lib.ra;
import us.galbevio.gui.lib.rd;
import us.galbevio.gui.lib.re;
import us.galbevio.gui.lib.rg;
import us.galbevio.gui.lib.rh;
import us.galbevio.gui.lib.rn;
import us.galbevio.gui.lib.ro;
import us.galbevio.gui.lib.rp;
import us.galbevio.gui.lib.rv;
import us.galbevio.gui.lib.sa;
import us.galbevio.gui.lib.sg;
import us.galbevio.gui.lib.sp;
import us.galbevio.gui.lib.sq;
import us.galbevio.gui.lib.sr;
import us.galbevio.gui.lib.tw;
import us.galbevio.gui.lib.uy;
import us.galbevio.gui.views.main.gains.GainsView;

public class MainPresenter {

    // ------------- Injected FXML Elements -------------

    @FXML
    private TreeView<rg> moduleTree;

    @FXML
    private TaskProgressView<Task<Boolean>> taskProgressView;

    @FXML
    private ChoiceBox<nv> strategyChoiceBox;

    @FXML
    private Slider velocitySlider;

    @FXML
    private Slider fbkFrequencySlider;

    @FXML
    private CheckBox fbkFrequencyEnabledCheckbox;

    @FXML
    private Label fbkFrequencyLabel;

    @FXML
    private Slider infoFrequencySlider;

    @FXML
    private CheckBox infoFrequencyEnabledCheckbox;

    @FXML
    private Label infoFrequencyLabel;

    @FXML
    private TextField ethGateway;

    @FXML
    private Label ambientTemp;

    @FXML
    private Button calibratePositionButton;

    @FXML
    private Button calibrateTorqueButton;

    @FXML
    private Button calibrateZeroCurrentButton;

    @FXML
    private Button calibrateSetPositionButton;

    @FXML
    private Button calibrateSetTorqueButton;

    @FXML
    private Button plotGyrosButton;

    @FXML
    private TextField hwSerial;

    @FXML
    private Button eraseApplicationButton;

    @FXML
    private Label windingTemp;

    @FXML
    private Button plotAccelsButton;

    @FXML
    private CheckBox torqueEnabledCheckbox;

    @FXML
    private Button plotTorqueButton;

    @FXML
    private ImageView hardwareImage;

    @FXML
    private TextField ethProximal;

    @FXML
    private TextField ethMacAddress;

    @FXML
    private Button closePlotsButton;

    @FXML
    private Slider torqueSlider;

    @FXML
    private Button plotVelocityButton;

    @FXML
    private Button plotVoltageButton;

    @FXML
    private Button plotLatencyButton;

    @FXML
    private Button plotPacketLossButton;

    @FXML
    private TextField fwRevision;

    @FXML
    private Button plotPwmButton;

    @FXML
    private Button plotTemperatureButton;

    @FXML
    private Button programApplicationButton;

    @FXML
    private Label uptimeLabel;

    @FXML
    private CheckBox velocityEnabledCheckbox;

    @FXML
    private TextField ethNetmask;

    @FXML
    private TextField hwType;

    @FXML
    private TextField hwEceType;

    @FXML
    private TextField hwEceRevision;

    @FXML
    private Slider positionSlider;

    @FXML
    private Circle ledCircle;

    @FXML
    private TextField ethIpAddress;

    @FXML
    private TextField ethIdentifier;

    @FXML
    private Label velocityUnitLabel;

    @FXML
    private TextField fwType;

    @FXML
    private CheckBox positionEnabledCheckbox;

    @FXML
    private TextField ethDistal;

    @FXML
    private Label positionUnitLabel;

    @FXML
    private Label strategyLabel;

    @FXML
    private TextField fwMode;

    @FXML
    private Label torqueUnitLabel;

    @FXML
    private Button plotPositionButton;

    @FXML
    private Button plotCurrentButton;

    @FXML
    private Button eraseDatabaseButton;

    @FXML
    private TextField hwRevision;

    @FXML
    private Button setStrategyButton;

    @FXML
    private Tab gainTab;


    // ------------- Injection -------------

    boolean calibratePositionAck = false;
    boolean calibrateTorqueAck = false;

    @Inject
    ro lookupService;

    @Inject
    public rv hierarchicalModuleTree;

    @Inject
    rn commandService;
    op command;

    @Inject
    sa plottingService;

    @Inject
    rh bootloaderService;

    @Inject
    rp moduleSelector;

    // ------------- Events -------------

    @FXML
    void plotVelocity(ActionEvent event) {
        plottingService.a(moduleSelector.getSelectedModule(), sg.Velocity);
    }

    @FXML
    void plotPosition(ActionEvent event) {
        plottingService.a(moduleSelector.getSelectedModule(), sg.Position);
    }

    @FXML
    void plotVoltage(ActionEvent event) {
        plottingService.a(moduleSelector.getSelectedModule(), sg.Voltage);
    }

    @FXML
    void plotLatency(ActionEvent event) {
        plottingService.a(moduleSelector.getSelectedModule(), sg.Latency);
    }

    @FXML
    void plotTemperature(ActionEvent event) {
        plottingService.a(moduleSelector.getSelectedModule(), sg.Temperature);
    }

    @FXML
    void plotGyros(ActionEvent event) {
        plottingService.a(moduleSelector.getSelectedModule(), sg.Gyros);
    }

    @FXML
    void plotTorque(ActionEvent event) {
        plottingService.a(moduleSelector.getSelectedModule(), sg.Torque);
    }

    @FXML
    void plotCurrent(ActionEvent event) {
        plottingService.a(moduleSelector.getSelectedModule(), sg.Current);
    }

    @FXML
    void plotAccels(ActionEvent event) {
        plottingService.a(moduleSelector.getSelectedModule(), sg.Accelerometers);
    }

    @FXML
    void closePlots(ActionEvent event) {
        plottingService.a();
    }

    @FXML
    void plotPacketLoss(ActionEvent event) {
        plottingService.a(moduleSelector.getSelectedModule(), sg.PacketLoss);
    }

    @FXML
    void plotPwm(ActionEvent event) {
        plottingService.a(moduleSelector.getSelectedModule(), sg.Pwm);
    }

    @FXML
    void setControlStrategy(ActionEvent event) {
        final nv strategy = strategyChoiceBox.getValue();
        // Null, the "no change" entry, and NONE are never sent.
        if (strategy == null || strategy == nv.NONE) return;
        moduleSelector.getSelectedModule()
                .map(rg::a)
                .ifPresent(addr -> {
                    // The command object is shared between all handlers, so each send clears it
                    // first.
                    command.a_4();
                    command.a_5.a(strategy);
                    commandService.a(addr, command);
                });
    }


    @FXML
    void eraseApplication(ActionEvent event) {
        bootloaderService.erasePartition(moduleSelector.getSelectedModule(), uy.APPLICATION);
    }

    @FXML
    void programApplication(ActionEvent event) {
        bootloaderService.programApplication(moduleSelector.getSelectedModule(), programApplicationButton.getScene().getWindow());
    }

    @FXML
    void eraseDatabase(ActionEvent event) {
        bootloaderService.erasePartition(moduleSelector.getSelectedModule(), uy.DATABASE);
    }

    @FXML
    void calibrateZeroCurrent(ActionEvent event) {
        moduleSelector.getSelectedModule()
                .map(rg::a)
                .ifPresent(addr -> {
                    command.a_4();
                    command.a_2.a_8()
                            .a_3()
                            .c();
                    commandService.a(addr, command);
                });
    }

    @FXML
    void calibratePosition(ActionEvent event) {
        // The warning dialog is shown only until the user first confirms. After that the flag
        // stays true for the life of this presenter.
        if (!calibratePositionAck) {
            calibratePositionAck = showFactoryCalibrationAlert();
            if (!calibratePositionAck) return;
        }

        moduleSelector.getSelectedModule()
                .map(rg::a)
                .ifPresent(addr -> {
                    command.a_4();
                    command.a_2.a_8()
                            .a_3()
                            .a_3();
                    commandService.a(addr, command);
                });
    }

    @FXML
    void calibrateTorque(ActionEvent event) {
        // This has the same one-time confirmation as position calibration, tracked by its own
        // flag.
        if (!calibrateTorqueAck) {
            calibrateTorqueAck = showFactoryCalibrationAlert();
            if (!calibrateTorqueAck) return;
        }

        moduleSelector.getSelectedModule()
                .map(rg::a)
                .ifPresent(addr -> {
                    command.a_4();
                    command.a_2.a_8()
                            .a_3()
                            .b_2();
                    commandService.a(addr, command);
                });
    }

    private static boolean showFactoryCalibrationAlert() {
        Alert warning = new Alert(Alert.AlertType.WARNING, "Devices get shipped with factory calibration. " +
                "Performing this action may require a factory reset. Do you want to continue?", ButtonType.YES, ButtonType.NO);
        Optional<ButtonType> action = warning.showAndWait();
        // Closing the dialog without choosing counts as a refusal.
        return action.isPresent() && action.get() == ButtonType.YES;
    }

    @FXML
    void calibrateSetPosition(ActionEvent event) {
        moduleSelector.getSelectedModule()
                .map(rg::a)
                .ifPresent(addr -> {
                    command.a_4();
                    tw trigger = command.a_2.a_8()
                            .a_3();
                    // Each field that is set also sets its bit in b: bit 3 for a_3 and bit 4 for
                    // a_4. A value assigned without its bit would not be marked as set.
                    trigger.a_3 = true;
                    trigger.b |= (1 << 3);
                    trigger.a_4 = 0;
                    trigger.b |= (1 << 4);
                    commandService.a(addr, command);
                });
    }

    @FXML
    void calibrateSetTorque(ActionEvent event) {
        moduleSelector.getSelectedModule()
                .map(rg::a)
                .ifPresent(addr -> {
                    command.a_4();
                    tw trigger = command.a_2.a_8()
                            .a_3();
                    // This follows the same field-and-bit pairing as the set-position handler,
                    // using bits 5 and 6 for b_2 and b_3.
                    trigger.b_2 = true;
                    trigger.b |= (1 << 5);
                    trigger.b_3 = 0;
                    trigger.b |= (1 << 6);
                    commandService.a(addr, command);
                });
    }


    // ------------- UI Elements -------------

    BooleanBinding hasTasks;

    // ID List
    final ObservableList<qs> distalIdsList = FXCollections.observableArrayList();
    final ObservableList<qs> distalIdsNoEmpty = distalIdsList
            .filtered(id -> !qs.a_4.equals(id));
    final StringBinding distalIdText = Bindings.createStringBinding(
            () -> new h(",")
                .a(new StringBuilder(), distalIdsNoEmpty.iterator())
                .toString(), distalIdsNoEmpty);

    // Converter for Slider labels
    final StringConverter<Double> frequencylabelFormatter = new sr(this);

    @FXML
    void initialize() {
        assert velocitySlider != null : "fx:id=\"velocitySlider\" was not injected: check your FXML file 'main.fxml'.";
        assert ethGateway != null : "fx:id=\"ethGateway\" was not injected: check your FXML file 'main.fxml'.";
        assert ambientTemp != null : "fx:id=\"ambientTemp\" was not injected: check your FXML file 'main.fxml'.";
        assert calibratePositionButton != null : "fx:id=\"calibratePositionButton\" was not injected: check your FXML file 'main.fxml'.";
        assert plotGyrosButton != null : "fx:id=\"plotGyrosButton\" was not injected: check your FXML file 'main.fxml'.";
        assert hwSerial != null : "fx:id=\"hwSerial\" was not injected: check your FXML file 'main.fxml'.";
        assert moduleTree != null : "fx:id=\"moduleTree\" was not injected: check your FXML file 'main.fxml'.";
        assert eraseApplicationButton != null : "fx:id=\"eraseApplicationButton\" was not injected: check your FXML file 'main.fxml'.";
        assert infoFrequencyLabel != null : "fx:id=\"infoFrequencyLabel\" was not injected: check your FXML file 'main.fxml'.";
        assert windingTemp != null : "fx:id=\"windingTemp\" was not injected: check your FXML file 'main.fxml'.";
        assert plotLatencyButton != null : "fx:id=\"plotLatencyButton\" was not injected: check your FXML file 'main.fxml'.";
        assert plotAccelsButton != null : "fx:id=\"plotAccelsButton\" was not injected: check your FXML file 'main.fxml'.";
        assert torqueEnabledCheckbox != null : "fx:id=\"torqueEnabledCheckbox\" was not injected: check your FXML file 'main.fxml'.";
        assert plotTorqueButton != null : "fx:id=\"plotTorqueButton\" was not injected: check your FXML file 'main.fxml'.";
        assert hardwareImage != null : "fx:id=\"hardwareImage\" was not injected: check your FXML file 'main.fxml'.";
        assert strategyLabel != null : "fx:id=\"strategyLabel\" was not injected: check your FXML file 'main.fxml'.";
        assert ethProximal != null : "fx:id=\"ethProximal\" was not injected: check your FXML file 'main.fxml'.";
        assert ethMacAddress != null : "fx:id=\"ethMacAddress\" was not injected: check your FXML file 'main.fxml'.";
        assert closePlotsButton != null : "fx:id=\"closePlotsButton\" was not injected: check your FXML file 'main.fxml'.";
        assert torqueSlider != null : "fx:id=\"torqueSlider\" was not injected: check your FXML file 'main.fxml'.";
        assert plotVelocityButton != null : "fx:id=\"plotVelocityButton\" was not injected: check your FXML file 'main.fxml'.";
        assert plotVoltageButton != null : "fx:id=\"plotVoltageButton\" was not injected: check your FXML file 'main.fxml'.";
        assert fbkFrequencySlider != null : "fx:id=\"fbkFrequencySlider\" was not injected: check your FXML file 'main.fxml'.";
        assert fwRevision != null : "fx:id=\"fwRevision\" was not injected: check your FXML file 'main.fxml'.";
        assert plotPwmButton != null : "fx:id=\"plotPwmButton\" was not injected: check your FXML file 'main.fxml'.";
        assert taskProgressView != null : "fx:id=\"taskProgressView\" was not injected: check your FXML file 'main.fxml'.";
        assert plotTemperatureButton != null : "fx:id=\"plotTemperatureButton\" was not injected: check your FXML file 'main.fxml'.";
        assert programApplicationButton != null : "fx:id=\"programApplicationButton\" was not injected: check your FXML file 'main.fxml'.";
        assert uptimeLabel != null : "fx:id=\"uptimeLabel\" was not injected: check your FXML file 'main.fxml'.";
        assert velocityEnabledCheckbox != null : "fx:id=\"velocityEnabledCheckbox\" was not injected: check your FXML file 'main.fxml'.";
        assert plotPacketLossButton != null : "fx:id=\"plotPacketLossButton\" was not injected: check your FXML file 'main.fxml'.";
        assert ethNetmask != null : "fx:id=\"ethNetmask\" was not injected: check your FXML file 'main.fxml'.";
        assert infoFrequencySlider != null : "fx:id=\"infoFrequencySlider\" was not injected: check your FXML file 'main.fxml'.";
        assert fbkFrequencyEnabledCheckbox != null : "fx:id=\"fbkFrequencyEnabledCheckbox\" was not injected: check your FXML file 'main.fxml'.";
        assert hwType != null : "fx:id=\"hwType\" was not injected: check your FXML file 'main.fxml'.";
        assert positionSlider != null : "fx:id=\"positionSlider\" was not injected: check your FXML file 'main.fxml'.";
        assert setStrategyButton != null : "fx:id=\"setStrategyButton\" was not injected: check your FXML file 'main.fxml'.";
        assert ledCircle != null : "fx:id=\"ledCircle\" was not injected: check your FXML file 'main.fxml'.";
        assert ethIpAddress != null : "fx:id=\"ethIpAddress\" was not injected: check your FXML file 'main.fxml'.";
        assert ethIdentifier != null : "fx:id=\"ethIdentifier\" was not injected: check your FXML file 'main.fxml'.";
        assert infoFrequencyEnabledCheckbox != null : "fx:id=\"infoFrequencyEnabledCheckbox\" was not injected: check your FXML file 'main.fxml'.";
        assert velocityUnitLabel != null : "fx:id=\"velocityUnitLabel\" was not injected: check your FXML file 'main.fxml'.";
        assert fwType != null : "fx:id=\"fwType\" was not injected: check your FXML file 'main.fxml'.";
        assert positionEnabledCheckbox != null : "fx:id=\"positionEnabledCheckbox\" was not injected: check your FXML file 'main.fxml'.";
        assert hwEceRevision != null : "fx:id=\"hwEceRevision\" was not injected: check your FXML file 'main.fxml'.";
        assert ethDistal != null : "fx:id=\"ethDistal\" was not injected: check your FXML file 'main.fxml'.";
        assert calibrateZeroCurrentButton != null : "fx:id=\"calibrateZeroCurrentButton\" was not injected: check your FXML file 'main.fxml'.";
        assert positionUnitLabel != null : "fx:id=\"positionUnitLabel\" was not injected: check your FXML file 'main.fxml'.";
        assert fwMode != null : "fx:id=\"fwMode\" was not injected: check your FXML file 'main.fxml'.";
        assert torqueUnitLabel != null : "fx:id=\"torqueUnitLabel\" was not injected: check your FXML file 'main.fxml'.";
        assert strategyChoiceBox != null : "fx:id=\"strategyChoiceBox\" was not injected: check your FXML file 'main.fxml'.";
        assert plotPositionButton != null : "fx:id=\"plotPositionButton\" was not injected: check your FXML file 'main.fxml'.";
        assert fbkFrequencyLabel != null : "fx:id=\"fbkFrequencyLabel\" was not injected: check your FXML file 'main.fxml'.";
        assert plotCurrentButton != null : "fx:id=\"plotCurrentButton\" was not injected: check your FXML file 'main.fxml'.";
        assert eraseDatabaseButton != null : "fx:id=\"eraseDatabaseButton\" was not injected: check your FXML file 'main.fxml'.";
        assert hwRevision != null : "fx:id=\"hwRevision\" was not injected: check your FXML file 'main.fxml'.";
        assert hwEceType != null : "fx:id=\"hwEceType\" was not injected: check your FXML file 'main.fxml'.";

        // Setup tabs
        try {
            // The gains view loads asynchronously, and a failure there is only logged so the rest
            // of the main view still starts.
            new GainsView().getViewAsync(n -> {
                gainTab.setContent(n);
                gainTab.getTabPane().getTabs().remove(null);
            });
        } catch (Throwable t) {
            t.printStackTrace(System.err);
        }

        // Global states
        hasTasks = Bindings.createBooleanBinding(
                () -> !taskProgressView.getTasks().isEmpty(),
                taskProgressView.getTasks()
        );

        // Update global task list visibility
        taskProgressView.visibleProperty().bind(hasTasks);

        // Update module binding on tree view selection changes
        moduleSelector.bind(moduleTree.getSelectionModel().selectedItemProperty());
        moduleSelector.selectedModuleProperty().addListener(new sp(this));

        // Close plots button state follows the plotting service
        closePlotsButton.disableProperty().bind(plottingService.a_6.not());

        // Observe command sliders and send command updates
        positionSlider.valueProperty().addListener((observable) -> sendCommands());
        velocitySlider.valueProperty().addListener((observable) -> sendCommands());
        torqueSlider.valueProperty().addListener((observable) -> sendCommands());
        // When the checkbox is cleared and the slider is not already at 0, resetting the slider
        // fires the value listener, and that listener sends the command. Sending here as well
        // would duplicate it.
        positionEnabledCheckbox.selectedProperty().addListener((observable, oldVal, newVal) -> {
            if (!newVal && positionSlider.getValue() != 0.0)
                positionSlider.setValue(0.0);
            else
                sendCommands();
        });
        // This follows the same rule as position: an unchecked, non-zero slider is zeroed, and the
        // value listener does the send.
        velocityEnabledCheckbox.selectedProperty().addListener((observable, oldVal, newVal) -> {
            if (!newVal && velocitySlider.getValue() != 0.0)
                velocitySlider.setValue(0.0);
            else
                sendCommands();
        });
        // This follows the same rule as position: an unchecked, non-zero slider is zeroed, and the
        // value listener does the send.
        torqueEnabledCheckbox.selectedProperty().addListener((observable, oldVal, newVal) -> {
            if (!newVal && torqueSlider.getValue() != 0.0)
                torqueSlider.setValue(0.0);
            else
                sendCommands();
        });

        // Initialize strategy ChoiceBox
        final List<nv> strategies = a.a(nv.values()).stream()
                .filter(strategy -> strategy != nv.NONE)
                .collect(Collectors.toList());
        // The null entry must stay first. Selecting it makes selectedItem null, which disables
        // setStrategyButton.
        strategyChoiceBox.getItems().add(null); // null represents no change
        strategyChoiceBox.getItems().addAll(strategies);
        setStrategyButton.disableProperty().bind(
                strategyChoiceBox.disableProperty()
                        .or(strategyChoiceBox.getSelectionModel().selectedItemProperty().isNull()));
        strategyLabel.visibleProperty().bind(strategyChoiceBox.disableProperty().not());

        // This runs last, because it depends on hasTasks and on the frequency label formatter
        // fields already being set up.
        initializeInjected();
    }

    public void initializeInjected() {
        assert lookupService != null;

        // Bind module tree
        moduleTree.setRoot(hierarchicalModuleTree.getModuleTree());
        moduleTree.setShowRoot(false);
        moduleTree.setCellFactory(qt.a(commandService, lookupService));

        // React to changes of the module roots
        hierarchicalModuleTree.getModuleTree().getChildren().addListener(new sq(this));

        // Monitor bootloader progress
        bootloaderService.setTaskList(taskProgressView.getTasks());

        // Frequency Control sliders
        final DoubleBinding fbkFrequencyHz = Bindings.createDoubleBinding(
                () -> sliderToHz(
                        fbkFrequencyEnabledCheckbox.isSelected(),
                        fbkFrequencySlider.getValue()),
                fbkFrequencyEnabledCheckbox.selectedProperty(),
                fbkFrequencySlider.valueProperty());
        fbkFrequencySlider.disableProperty().bind(fbkFrequencyEnabledCheckbox.selectedProperty().not());
        fbkFrequencyLabel.textProperty().bind(fbkFrequencyHz.asString("%.1f Hz"));
        fbkFrequencySlider.setLabelFormatter(frequencylabelFormatter);
        final DoubleBinding infoFrequencyHz = Bindings.createDoubleBinding(
                () -> sliderToHz(
                        infoFrequencyEnabledCheckbox.isSelected(),
                        infoFrequencySlider.getValue()),
                infoFrequencyEnabledCheckbox.selectedProperty(),
                infoFrequencySlider.valueProperty());
        infoFrequencySlider.disableProperty().bind(infoFrequencyEnabledCheckbox.selectedProperty().not());
        infoFrequencyLabel.textProperty().bind(infoFrequencyHz.asString("%.1f Hz"));
        infoFrequencySlider.setLabelFormatter(frequencylabelFormatter);
        // The slider is set only after the frequency binding exists, so the label and the bound
        // rate pick up the initial 50 Hz straight away.
        fbkFrequencySlider.setValue(hzToSlider(50));

        // Bind control frequencies
        plottingService.a_5.bind(fbkFrequencyHz);
        // The info slider starts at 10 Hz, which is a slider value of -1.0, before the lookup
        // frequency is bound to it.
        infoFrequencySlider.setValue(hzToSlider(10));
        lookupService.frequencyProperty().bind(infoFrequencyHz);

    }

    /**
     * Every binding is rebound to the new entry's state, so controls from a previous module do not
     * keep following it. A null entry leaves the current bindings in place.
     */
    public final void bindToModule(final rg entry) {
        if (entry == null) {
            System.out.println("can't bind to null module");
            return;
        }

        // References to components
        final ra state = entry.a_4;
        final qx firmware = state.a_5;
        final qz hardware = state.a_7;
        final re ethernet = state.a_11;
        final qv telemetry = state.a;
        final rd led = state.a_10;
        final qy control = state.a_6;

        // Hardware image
        ObjectBinding<Image> imgBinding = Bindings.createObjectBinding(
                () -> {
                    // The hardware type selects the image, and the "LOGO" image is used when no
                    // image matches.
                    final Image ret = c.a(hardware.d.get());
                    if (ret != null) return ret;
                    return c.a("LOGO");
                },
                hardware.d);
        hardwareImage.imageProperty().bind(imgBinding);

        // Firmware & Hardware info
        hwType.visibleProperty().bind(hardware.d.isNotEmpty());
        hwType.textProperty().bind(hardware.d);
        hwRevision.visibleProperty().bind(hardware.c.isNotEmpty());
        hwRevision.textProperty().bind(hardware.c);
        hwEceType.visibleProperty().bind(hardware.b.isNotEmpty());
        hwEceType.textProperty().bind(hardware.b);
        hwEceRevision.visibleProperty().bind(hardware.a.isNotEmpty());
        hwEceRevision.textProperty().bind(hardware.a);
        hwSerial.visibleProperty().bind(hardware.e.isNotEmpty());
        hwSerial.textProperty().bind(hardware.e);
        fwType.visibleProperty().bind(firmware.b.isNotEmpty());
        fwType.textProperty().bind(firmware.b);
        fwRevision.visibleProperty().bind(firmware.a_3.isNotEmpty());
        fwRevision.textProperty().bind(firmware.a_3);
        fwMode.visibleProperty().bind(firmware.a.isNotEqualTo(of.Unknown));
        fwMode.textProperty().bind(firmware.a.asString());

        // Network info
        ethMacAddress.visibleProperty().bind(ethernet.c.isNotEqualTo(mh.a_2));
        ethMacAddress.textProperty().bind(ethernet.c.asString());
        ethIpAddress.visibleProperty().bind(ethernet.a.isNotEqualTo(mf.a_2));
        ethIpAddress.textProperty().bind(ethernet.a.asString());
        ethNetmask.visibleProperty().bind(ethernet.e.isNotEqualTo(mf.a_2));
        ethNetmask.textProperty().bind(ethernet.e.asString());
        ethGateway.visibleProperty().bind(ethernet.b.isNotEqualTo(mf.a_2));
        ethGateway.textProperty().bind(ethernet.b.asString());
        ethIdentifier.visibleProperty().bind(state.a_13.isNotEqualTo(qs.a_4));
        ethIdentifier.textProperty().bind(state.a_13.asString());
        ethProximal.visibleProperty().bind(ethernet.d.isNotEqualTo(qs.a_4));
        ethProximal.textProperty().bind(ethernet.d.asString());
        // The distal id list is filled here, and ethDistal shows it joined with commas after the
        // qs.a_4 entries are filtered out.
        ethernet.a(distalIdsList);
        ethDistal.textProperty().bind(distalIdText);

        // Button states
        plotPositionButton.disableProperty().bind(telemetry.e_2.not());
        plotVelocityButton.disableProperty().bind(telemetry.h_2.not());
        plotTorqueButton.disableProperty().bind(telemetry.g_2.not());
        plotAccelsButton.disableProperty().bind(telemetry.a_3.not());
        plotGyrosButton.disableProperty().bind(telemetry.c_2.not());
        plotTemperatureButton.disableProperty().bind(telemetry.b_2.not());
        plotVoltageButton.disableProperty().bind(telemetry.i_2.not());
        plotCurrentButton.disableProperty().bind(telemetry.d_2.not());
        plotPwmButton.disableProperty().bind(telemetry.f_2.not());
        // Latency and packet loss cannot be plotted while b_2 is 0.
        plotLatencyButton.disableProperty().bind(state.b_2.isEqualTo(0));
        plotPacketLossButton.disableProperty().bind(state.b_2.isEqualTo(0));

        // Temperature indicators
        ambientTemp.visibleProperty().bind(telemetry.b_2);
        ambientTemp.textProperty().bind(telemetry.e.asString("%.1f\u00B0C"));
        windingTemp.visibleProperty().bind(telemetry.j_2);
        windingTemp.textProperty().bind(telemetry.y_2.asString("%.1f\u00B0C"));

        // Uptime indicator
        StringBuilder uptimeBuilder = new StringBuilder(20);
        StringBinding uptimeBinding = Bindings.createStringBinding(
                () -> {
                    uptimeBuilder.setLength(0);
                    qq.a(state.a_8.get(), uptimeBuilder);
                    return uptimeBuilder.toString();
                },
                state.a_8
        );
        uptimeLabel.textProperty().bind(uptimeBinding);
        uptimeLabel.visibleProperty().bind(state.a_8.isNotEqualTo(0));

        // LED indicator
        ObjectBinding<Color> ledColor = Bindings.createObjectBinding(
                () -> {
                    // When a_3 is false the LED is shown as black regardless of its colour.
                    // Channels arrive as 0-255 and are scaled to 0-1, so 255 becomes 1.0.
                    if (!led.a_3.get()) return Color.BLACK;
                    double r = led.c.get() / 255.0;
                    double g = led.b.get() / 255.0;
                    double b = led.a.get() / 255.0;
                    return Color.color(r, g, b, 1.0);
                },
                led.c,
                led.b,
                led.a);
        ledCircle.fillProperty().bind(ledColor);

        // Module interaction buttons
        final BooleanBinding moduleBusy = entry.a_6;
        final BooleanBinding moduleCalibrating = entry.b;
        // Flashing and erasing stay disabled while the module is busy or while any bootloader task
        // is still listed.
        programApplicationButton.disableProperty().bind(moduleBusy.or(hasTasks));
        eraseApplicationButton.disableProperty().bind(moduleBusy.or(hasTasks));
        eraseDatabaseButton.disableProperty().bind(moduleBusy.or(hasTasks));
        calibrateZeroCurrentButton.disableProperty().bind(moduleCalibrating);
        calibrateSetPositionButton.disableProperty().bind(moduleCalibrating);
        calibrateSetTorqueButton.disableProperty().bind(moduleCalibrating);
        calibratePositionButton.disableProperty().bind(moduleCalibrating);
        calibrateTorqueButton.disableProperty().bind(moduleCalibrating);

        // Command panel
        final BooleanBinding commandSupported = telemetry.b_3.not(); // copy & negate to make UI disable controls
        positionEnabledCheckbox.disableProperty().bind(commandSupported);
        positionSlider.disableProperty().bind(positionEnabledCheckbox.selectedProperty().not().or(commandSupported));
        positionUnitLabel.textProperty().bind(positionSlider.valueProperty().asString("%.1f rad"));
        final BooleanBinding velocitySupported = telemetry.e_3.not(); // copy & negate to make UI disable controls
        velocityEnabledCheckbox.disableProperty().bind(velocitySupported);
        velocitySlider.disableProperty().bind(velocityEnabledCheckbox.selectedProperty().not().or(velocitySupported));
        velocityUnitLabel.textProperty().bind(velocitySlider.valueProperty().asString("%.2f rad/s"));
        final BooleanBinding torqueSupported = telemetry.d_3.not(); // copy & negate to make UI disable controls
        torqueEnabledCheckbox.disableProperty().bind(torqueSupported);
        torqueSlider.disableProperty().bind(torqueEnabledCheckbox.selectedProperty().not().or(torqueSupported));
        torqueUnitLabel.textProperty().bind(torqueSlider.valueProperty().asString("%.2f Nm"));

        // Slider ranges
        bindSliderRange(positionSlider, control.j, control.h, Math.PI, 10 * Math.PI);
        bindSliderRange(velocitySlider, control.J, control.H, 1, 20);
        bindSliderRange(torqueSlider, control.w, control.u, 1, 100);

        // Control strategy label
        ObjectBinding<String> nameBinding = Bindings.createObjectBinding(control::a, control.a);
        // The strategy picker and label are hidden or disabled when the module reports NONE.
        strategyChoiceBox.disableProperty().bind(control.a.isEqualTo(nv.NONE));
        strategyLabel.textProperty().bind(nameBinding.asString());

    }

    /**
     * Each slider limit falls back to plus or minus unityValue when it is unset, and is clamped to
     * plus or minus ifInvalidValue. For example, for position with both limits at 0, the range
     * becomes -pi..pi and each tick step is 2pi/4.
     */
    private void bindSliderRange(final Slider slider,
                                 final ReadOnlyDoubleProperty minimum,
                                 final ReadOnlyDoubleProperty maximum,
                                 final double unityValue,
                                 final double ifInvalidValue) {

        // Min / max may be zero or NaN, and the UI should still show something. This makes them default to -unityValue / unityValue
        final DoubleBinding minValue = createDefaultableBinding(minimum, -unityValue, -ifInvalidValue, ifInvalidValue);
        final DoubleBinding maxValue = createDefaultableBinding(maximum, unityValue, -ifInvalidValue, ifInvalidValue);

        // Tick marks derived from limits
        final DoubleBinding tickSize = maxValue.subtract(minValue);

        // Max is bound before min. If the new min were above the old max, the Slider would adjust
        // its value against a stale bound.
        slider.maxProperty().bind(maxValue);
        slider.minProperty().bind(minValue);

        // Tick sizes derived from limits
        slider.blockIncrementProperty().bind(tickSize.divide(200));
        slider.majorTickUnitProperty().bind(tickSize.divide(4));
        slider.setMinorTickCount(3);
    }

    /**
     * This returns defaultValue when the source is 0 or NaN, and otherwise clamps the source into
     * [min, max]. For example, with defaultValue 1, min -20 and max 20, a source of 0 gives 1, 35
     * gives 20, and -3 gives -3.
     */
    private DoubleBinding createDefaultableBinding(final ReadOnlyDoubleProperty value,
                                                   final double defaultValue,
                                                   final double min, final double max) {
        // The default must itself lie within [min, max], and min must not exceed max. Otherwise a
        // zero or NaN limit could yield a value outside the clamp range.
        a.a(defaultValue >= min
                && defaultValue <= max
                && min <= max,
                "unexpected range");

        return Bindings.createDoubleBinding(() -> {
            double currentValue = value.get();
            // Zero is treated the same as NaN, so a real limit of exactly 0 is replaced by the
            // default.
            if (currentValue == 0 || Double.isNaN(currentValue))
                return defaultValue;
            else if (currentValue < min)
                return min;
            else if (currentValue > max)
                return max;
            else
                return currentValue;
        }, value);
    }

    /**
     * An axis whose slider is disabled or unchecked is sent as NaN rather than 0. Leaving it NaN
     * is what keeps that axis out of the command.
     */
    private void sendCommands() {
        moduleSelector.getSelectedModule()
                .map(rg::a)
                .ifPresent(addr -> {

                    // These values stay NaN unless the matching control is both enabled and
                    // checked.
                    double position = Double.NaN;
                    double velocity = Double.NaN;
                    double effort = Double.NaN;
                    if (!positionSlider.isDisabled() && positionEnabledCheckbox.isSelected())
                        position = positionSlider.getValue();
                    if (!velocitySlider.isDisabled() && velocityEnabledCheckbox.isSelected())
                        velocity = velocitySlider.getValue();
                    if (!torqueSlider.isDisabled() && torqueEnabledCheckbox.isSelected())
                        effort = torqueSlider.getValue();

                    // The shared command object is reset before each send, so no field from an
                    // earlier button or slider command goes out again.
                    command.a_4();
                    command.a_4
                            .a(position)
                            .b(velocity)
                            .c(effort);

                    commandService.a(addr, command);
                });
    }

    /**
     * Slider positions are on a negative log10 scale, so a higher frequency sits further left. For
     * example, 50 Hz maps to about -1.70 and 10 Hz maps to -1.0.
     */
    public final double hzToSlider(final double frequency) {
        return -Math.log10(frequency);
    }

    /**
     * This is the inverse of hzToSlider. For example, a slider value of -1.0 gives 10 Hz. When the
     * checkbox is cleared the rate is 0, which is what the bound consumers receive.
     */
    public final double sliderToHz(final boolean enabled, final double frequency) {
        return enabled ? Math.pow(10, -frequency) : 0;
    }

    @PostConstruct
    public void postConstruct() {
        // The shared command object is created after injection, so every handler that sends must
        // run after postConstruct.
        command = new op();
    }

}
