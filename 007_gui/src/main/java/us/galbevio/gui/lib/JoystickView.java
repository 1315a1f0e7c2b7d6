/*
 * Live panel for a single joystick module: eight button indicators sit above two pads and four
 * bars. The base list holds exactly this one module, so onModuleFeedback always receives index 0.
 * It copies the latest axis values into the pads and bars and the button values into the
 * indicators. The stage has a fixed size.
 */
package us.galbevio.gui.lib;

import java.util.List;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Displays the axis and button feedback of a joystick
 */
public final class JoystickView extends AbstractFeedbackView {

    protected JoystickView(Module module, String type) {
        super(List.of(module), type);

        // Create widgets
        HBox buttons1 = new HBox(b1Indicator, b2Indicator, b3Indicator, b4Indicator,
                FxUtils.createGrowingSpacer(), b5Indicator, b6Indicator, b7Indicator, b8Indicator);
        // Buttons B1 to B4 sit left and B5 to B8 right of a growing spacer, and the axis widgets
        // below are split the same way.
        HBox joysticks = new HBox(a12Pad, a3Bar, a4Bar, FxUtils.createGrowingSpacer(), a5Bar, a6Bar, a78Pad);
        VBox sections = new VBox(buttons1, FxUtils.createGrowingSpacer(), joysticks);

        // Style
        a12Pad.setViewOrder(0);
        buttons1.setSpacing(5);
        buttons1.setAlignment(Pos.CENTER);
        joysticks.setSpacing(5);
        joysticks.setAlignment(Pos.TOP_CENTER);
        sections.setSpacing(10);
        sections.setPadding(new Insets(5));
        sections.setAlignment(Pos.CENTER);
        sections.setBackground(new Background(new BackgroundFill(UiColors.WHITE, CornerRadii.EMPTY, Insets.EMPTY)));

        // Set view
        root.getChildren().add(FxUtils.anchorFill(sections));
        // Replaces the title set by the base constructor, which includes hardware details, with a
        // shorter one naming only the family and the name.
        title = String.format("Joystick (%s | %s)", module.getInfo().family.get(), module.getInfo().getName());
    }

    @Override
    protected final void configureStage(Stage stage) {
        stage.setResizable(false);
        stage.setWidth(450);
        stage.setHeight(250);
    }

    @Override
    protected final void onModuleFeedback(int idx, double sampleTime, FlatFeedback fb, FlatFeedback latestFb) {

        // A1/A2 and A7/A8 each drive one pad as x and y, and A3 to A6 set the bar heights. The raw
        // fb argument is ignored in favor of latestFb.
        a12Pad.setPosition(latestFb.a1, latestFb.a2);
        a3Bar.setValue(latestFb.a3);
        a4Bar.setValue(latestFb.a4);
        a5Bar.setValue(latestFb.a5);
        a6Bar.setValue(latestFb.a6);
        a78Pad.setPosition(latestFb.a7, latestFb.a8);

        // A button lights up only when its value is exactly 1.0.
        b1Indicator.setState(latestFb.b1);
        b2Indicator.setState(latestFb.b2);
        b3Indicator.setState(latestFb.b3);
        b4Indicator.setState(latestFb.b4);
        b5Indicator.setState(latestFb.b5);
        b6Indicator.setState(latestFb.b6);
        b7Indicator.setState(latestFb.b7);
        b8Indicator.setState(latestFb.b8);
    }

    /**
     * Each widget's label matches the FlatFeedback field it displays.
     */
    private final StatusIndicator b1Indicator = new StatusIndicator("B1");
    private final StatusIndicator b2Indicator = new StatusIndicator("B2");
    private final StatusIndicator b3Indicator = new StatusIndicator("B3");
    private final StatusIndicator b4Indicator = new StatusIndicator("B4");
    private final StatusIndicator b5Indicator = new StatusIndicator("B5");
    private final StatusIndicator b6Indicator = new StatusIndicator("B6");
    private final StatusIndicator b7Indicator = new StatusIndicator("B7");
    private final StatusIndicator b8Indicator = new StatusIndicator("B8");
    private final JoystickPad a12Pad = new JoystickPad("A1", "A2");
    private final VerticalBar a3Bar = new VerticalBar("A3");
    private final VerticalBar a4Bar = new VerticalBar("A4");
    private final VerticalBar a5Bar = new VerticalBar("A5");
    private final VerticalBar a6Bar = new VerticalBar("A6");
    private final JoystickPad a78Pad = new JoystickPad("A7", "A8");

}
