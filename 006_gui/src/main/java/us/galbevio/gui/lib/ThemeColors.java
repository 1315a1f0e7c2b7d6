/*
 * Turns CSS theme color variables into JavaFX Color properties. Each variable gets a hidden Line
 * in an off-screen group whose stroke is styled with it, and a property bound to that stroke. The
 * static block registers every variable, attaches theme_ext.css from ScopeView's resources, and
 * applies CSS once so the bound properties hold the theme colors. Only some properties are
 * exposed; the rest are still registered with the scene.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

import us.galbevio.gui.views.scope.ScopeView;

public final class ThemeColors {
    /**
     * The group must belong to a Scene for its stylesheet to style the lines; the scene is never
     * shown.
     */
    private static final Group root = FxUtils.createGroup();
    private static final Scene scene = new Scene(root);

    /**
     * Static initializers run in textual order, so these two rely on root and scene being declared
     * above them. The remaining fields are assigned in the static block.
     */
    public static final ReadOnlyObjectProperty<Color> fgDefault = createColorProperty("-color-fg-default");
    public static final ReadOnlyObjectProperty<Color> fgMuted = createColorProperty("-color-fg-muted");

    public static final ReadOnlyObjectProperty<Color> bgDefault;

    public static final ReadOnlyObjectProperty<Color> borderDefault;

    public static final ReadOnlyObjectProperty<Color> chart1;
    public static final ReadOnlyObjectProperty<Color> chart2;
    public static final ReadOnlyObjectProperty<Color> chart3;
    public static final ReadOnlyObjectProperty<Color> chart4;
    public static final ReadOnlyObjectProperty<Color> chart5;
    public static final ReadOnlyObjectProperty<Color> chart6;
    public static final ReadOnlyObjectProperty<Color> chart7;

    public static final ReadOnlyObjectProperty<Color> matlab1;
    public static final ReadOnlyObjectProperty<Color> matlab2;
    public static final ReadOnlyObjectProperty<Color> matlab3;
    public static final ReadOnlyObjectProperty<Color> matlab4;
    public static final ReadOnlyObjectProperty<Color> matlab5;
    public static final ReadOnlyObjectProperty<Color> matlab6;
    public static final ReadOnlyObjectProperty<Color> matlab7;

    /**
     * Causes any binding updates to get applied
     */
    public static void applyStyles() {
        // Reapplies CSS to the group; stroke changes then flow through the bindings into every
        // property.
        root.applyCss();
    }

    /**
     * Example: "-color-fg-default" produces the style "-fx-stroke: -color-fg-default;" on a new
     * line added to root.
     */
    private static ReadOnlyObjectProperty<Color> createColorProperty(String cssName) {
        Line line = FxUtils.prepare(new Line());
        line.setStyle("-fx-stroke: " + cssName + ";");
        root.getChildren().add(line);

        ObjectProperty<Color> color = new SimpleObjectProperty<>(Color.BLACK);
        // A non-Color paint, such as a gradient, maps to BLACK, and BLACK is also the starting
        // value until CSS is applied.
        color.bind(Bindings.createObjectBinding(() -> line.getStroke() instanceof Color ? (Color) line.getStroke() : Color.BLACK, line.strokeProperty()));
        // Returned under the read-only type, so callers outside this class get no setter.
        return color;
    }

    static {
        // Colors that are not exposed are still registered with the scene
        createColorProperty("-color-fg-subtle");
        createColorProperty("-color-fg-emphasis");

        bgDefault = createColorProperty("-color-bg-default");
        createColorProperty("-color-bg-overlay");
        createColorProperty("-color-bg-subtle");
        createColorProperty("-color-bg-inset");

        borderDefault = createColorProperty("-color-border-default");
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

        chart1 = createColorProperty("-color-chart-1");
        chart2 = createColorProperty("-color-chart-2");
        chart3 = createColorProperty("-color-chart-3");
        chart4 = createColorProperty("-color-chart-4");
        chart5 = createColorProperty("-color-chart-5");
        chart6 = createColorProperty("-color-chart-6");
        chart7 = createColorProperty("-color-chart-7");
        // Chart color 8 and the alpha70 variants are registered but exposed through no field.
        createColorProperty("-color-chart-8");

        createColorProperty("-color-chart-1-alpha70");
        createColorProperty("-color-chart-2-alpha70");
        createColorProperty("-color-chart-3-alpha70");
        createColorProperty("-color-chart-4-alpha70");
        createColorProperty("-color-chart-5-alpha70");
        createColorProperty("-color-chart-6-alpha70");
        createColorProperty("-color-chart-7-alpha70");
        createColorProperty("-color-chart-8-alpha70");

        matlab1 = createColorProperty("-color-matlab-1");
        matlab2 = createColorProperty("-color-matlab-2");
        matlab3 = createColorProperty("-color-matlab-3");
        matlab4 = createColorProperty("-color-matlab-4");
        matlab5 = createColorProperty("-color-matlab-5");
        matlab6 = createColorProperty("-color-matlab-6");
        matlab7 = createColorProperty("-color-matlab-7");

        // The stylesheet is attached only after all lines exist, and one applyCss then resolves
        // every registered variable at once.
        scene.getStylesheets().add(ScopeView.class.getResource("theme_ext.css").toExternalForm());
        root.applyCss();
    }

}
