/*
 * Catalogue of 3D model assets. Each enum constant resolves its model file to a URL when the enum
 * is initialised, takes a loader from AssetCache that is shared by every constant with the same
 * URL, and keeps transforms that are appended to each model it returns. URLs come from the
 * directory named by a system property when that property is set, otherwise from class resources
 * next to this class. loadCommonAssets starts background loading for a fixed subset, and
 * getTubeModel builds a plain cylinder that is tied to no constant.
 */
package us.galbevio.gui.views.scope.assets;

import static javafx.scene.transform.Rotate.X_AXIS;
import static javafx.scene.transform.Rotate.Z_AXIS;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Paths;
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

import us.galbevio.gui.lib.LengthUnit;
import us.galbevio.gui.lib.AssetModelLoader;

public enum Asset {

    A_2038_02("01-HEBI_A-2038-02_Export.obj"),
    /**
     * The two 180-degree rotations are appended to the model's transforms in this order, Z first
     * and then X.
     */
    A_2039_02("02-HEBI_A-2039-02_Export.obj",
            new Rotate(180, Z_AXIS), new Rotate(180, X_AXIS)),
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
     * Uses the same file as A_2220_01_Right, so both constants share one cached loader and differ
     * only in this 180-degree rotation about Z.
     */
    A_2220_01_Left("HEBI_A-2220-01_Export.obj", new Rotate(180, Z_AXIS)),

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
    T25("HEBI_T25_Export.obj", new Rotate(90, X_AXIS)),
    /**
     * Appends a translation of 57.5 along Z and then a 90-degree rotation about X, in that list
     * order.
     */
    R25("HEBI_R25_Export.obj", new javafx.scene.transform.Translate(0, 0, 57.5), new Rotate(90, X_AXIS)),
    Iphone("GrabCad_Iphone.obj", new Rotate(90, X_AXIS));

    // Pre-loaded by loadCommonAssets
    private static final List<Asset> commonAssets = List.of(
            A_2038_02, A_2039_02, A_2074_01, A_2119_01,
            X5, X8, PM_2132_01R, A_2040_01R_Outside, R8,
            A_2220_01_Right, A_2221_01_Outside, Gripper
    );

    // Resolve from the assets directory system property, otherwise grab packaged asset
    private static URL getUrl(String filename) {
        // When the property is set, a file URL is built without checking that the file exists.
        // Only a malformed URL falls back to the packaged resource, and that resource lookup can
        // return null.
        final String customAssetsDir = System.getProperty("hebi.assets.directory");
        return Optional.ofNullable(customAssetsDir)
                .map(dir -> Paths.get(dir, filename).toUri())
                .flatMap(uri -> {
                    try {
                        return Optional.of(uri.toURL());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        return Optional.empty();
                    }
                })
                .orElseGet(() -> Asset.class.getResource(filename));
    }

    /**
     * Runs for each constant while the enum initialises. A null URL makes requireNonNull throw,
     * which aborts initialisation of the whole enum, not just this one constant.
     */
    Asset(String filename, Transform... transforms) {
        this.url = Objects.requireNonNull(getUrl(filename), () -> "built-in asset is missing: " + filename);
        this.transforms = transforms;
        this.loader = AssetCache.getLoader(url);
    }

    /**
     * Returns a model instance of this asset with its transforms applied.
     *
     * @return model instance
     */
    public final Group getModel() {
        Group model = this.loader.getModel();
        // The transforms are added to whatever the group returned by the loader already carries.
        if (transforms.length > 0) {
            model.getTransforms().addAll(transforms);
        }
        return model;
    }

    final URL getUrl() {
        return url;
    }

    private final AssetModelLoader loader;
    private final Transform[] transforms;
    private final URL url;

    /**
     * Starts async loading for the 12 listed assets. Loaders are shared per URL, so A_2220_01_Left
     * is warmed by the entry for A_2220_01_Right.
     */
    public static void loadCommonAssets() {
        commonAssets.forEach(asset -> asset.loader.loadAsync());
    }

    /**
     * Every tube built by getTubeModel shares this one material instance, so changing it restyles
     * all of them.
     */
    public static final PhongMaterial TUBE_MATERIAL;
    private static final boolean enableTubeModels = false;

    static {
        TUBE_MATERIAL = new PhongMaterial();
        TUBE_MATERIAL.setDiffuseColor(Color.web("0x404040ff"));
        TUBE_MATERIAL.setSpecularColor(Color.web("0x333333ff"));
        TUBE_MATERIAL.setSpecularPower(20);
    }

    public static Node getTubeModel(double length) {
        // The radius is half of 31.75, the length is converted from meters to millimeters, and 8
        // divisions keep the mesh coarse.
        Cylinder tube = new Cylinder(0.5f * 31.75f, LengthUnit.METERS.toMillimeters(length), 8);
        tube.setCullFace(CullFace.BACK);
        tube.setDrawMode(DrawMode.FILL);
        tube.setMaterial(TUBE_MATERIAL);
        // A Cylinder lies along Y, centred on the origin. The -90 degree rotation about X lays it
        // along Z. The translate-Z of half the height is applied after the transforms list and
        // shifts the tube to run from z=0 to z=height, for example 0 to 500 for a 500 mm tube.
        tube.getTransforms().add(new Rotate(-90, X_AXIS));
        tube.setTranslateZ(tube.getHeight() / 2);
        return tube;
    }

}
