/*
 * Each constant names an OBJ model file and optional rotations. The constructor resolves the file
 * to a URL and takes the loader for that URL from AssetCache, so constants that point at the same
 * file share one loader. getModel returns the loader's group with the constant's rotations
 * appended. getTubeModel builds a cylinder styled with a shared material. loadCommonAssets calls
 * cI on the loaders of a fixed subset of constants.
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

/**
 * Enum that loads the provided models as a JavaFX group, with optional
 * transforms applied.
 * <p>
 * Models can be replaced by providing a "hebi.assets.directory" system property;
 * otherwise they are loaded from the built-in resources.
 */
public enum Asset {

    A_2038_02("01-HEBI_A-2038-02_Export.obj"),
    /**
     * Both rotations are 180 degrees about perpendicular axes, so together they equal a 180-degree
     * turn about Y, whichever order they are applied in.
     */
    A_2039_02("02-HEBI_A-2039-02_Export.obj", new Rotate(180, Z_AXIS), new Rotate(180, X_AXIS)),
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
     * Same file as the right-hand part, so it resolves to an equal URL and shares the same cached
     * loader. Only the extra Z rotation sets it apart.
     */
    A_2220_01_Left("HEBI_A-2220-01_Export.obj", new Rotate(180, Z_AXIS)),
    A_2221_01_Inside("HEBI_A-2221-01-Inside_Export.obj"),
    /**
     * The Flip variants are separate model files, not rotations of the unflipped ones.
     */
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
    Iphone("GrabCad_Iphone.obj",
            new Rotate(90, X_AXIS)
    )

    ;

    /**
     * Only these constants are touched by loadCommonAssets, in list order.
     */
    private final static List<Asset> commonAssets = List.of(
            A_2038_02,
            A_2039_02,

            A_2074_01,
            A_2119_01,

            X5,
            X8,
            PM_2132_01R,

            A_2040_01R_Outside,
            R8,

            A_2220_01_Right,
            A_2221_01_Outside,

            Gripper
    );

    private final static boolean enableTubeModels = false;
    /**
     * One material instance is shared by every tube, so changing it restyles all tubes already
     * built.
     */
    public final static PhongMaterial TUBE_MATERIAL = new PhongMaterial();

    static {
        // Dark grey diffuse colour with a slightly darker specular colour, both fully opaque.
        TUBE_MATERIAL.setDiffuseColor(Color.web("0x404040ff"));
        TUBE_MATERIAL.setSpecularColor(Color.web("0x333333ff"));
        TUBE_MATERIAL.setSpecularPower(20);
    }

    private final AssetModelLoader loader;
    private final Transform[] transforms;
    private final URL url;

    /**
     * When the property is set, the file URL is built without checking that the file exists, so a
     * missing override file is not caught by the null check in the constructor. Without the
     * property, the name is looked up as a class resource relative to this package, because it has
     * no leading slash. A malformed URL prints a stack trace and falls back to that resource.
     */
    private static URL getUrl(String resourceName) {
        return Optional.ofNullable(System.getProperty("hebi.assets.directory"))
                .map(dir -> Paths.get(dir, resourceName).toUri())
                .flatMap(uri -> {
                    try {
                        return Optional.of(uri.toURL());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        return Optional.empty();
                    }
                })
                .orElseGet(() -> Asset.class.getResource(resourceName));
    }

    /**
     * @param resourceName local model path
     */
    Asset(String resourceName, Transform... transforms) {
        // A missing built-in resource throws here during enum initialisation, so the whole Asset
        // class fails to load with ExceptionInInitializerError. The supplier builds the message
        // only when it is needed.
        this.url = Objects.requireNonNull(getUrl(resourceName), () -> "built-in asset is missing: " + resourceName);
        this.transforms = transforms;
        this.loader = AssetCache.getLoader(url);
    }

    /**
     * Constants declared without rotations get an empty varargs array, so their group is returned
     * exactly as the loader gives it.
     */
    public final Group getModel() {
        var model = loader.getModel();
        if (transforms.length > 0) model.getTransforms().addAll(transforms);
        return model;
    }

    /**
     * A JavaFX Cylinder is centred on the origin along Y. The -90 degree X rotation lays it along
     * Z, still spanning -h/2 to h/2. Translation is applied after the transform list, so shifting
     * by h/2 makes the tube run from Z = 0 to Z = h. For example, h = 500 gives 0 to 500.
     */
    public static Node getTubeModel(double lengthInMeters) {
        // radius 15.875 with 8 divisions
        var tube = new Cylinder(15.875, LengthUnit.METERS.c(lengthInMeters), 8);
        // Back faces are culled because only the outside of the closed tube is seen.
        tube.setCullFace(CullFace.BACK);
        tube.setDrawMode(DrawMode.FILL);
        tube.setMaterial(TUBE_MATERIAL);
        tube.getTransforms().add(new Rotate(-90, X_AXIS));
        tube.setTranslateZ(tube.getHeight() / 2.0);

        return tube;
    }

    final URL getUrl() {
        return url;
    }

    /**
     * The first reference to Asset runs every constant's constructor, so this also resolves all
     * URLs and creates their loaders.
     */
    public static void loadCommonAssets() {
        commonAssets.forEach(asset -> asset.loader.cI());
    }

}
