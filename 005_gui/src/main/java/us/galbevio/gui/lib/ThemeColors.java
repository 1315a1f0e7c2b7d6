/*
 * Turns CSS color variables into observable JavaFX Color properties. Each variable gets a hidden
 * Line in a private off-screen scene, with the line's stroke styled by that variable, and a
 * binding copies the resolved stroke into a read-only property. After all lines exist, a static
 * block attaches the theme stylesheet and applies CSS once. refreshCss can be called again to
 * re-resolve every line, which updates all the properties.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Line;

import us.galbevio.gui.views.scope.ScopeView;

/**
 * Exposes theme colors from css
 */
public final class ThemeColors {

    /**
     * Static fields initialize top to bottom, so root and scene must be declared before any
     * createColorProperty call that adds lines to root.
     */
    private static final Group root = FxNodes.createGroup();
    private static final Scene scene = new Scene(root);
    public static final ReadOnlyObjectProperty<Color> fgDefault = createColorProperty("-color-fg-default");
    public static final ReadOnlyObjectProperty<Color> fgMuted = createColorProperty("-color-fg-muted");

    static {
        createColorProperty("-color-fg-subtle");
        createColorProperty("-color-fg-emphasis");
    }

    public static final ReadOnlyObjectProperty<Color> bgDefault = createColorProperty("-color-bg-default");

    static {
        createColorProperty("-color-bg-overlay");
        createColorProperty("-color-bg-subtle");
        createColorProperty("-color-bg-inset");
    }

    public static final ReadOnlyObjectProperty<Color> borderDefault = createColorProperty("-color-border-default");

    static {
        createColorProperty("-color-border-muted");
        createColorProperty("-color-border-subtle");
        createColorProperty("-color-shadow-default");
        createColorProperty("-color-neutral-emphasis-plus");
        createColorProperty("-color-neutral-muted");
        createColorProperty("-color-neutral-subtle");
        createColorProperty("-color-neutral-emphasis");
        createColorProperty("-color-accent-fg");
        createColorProperty("-color-accent-muted");
        createColorProperty("-color-accent-subtle");
        createColorProperty("-color-accent-emphasis");
        createColorProperty("-color-success-fg");
        createColorProperty("-color-success-muted");
        createColorProperty("-color-success-subtle");
        createColorProperty("-color-success-emphasis");
        createColorProperty("-color-warning-fg");
        createColorProperty("-color-warning-muted");
        createColorProperty("-color-warning-subtle");
        createColorProperty("-color-warning-emphasis");
    }

    public static final ReadOnlyObjectProperty<Color> chart1 = createColorProperty("-color-chart-1");
    public static final ReadOnlyObjectProperty<Color> chart2 = createColorProperty("-color-chart-2");
    public static final ReadOnlyObjectProperty<Color> chart3 = createColorProperty("-color-chart-3");
    public static final ReadOnlyObjectProperty<Color> chart4 = createColorProperty("-color-chart-4");
    public static final ReadOnlyObjectProperty<Color> chart5 = createColorProperty("-color-chart-5");
    public static final ReadOnlyObjectProperty<Color> chart6 = createColorProperty("-color-chart-6");
    public static final ReadOnlyObjectProperty<Color> chart7 = createColorProperty("-color-chart-7");

    static {
        createColorProperty("-color-chart-8");
        createColorProperty("-color-chart-1-alpha70");
        createColorProperty("-color-chart-2-alpha70");
        createColorProperty("-color-chart-3-alpha70");
        createColorProperty("-color-chart-4-alpha70");
        createColorProperty("-color-chart-5-alpha70");
        createColorProperty("-color-chart-6-alpha70");
        createColorProperty("-color-chart-7-alpha70");
        createColorProperty("-color-chart-8-alpha70");
    }

    public static final ReadOnlyObjectProperty<Color> matlab1 = createColorProperty("-color-matlab-1");
    public static final ReadOnlyObjectProperty<Color> matlab2 = createColorProperty("-color-matlab-2");
    public static final ReadOnlyObjectProperty<Color> matlab3 = createColorProperty("-color-matlab-3");
    public static final ReadOnlyObjectProperty<Color> matlab4 = createColorProperty("-color-matlab-4");
    public static final ReadOnlyObjectProperty<Color> matlab5 = createColorProperty("-color-matlab-5");
    public static final ReadOnlyObjectProperty<Color> matlab6 = createColorProperty("-color-matlab-6");
    public static final ReadOnlyObjectProperty<Color> matlab7 = createColorProperty("-color-matlab-7");

    static {
        // The stylesheet is attached only after every line above exists, so the single applyCss
        // that follows resolves all variables at once; until then each property reports black. The
        // file is looked up relative to ScopeView's package.
        scene.getStylesheets().add(ScopeView.class.getResource("theme_ext.css").toExternalForm());
        refreshCss();
    }

    /**
     * Re-applies styles to every hidden line; a changed stylesheet or variable value reaches the
     * public properties only after this runs.
     */
    public static void refreshCss() {
        root.applyCss();
    }

    /**
     * Styling a Line's stroke makes JavaFX resolve the looked-up color; a paint that is not a
     * plain Color, such as a gradient, falls back to black in the binding.
     */
    private static ReadOnlyObjectProperty<Color> createColorProperty(String colorVar) {
        Line fakeLine;
        (fakeLine = FxNodes.prepare(new Line())).setStyle("-fx-stroke: " + colorVar + ";");
        // The line must be part of the scene graph, or applyCss on root would not style it.
        root.getChildren().add(fakeLine);
        SimpleObjectProperty<Color> colorProperty = new SimpleObjectProperty<>(Color.BLACK);
        ObjectBinding<Color> colorBinding = Bindings.createObjectBinding(() -> {
            Paint fakeStroke = fakeLine.getStroke();
            if (fakeStroke instanceof Color) {
                return (Color) fakeStroke;
            } else {
                return Color.BLACK;
            }
        }, fakeLine.strokeProperty());
        // The writable property is bound and then returned typed as read-only, so callers see only
        // the value the binding supplies.
        colorProperty.bind(colorBinding);
        return colorProperty;
    }

}
