/*
 * Shows live joystick input from a single module: two two-axis sticks, four one-axis gauges and
 * eight buttons. ModuleWindow forwards synced feedback to updateChart, which moves each indicator
 * directly from the a1 to a8 and b1 to b8 values. No charts are drawn and refresh is not
 * overridden. The window has a fixed size and its own title.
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

import us.galbevio.core.messages.flat.FlatFeedback;

public final class JoystickWindow extends ModuleWindow {

    private final ButtonIndicator button1 = new ButtonIndicator("B1");
    private final ButtonIndicator button2 = new ButtonIndicator("B2");
    private final ButtonIndicator button3 = new ButtonIndicator("B3");
    private final ButtonIndicator button4 = new ButtonIndicator("B4");
    private final ButtonIndicator button5 = new ButtonIndicator("B5");
    private final ButtonIndicator button6 = new ButtonIndicator("B6");
    private final ButtonIndicator button7 = new ButtonIndicator("B7");
    private final ButtonIndicator button8 = new ButtonIndicator("B8");

    /**
     * Each stick takes two channels, so the eight axis values fill two sticks and four gauges.
     */
    private final StickIndicator stick1 = new StickIndicator("A1", "A2");
    private final AxisIndicator axis1 = new AxisIndicator("A3");
    private final AxisIndicator axis2 = new AxisIndicator("A4");
    private final AxisIndicator axis3 = new AxisIndicator("A5");
    private final AxisIndicator axis4 = new AxisIndicator("A6");
    private final StickIndicator stick2 = new StickIndicator("A7", "A8");

    /**
     * Wraps the one module in a list so the base class tracks only that module's address.
     */
    protected JoystickWindow(ChartWindowManager state, Module module, String title) {
        super(state, List.of(module), title);

        // The growing spacer pushes buttons 1 to 4 to the left edge and 5 to 8 to the right.
        final HBox buttonLayout = new HBox(
                button1, button2, button3, button4,
                FxUtils.createGrowingSpacer(),
                button5, button6, button7, button8
        );
        // Channels are split the same way: the first stick and two gauges on the left, the other
        // two gauges and the second stick on the right.
        final HBox channelLayout = new HBox(
                stick1, axis1, axis2,
                FxUtils.createGrowingSpacer(),
                axis3, axis4, stick2
        );

        final VBox joyLayout = new VBox(buttonLayout, FxUtils.createGrowingSpacer(), channelLayout);

        stick1.setViewOrder(0);

        buttonLayout.setSpacing(5);
        buttonLayout.setAlignment(Pos.CENTER);
        channelLayout.setSpacing(5);
        channelLayout.setAlignment(Pos.TOP_CENTER);
        joyLayout.setSpacing(10);
        joyLayout.setPadding(new Insets(5));
        joyLayout.setAlignment(Pos.CENTER);
        joyLayout.setBackground(new Background(new BackgroundFill(Palette.white, CornerRadii.EMPTY, Insets.EMPTY)));

        root.getChildren().add(FxUtils.anchorFill(joyLayout));
        // Replaces the title set by ModuleWindow with a shorter joystick title made of family and
        // name.
        stage.setTitle(String.format("Joystick (%s | %s)",
                module.getInfo().family.get(),
                module.getInfo().getName())
        );
        stage.setResizable(false);
        stage.setWidth(450);
        stage.setHeight(250);
    }

    @Override
    protected final void updateChart(int i, double x, FlatFeedback fb, FlatFeedback fbCmd) {
        // Axis values are mapped over -1 to 1; a1 and a2 drive the left stick horizontally and
        // vertically, and a7 and a8 drive the right one.
        stick1.moveDot(fbCmd.a1, fbCmd.a2);
        axis1.setPosition(fbCmd.a3);
        axis2.setPosition(fbCmd.a4);
        axis3.setPosition(fbCmd.a5);
        axis4.setPosition(fbCmd.a6);
        stick2.moveDot(fbCmd.a7, fbCmd.a8);

        // Each button lights only for exactly 1, so the b values act as on/off flags.
        button1.setActive(fbCmd.b1);
        button2.setActive(fbCmd.b2);
        button3.setActive(fbCmd.b3);
        button4.setActive(fbCmd.b4);
        button5.setActive(fbCmd.b5);
        button6.setActive(fbCmd.b6);
        button7.setActive(fbCmd.b7);
        button8.setActive(fbCmd.b8);
    }

}
