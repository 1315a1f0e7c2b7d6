/*
 * Builds a mesh of an axis-aligned cube centred on the origin. It draws the cube's twelve edges as
 * thin boxes and its eight corners as small cubes. It also draws grid lines, either as strips on
 * the faces or as a separate textured cube. All solid parts go into one shared PrismMesh. Each
 * part picks a stripe of a colour-bar texture as its material, and the static stripe coordinates
 * are shared by every instance. The constructor does all of the building. buildGroup only wraps
 * the finished builders into scene nodes, so it can be called again to get fresh views of the same
 * mesh.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.geometry.Point3D;
import javafx.scene.Group;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.CullFace;

public final class CubeWorldMesh {

    /**
     * Each call creates new views from the builders the constructor filled. The border view is
     * added only when the constructor created a border builder.
     */
    public final Group buildGroup() {
        CullFace cullFace = config.drawBackFaces ? CullFace.BACK : CullFace.NONE;
        Group group = new Group(
                meshBuilder.createView(cubeMaterial, cullFace)
        );
        if (borderBuilder != null)
            group.getChildren().add(borderBuilder.createView(borderMaterial, cullFace));
        return group;
    }

    public CubeWorldMesh() {
        this(new ConfigBuilder().build());
    }

    /**
     * Example: new CubeWorldMesh(500) gives a 500-unit cube with grid lines every 100 units and
     * self-illuminated materials.
     */
    public CubeWorldMesh(double size) {
        this(createConfig(size));
    }

    private static Config createConfig(double size) {
        ConfigBuilder builder = new ConfigBuilder();
        builder.size = (float) size;
        builder.hasSize = true;
        builder.gridSpacing = 100.0F;
        builder.hasGridSpacing = true;
        builder.selfIlluminating = true;
        builder.hasSelfIlluminating = true;
        return builder.build();
    }

    /**
     * Corners are computed first because the edge, corner-block and grid steps all offset from
     * them. The materials are set up last, once the texture is chosen.
     */
    private CubeWorldMesh(Config config) {
        this.config = Objects.requireNonNull(config);

        // all of this assumes axes are mutually orthogonal
        float size = config.size;
        // With the default size 1000, minCorner is (-500,-500,-500) and corner7 is (500,500,500).
        // Each other corner adds size along one or two axes, e.g. corner3 is (500,-500,-500).
        minCorner = new Point3D(-size / 2, -size / 2, -size / 2);
        corner1 = minCorner.add(0, 0, size);
        corner2 = minCorner.add(size, 0, size);
        corner3 = minCorner.add(size, 0, 0);
        corner4 = minCorner.add(0, size, size);
        corner5 = minCorner.add(0, size, 0);
        corner6 = minCorner.add(size, size, 0);
        corner7 = minCorner.add(size, size, size);

        // Create axes
        if (config.showCorners) {

            // Axis
            PrismMesh builder = meshBuilder;
            CubeWorldMesh ref = this;

            // Lines drawn from corner to corner
            final double lineWidth5 = config.cornerWidth / 2;
            // Edges are inset at both ends so they stop short of the corner blocks. With the
            // defaults this is 8/2 + 0.5 = 4.5, and lineWidth5 is 2.5, so each edge box is 5 units
            // thick.
            final double pXY5 = ref.config.showCornerPoints ? ref.config.gridWidth / 2 + ref.config.padding : 0;
            final BiConsumer<Point3D, Point3D> drawXAxes = (c1, c2) ->
                    builder.addBox(c1.add(pXY5, -lineWidth5, -lineWidth5), c2.add(-pXY5, lineWidth5, lineWidth5), faceMaterial);
            final BiConsumer<Point3D, Point3D> drawYAxes = (c1, c2) ->
                    builder.addBox(c1.add(-lineWidth5, pXY5, -lineWidth5), c2.add(lineWidth5, -pXY5, lineWidth5), edgeMaterialX);
            final BiConsumer<Point3D, Point3D> drawZAxes = (c1, c2) ->
                    builder.addBox(c1.add(-lineWidth5, -lineWidth5, pXY5), c2.add(lineWidth5, lineWidth5, -pXY5), edgeMaterialY);

            // X axis
            drawXAxes.accept(ref.minCorner, ref.corner3);
            drawXAxes.accept(ref.corner1, ref.corner2);
            drawXAxes.accept(ref.corner4, ref.corner7);
            drawXAxes.accept(ref.corner5, ref.corner6);

            // Z axis
            drawZAxes.accept(ref.minCorner, ref.corner1);
            drawZAxes.accept(ref.corner5, ref.corner4);
            drawZAxes.accept(ref.corner3, ref.corner2);
            drawZAxes.accept(ref.corner6, ref.corner7);

            // Y axis
            drawYAxes.accept(ref.minCorner, ref.corner5);
            drawYAxes.accept(ref.corner1, ref.corner4);
            drawYAxes.accept(ref.corner2, ref.corner7);
            drawYAxes.accept(ref.corner3, ref.corner6);

        }

        // Show corners on top
        if (config.showCornerPoints) {

            PrismMesh builder = meshBuilder;
            CubeWorldMesh ref = this;

            // Almost cube points
            final Consumer<Point3D> drawBlock = c ->
                    builder.addCube(c, config.gridWidth, gridLineMaterial);
            drawBlock.accept(ref.minCorner);
            drawBlock.accept(ref.corner1);
            drawBlock.accept(ref.corner2);
            drawBlock.accept(ref.corner3);
            drawBlock.accept(ref.corner4);
            drawBlock.accept(ref.corner5);
            drawBlock.accept(ref.corner6);
            drawBlock.accept(ref.corner7);

        }

        // Add subdivision lines
        if (config.showGrid && !config.texturedGrid) {
            addGridLines(meshBuilder);
        }

        // Load color texture
        Image gridlineImage = null;
        {
            // Reuses texture if possible
            List<Color> colors = colorsOf(config);
            // The cached image is reused when the configured colours equal the default list,
            // compared element by element in the order X, Y, Z, corner, grid. Otherwise a new
            // colour-bar texture is built.
            gridlineImage = textureCache.colors.equals(colors)
                    ? textureCache.image
                    : new ColorBarTexture(colors).image;
        }

        // Create main material
        if (!config.selfIlluminating) {
            cubeMaterial.setDiffuseMap(gridlineImage);
        } else {
            cubeMaterial.setDiffuseColor(Color.BLACK);
            cubeMaterial.setSelfIlluminationMap(gridlineImage);
        }

        // Create border material
        if (config.showGrid && config.texturedGrid) {
            // The border is a separate full cube of the whole size with full texture coordinates.
            // buildGroup adds it as a second view with its own grid-textured material.
            borderBuilder = new PrismMesh().addCube(Point3D.ZERO, config.size, TexCoords.FULL);
            borderMaterial = new PhongMaterial();
            Image image = createGridTexture();
            borderMaterial.setDiffuseMap(image);
            if (config.selfIlluminating)
                borderMaterial.setSelfIlluminationMap(image);
        }
    }

    /**
     * Draws grid lines as flat strips on the cube's faces. drawTri widens the start point both
     * ways by the slice vector and the end point by it once, then passes these three points to
     * addQuad.
     */
    private void addGridLines(PrismMesh builder) {
        final PointTriConsumer drawTri = (corner, end, width) -> builder.addQuad(
                corner.subtract(width), corner.add(width), end.add(width), axisMaterial
        );

        // With the defaults, strips start 5/2 + 0.5 = 3.0 in from each edge, so they clear the
        // 5-unit edge boxes. Each strip is 2.0 wide, one unit on either side.
        final double padding = config.cornerWidth / 2 + config.padding;
        final Point3D pX = new Point3D(padding, 0, 0);
        final Point3D pY = new Point3D(0, padding, 0);
        final Point3D pZ = new Point3D(0, 0, padding);
        final double lineWidth = config.axesWidth / 2;
        final Point3D lX = new Point3D(lineWidth, 0, 0);
        final Point3D lY = new Point3D(0, lineWidth, 0);
        final Point3D lZ = new Point3D(0, 0, lineWidth);

        // Add grid to the axes
        for (float x = config.gridSpacing; x < config.size; x += config.gridSpacing) {
            final Point3D pXG = new Point3D(x, 0, 0);
            final Point3D pYG = new Point3D(0, x, 0);
            final Point3D pZG = new Point3D(0, 0, x);
            // X Coords
            drawTri.accept(minCorner.add(pXG).add(pZ), corner1.add(pXG).subtract(pZ), lX);
            drawTri.accept(corner1.add(pXG).add(pY), corner4.add(pXG).subtract(pY), lX);
            drawTri.accept(corner4.add(pXG).subtract(pZ), corner5.add(pXG).add(pZ), lX);
            drawTri.accept(corner5.add(pXG).subtract(pY), minCorner.add(pXG).add(pY), lX);

            // Y Coords
            drawTri.accept(minCorner.add(pYG).add(pX), corner3.add(pYG).subtract(pX), lY);
            drawTri.accept(corner3.add(pYG).add(pZ), corner2.add(pYG).subtract(pZ), lY);
            drawTri.accept(corner2.add(pYG).subtract(pX), corner1.add(pYG).add(pX), lY);
            drawTri.accept(corner1.add(pYG).subtract(pZ), minCorner.add(pYG).add(pZ), lY);

            // Z Coords
            drawTri.accept(minCorner.add(pZG).add(pY), corner5.add(pZG).subtract(pY), lZ);
            drawTri.accept(corner5.add(pZG).add(pX), corner6.add(pZG).subtract(pX), lZ);
            drawTri.accept(corner6.add(pZG).subtract(pY), corner3.add(pZG).add(pY), lZ);
            drawTri.accept(corner3.add(pZG).subtract(pX), minCorner.add(pZG).add(pX), lZ);
        }
    }

    /**
     * Paints one face of the grid into a square pixel image. With the defaults it has lines at i =
     * 100 to 900, each 2 pixels thick and starting at pixel i - 1. Each line runs from pixel 3 to
     * 3 pixels short of the far edge, with vertical lines in the same places.
     */
    private Image createGridTexture() {
        final int height = (int) Math.ceil(config.size);

        final int spacing = (int) Math.ceil(config.gridSpacing);

        final int axesWidth = (int) Math.ceil(config.axesWidth);
        final int middleY = axesWidth / 2;

        double padding = config.cornerWidth / 2 + config.padding;

        // Create grid
        PixelImage image = new PixelImage(config.size, config.size);
        // The buffer is filled with colour 0 first, so everything that is not a grid line stays at
        // that value. The fill colour is then switched to the grid colour for the rectangles.
        image.setFillColor(0);
        image.fillBuffer();
        image.setFillColor(PixelImage.toArgb(config.colorGrid));

        for (int i = spacing; i < height; i += spacing) {
            // The clamp keeps the first line inside the image when half the line width exceeds the
            // spacing.
            int y = Math.max(0, i - middleY);
            image.fillRect((int) padding, y, image.width - 2 * (int) padding, axesWidth);
            image.fillRect(y, (int) padding, axesWidth, image.height - 2 * (int) padding);
        }

        return image.image;
    }

    private static List<Color> colorsOf(Config config) {
        return List.of(config.colorX, config.colorY, config.colorZ, config.colorCorner, config.colorGrid);
    }

    private Point3D minCorner;
    private Point3D corner1;
    private Point3D corner2;
    private Point3D corner3;
    private Point3D corner4;
    private Point3D corner5;
    private Point3D corner6;
    private Point3D corner7;

    private Config config;

    private PrismMesh meshBuilder = new PrismMesh();
    private PhongMaterial cubeMaterial = new PhongMaterial();

    private PrismMesh borderBuilder;
    private PhongMaterial borderMaterial;

    // Reuse images based on configuration
    private static final ColorBarTexture textureCache = new ColorBarTexture(colorsOf(new ConfigBuilder().build()));

    // Cache colors used in building the shape
    private static final TexCoords faceMaterial = textureCache.getStripe(0);
    private static final TexCoords edgeMaterialX = textureCache.getStripe(1);
    private static final TexCoords edgeMaterialY = textureCache.getStripe(2);
    private static final TexCoords gridLineMaterial = textureCache.getStripe(3);
    private static final TexCoords axisMaterial = textureCache.getStripe(4);

}
