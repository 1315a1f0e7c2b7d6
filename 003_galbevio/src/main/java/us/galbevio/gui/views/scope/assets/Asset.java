/*
 * Catalog of 3D model files, one enum constant per model and placement. Each constructor turns its
 * .obj name into a .fxobj name, finds that file in a directory named by a system property or else
 * beside this class on the classpath, and takes the AssetLoader for that URL from AssetCache. The
 * optional transforms are appended to each Group that getModel or getModelAsync returns, so
 * constants sharing a file differ only in placement. loadCommonAssets starts background loads for
 * a fixed list, and getTubeModel builds a plain cylinder with a shared material instead of reading
 * a file.
 */
package us.galbevio.gui.views.scope.assets;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.CullFace;
import javafx.scene.shape.Cylinder;
import javafx.scene.shape.DrawMode;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Transform;
import javafx.scene.transform.Translate;

import us.galbevio.gui.lib.atp;
import us.galbevio.gui.lib.LengthUnit;

public enum Asset {
    A_2038_02("01-HEBI_A-2038-02_Export.obj"),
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
     * Right and Left resolve to one file, hence one URL and one shared AssetLoader; Left only adds
     * a 180 degree turn about Z, so a completed load for either side serves the other.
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

    A_2636_01_LightRightAngle_55_Right("A-2636-01.obj"),
    A_2636_01_LightRightAngle_55_Left("A-2636-01.obj", new Rotate(180, Rotate.Z_AXIS)),
    A_2635_01_Heavy_Right_Angle_Bracket_Inside_55_Right("A-2635-01_rightInside.obj", new Rotate(180, Rotate.Z_AXIS), new Rotate(90, Rotate.X_AXIS)),
    A_2635_01_Heavy_Right_Angle_Bracket_Inside_55_Left("A-2635-01_leftInside.obj", new Rotate(90, Rotate.X_AXIS)),
    A_2635_01_Heavy_Right_Angle_Bracket_Outside_55_Right("A-2635-01_rightOutside.obj", new Rotate(180, Rotate.Z_AXIS), new Rotate(90, Rotate.X_AXIS)),
    A_2635_01_Heavy_Right_Angle_Bracket_Outside_55_Left("A-2635-01_leftOutside.obj", new Rotate(90, Rotate.X_AXIS)),
    A_2631_01_Output_Tube_Adapter_Size_55("A-2631-01.obj", new Rotate(180, Rotate.Z_AXIS), new Rotate(90, Rotate.X_AXIS)),
    A_2632_01_Input_Tube_Adapter_Size_55("A-2632-01.obj", new Rotate(-90, Rotate.X_AXIS)),
    A_2634_01_Input_Tube_Adapter_Size_55_to_Size_35("A-2634-01.obj", new Rotate(-90, Rotate.X_AXIS)),
    A_2645_01_Output_Inline_Adapter_55("A-2645-01.obj", new Rotate(90, Rotate.X_AXIS)),
    A_2646_01_Input_Inline_Adapter_55("A-2646-01.obj", new Rotate(-90, Rotate.X_AXIS)),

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
    T25("HEBI_T25_Export.obj", new Rotate(90, Rotate.X_AXIS)),
    /**
     * JavaFX composes the transforms list so that the last entry acts on the model first: R25 is
     * rotated about X and then shifted 57.5 units along Z.
     */
    R25("HEBI_R25_Export.obj", new Translate(0, 0, 57.5), new Rotate(90, Rotate.X_AXIS)),
    Iphone("GrabCad_Iphone.obj", new Rotate(90, Rotate.X_AXIS));

    /**
     * These twelve are the constants preloaded by loadCommonAssets; because A_2220_01_Right shares
     * its file with A_2220_01_Left, its preload also fills the loader Left uses.
     */
    private static final List<Asset> commonAssets = List.of(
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

    public static double X5_TUBE_RADIUS = 15.875;

    public static double R25_TUBE_RADIUS = 22.5;

    private static final boolean enableTubeModels = false;


    /**
     * With the property set, its value is parsed as a URI and the name resolved against it, so it
     * needs a trailing slash: m.fxobj against file:/a/b gives file:/a/m.fxobj, against file:/a/b/
     * gives file:/a/b/m.fxobj. Such a URL is non-null even if the file is absent, so that only
     * surfaces at load time. Without the property, the classpath lookup returns null for a missing
     * file.
     */
    private static URL getUrl(String fileName) {
        return Optional.ofNullable(System.getProperty("hebi.assets.directory"))
                .map(atp.a(root -> new URI(root).resolve(fileName).toURL()))
                .orElseGet(() -> Asset.class.getResource(fileName));
    }

    Asset(String fileName, Transform... transforms) {
        // String.replace swaps every ".obj", e.g. A-2631-01.obj becomes A-2631-01.fxobj; the .obj
        // names themselves are never opened.
        String fxobjName = fileName.replace(".obj", ".fxobj");
        // A missing classpath file throws NullPointerException naming the file; since this runs
        // during enum initialization, the whole Asset class then fails to initialize.
        this.url = Objects.requireNonNull(getUrl(fxobjName), () -> "built-in asset is missing: " + fxobjName);
        this.transforms = transforms;
        // Fetched once and kept: AssetCache.clear drops it from the cache map, but this constant
        // goes on using it.
        this.loader = AssetCache.getLoader(url);

    }

    /**
     * The callback runs on the JavaFX thread and only if the loader produced a model; after a
     * failed load it is not called.
     */
    public final void getModelAsync(Consumer<Group> callback) {
        loader.getModelAsync(group -> {
            callback.accept(applyTransforms(group));
        });
    }

    /**
     * Blocks the calling thread while the model loads; a failed load yields an empty Group, which
     * still receives the transforms.
     */
    public final Group getModel() {
        return applyTransforms(loader.getModel());
    }

    /**
     * Transforms are appended to any the group already has, and the same Transform objects are
     * shared by every group this constant returns.
     */
    private Group applyTransforms(Group group) {
        if (transforms.length > 0) {
            group.getTransforms().addAll(transforms);
        }
        return group;
    }

    public static Node getTubeModel(double radius, double length) {
        // The length goes through LengthUnit.METERS.f before it becomes the cylinder height; the radius
        // does not.
        Cylinder cylinder = new Cylinder(radius, LengthUnit.METERS.f(length), 16);
        cylinder.setCullFace(CullFace.BACK);
        cylinder.setDrawMode(DrawMode.FILL);
        cylinder.setMaterial(TUBE_MATERIAL);
        // A Cylinder is centered on the origin along Y; the -90 degree turn about X lays its axis
        // along Z. The translateZ below acts in parent space after the transforms list, so a
        // height of 100 ends up spanning Z from 0 to 100.
        cylinder.getTransforms().add(new Rotate(-90, Rotate.X_AXIS));

        // move bases to origin
        cylinder.setTranslateZ(cylinder.getHeight() / 2.0);


        return cylinder;
    }

    /**
     * Declared after the constants, so it is initialized only after their constructors have run;
     * the constructors must not use it.
     */
    public static final PhongMaterial TUBE_MATERIAL;

    static {
        TUBE_MATERIAL = new PhongMaterial();
        TUBE_MATERIAL.setDiffuseColor(Color.web("0x404040ff"));
        TUBE_MATERIAL.setSpecularColor(Color.web("0x333333ff"));
        TUBE_MATERIAL.setSpecularPower(20);
    }


    private final AssetLoader loader;
    private final Transform[] transforms;
    private final URL url;

    /**
     * Package-level access to the resolved .fxobj URL this constant loads.
     */
    final URL getUrl() {
        return url;
    }

    /**
     * Only starts background loads and returns at once; a loader that already holds a model skips
     * its preload.
     */
    public static void loadCommonAssets() {
        commonAssets.forEach(asset -> asset.loader.preloadAsync());
    }

}
