package us.galbevio.gui.lib;

import io.fair_acc.bench.DurationMeasure;

import javafx.application.Preloader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import us.galbevio.gui.views.ResourceLoader.ScopeIcons;

/**
 * @see javafx.application.Preloader
 *
 * Preloader that shows a splash screen while the application is loading.
 */
public class SplashPreloader extends Preloader {

    /**
     * The preloader is also built by reflection before AppLauncher, so it reads the same
     * pendingApp. Because of that, the launch must have set it first.
     */
    public SplashPreloader() {
        this.app = Checks.requireNonNull(AppLauncher.pendingApp, "application not set");
        this.preloadDuration = app.createMeasurementRecorder().newDuration(" preload");
    }

    @Override
    public void init() throws Exception {
        preloadDuration.start();
    }

    @Override
    public void start(Stage primaryStage) {
        final Stage stage = primaryStage;

        // Provide some visual feedback
        Image splashIcon = ScopeIcons.splash;
        Text text = new Text("Loading ...");
        text.setFill(Color.WHITE);
        text.setFont(Font.font(30));

        StackPane splashRoot = new StackPane(new ImageView(splashIcon), text);
        // The transparent background, scene fill and stage style together let only the image and
        // the text show, with no window frame.
        splashRoot.setStyle("-fx-background-color: transparent;");
        stage.getIcons().add(splashIcon);

        primaryStage.setScene(new Scene(splashRoot, Color.TRANSPARENT));
        primaryStage.initStyle(StageStyle.TRANSPARENT);
        primaryStage.show();
        preloadDuration.stop();

        // Expose the splash screen such that the main launcher may
        // close it once the primary stage has been started
        AppLauncher.splashStage = primaryStage;
    }

    private final BaseApplication app;
    private DurationMeasure preloadDuration;

}
