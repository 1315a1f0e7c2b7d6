/*
 * Names each 3D part model and binds it to an OBJ file, plus optional rotations applied to every
 * model it returns. The constructor resolves the file either against a directory given by a system
 * property or as a resource beside this class. It then takes the shared loader for that URL from
 * AssetCache, so constants naming the same file share one loader. getTubeModel builds a plain
 * cylinder instead of a file model, and loadCommonAssets starts background loads for a fixed
 * subset.
 */
package us.galbevio.gui.views.scope.assets;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.CullFace;
import javafx.scene.shape.Cylinder;
import javafx.scene.shape.DrawMode;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Transform;

import us.galbevio.gui.lib.ResourceCloser;
import us.galbevio.gui.lib.Units;
import us.galbevio.gui.lib.AssetLoader;

public enum Asset {

    A_2038_02("01-HEBI_A-2038-02_Export.obj"),
    /**
     * Rotations are added to the model's transform list in this order: Z first, then X.
     */
    A_2039_02("02-HEBI_A-2039-02_Export.obj", new Rotate(180, Rotate.Z_AXIS), new Rotate(180, Rotate.X_AXIS)),
    A_2040_01L_Inside("03-HEBI_A-2040-01L-Inside_Export.obj"),
    A_2040_01L_Outside("04-HEBI_A-2040-01L-Outside_Export.obj"),
    A_2040_01R_Inside("05-HEBI_A-2040-01R-Inside_Export.obj"),
    A_2040_01R_Outside("06-HEBI_A-2040-01R-Outside_Export.obj"),
    A_2042_01L("07-HEBI_A-2042-01L_Export.obj"),
    A_2042_01R("08-HEBI_A-2042-01R_Export.obj"),
    A_2043_01("09-HEBI_A-2043-01_Export.obj"),
    A_2074_01("10-HEBI_A-2074-01_Export.obj"),
    Gripper("12-HEBI_Gripper_Export.obj"),

    A_2220_01_Right("HEBI_A-2220-01_Export.obj"),
    /**
     * Uses the same file as A_2220_01_Right, so both get one loader from AssetCache; only the
     * 180-degree Z rotation sets them apart.
     */
    A_2220_01_Left("HEBI_A-2220-01_Export.obj", new Rotate(180, Rotate.Z_AXIS)),
    A_2221_01_Inside("HEBI_A-2221-01-Inside_Export.obj"),
    A_2221_01_Inside_Flip("HEBI_A-2221-01-Inside_Export_Flip.obj"),
    A_2221_01_Outside("HEBI_A-2221-01-Outside_Export.obj"),
    A_2221_01_Outside_Flip("HEBI_A-2221-01-Outside_Export_Flip.obj"),
    A_2222_01_Inside("HEBI_A-2222-01-Inside_Export.obj"),
    A_2222_01_Outside("HEBI_A-2222-01-Outside_Export.obj"),
    A_2225_01("HEBI_A-2225-01_Export.obj"),
    A_2119_01("HEBI_A-2119-01_Export.obj"),
    A_2226_01("HEBI_A-2226-01_Export.obj"),
    PE_2033_01("HEBI_PE-2033-01.obj"),
    PM_2132_01L("HEBI_PM-2132-01L_Export.obj"),
    PM_2132_01R("HEBI_PM-2132-01R_Export.obj"),
    PM_2200_01("HEBI_PM-2200-01_Export.obj"),
    PM_2200_02("HEBI_PM-2200-02_Export.obj"),

    R8("HEBI_R8_Export.obj"),
    X5("HEBI_X5_Export.obj"),
    X8("HEBI_X8_Export.obj"),
    T5("HEBI_T5_Export.obj"),
    T8("HEBI_T8_Export.obj"),
    Iphone("GrabCad_Iphone.obj", new Rotate(90, Rotate.X_AXIS));

    /**
     * Only these constants are preloaded by loadCommonAssets; the rest load when first requested.
     */
    static private final List<Asset> commonAssets = List.of(
            A_2038_02, A_2039_02, A_2074_01, A_2119_01,
            X5, X8, PM_2132_01R, A_2040_01R_Outside,
            R8, A_2220_01_Right, A_2221_01_Outside, Gripper
    );

    static private URL getUrl(String path) {
        // If the property is set, path is resolved as a URI against it, e.g. a base of
        // file:/data/assets/ with X5's path gives file:/data/assets/ plus that file name. Checked
        // URI and URL exceptions go through ResourceCloser.unchecked. Otherwise the path is looked
        // up relative to this class's package.
        return Optional.ofNullable(System.getProperty("hebi.assets.directory"))
                .map(ResourceCloser.unchecked(s -> new URI(s).resolve(path).toURL()))
                .orElseGet(() -> Asset.class.getResource(path));
    }

    Asset(String path, Transform... transforms) {
        // A missing file fails while the enum is initialised, so the first use of any Asset
        // surfaces an ExceptionInInitializerError that names the path.
        this.url = Objects.requireNonNull(getUrl(path), () -> "built-in asset is missing: " + path);
        this.transforms = transforms;
        this.loader = AssetCache.getLoader(this.url);
    }

    // True if we want to use 3D tube models
    private final static boolean enableTubeModels = false;

    public static final PhongMaterial TUBE_MATERIAL = new PhongMaterial();

    static {
        TUBE_MATERIAL.setDiffuseColor(Color.web("0x404040ff"));
        TUBE_MATERIAL.setSpecularColor(Color.web("0x333333ff"));
        TUBE_MATERIAL.setSpecularPower(20);
    }

    /**
     * The rotations are appended after any transforms already on the Group the loader returns.
     */
    public final Group getModel() {
        final Group model = loader.getModel();
        if (transforms.length > 0) {
            model.getTransforms().addAll(transforms);
        }
        return model;
    }

    public static Node getTubeModel(double length) {

        // The height is the given length converted by Units.METERS, with 8 divisions around the
        // circumference and a fixed radius.
        Cylinder cylinder = new Cylinder(15.875, Units.METERS.convert(length), 8);
        cylinder.setCullFace(CullFace.BACK);
        cylinder.setDrawMode(DrawMode.FILL);
        cylinder.setMaterial(TUBE_MATERIAL);
        // A Cylinder is centred on the origin along Y. Turning it by -90 degrees about X maps y to
        // -y on Z, so it lies along Z from -h/2 to h/2.
        cylinder.getTransforms().add(new Rotate(-90, Rotate.X_AXIS));
        // The translate applies after the rotation, moving the span to 0..h; for example, a height
        // of 200 runs from z=0 to z=200 with one end at the origin.
        cylinder.setTranslateZ(cylinder.getHeight()/2.0);
        return cylinder;

    }

    final URL getUrl() {
        return url;
    }

    public static void loadCommonAssets() {
        // Each common asset's shared loader starts its own background load; getModel later uses
        // that same loader.
        commonAssets.forEach(asset -> asset.loader.loadAsync());
    }

    private final AssetLoader loader;
    private final URL url;
    private final Transform[] transforms;

}
