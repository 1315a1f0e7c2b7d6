/*
 * Holds the settings that CubeWorldMesh reads while it builds its cube: edge length, grid spacing,
 * line widths, padding, display switches and five colours. The fields are package-private, and
 * ConfigBuilder fills them once through the constructor.
 */
package us.galbevio.gui.lib;

import javafx.scene.paint.Color;

public final class Config {

    /**
     * size, gridSpacing, selfIlluminating and the five colours are taken from the arguments; every
     * other field gets the constant assigned below, whatever was passed.
     */
    Config(final float size, final float gridSpacing, final float axesWidth, final float cornerWidth, final float gridWidth, final float padding, final boolean drawBackFaces, final boolean showCorners, final boolean showCornerPoints, final boolean showGrid, final boolean texturedGrid, final boolean selfIlluminating, final Color colorX, final Color colorY, final Color colorZ, final Color colorCorner, final Color colorGrid) {
        this.size = size;
        this.gridSpacing = gridSpacing;
        // the remaining layout settings are fixed
        this.axesWidth = 2.0F;
        this.cornerWidth = 5.0F;
        this.gridWidth = 8.0F;
        this.padding = 0.5F;
        this.drawBackFaces = true;
        this.showCorners = true;
        this.showCornerPoints = true;
        this.showGrid = true;
        this.texturedGrid = false;
        this.selfIlluminating = selfIlluminating;
        this.colorX = colorX;
        this.colorY = colorY;
        this.colorZ = colorZ;
        this.colorCorner = colorCorner;
        this.colorGrid = colorGrid;
    }


    /**
     * Edge length of the cube. CubeWorldMesh centres the cube on the origin, so each corner lies
     * size/2 from the origin along every axis.
     */
    float size;
    float gridSpacing;
    float axesWidth;
    float cornerWidth;
    float gridWidth;
    float padding;
    boolean drawBackFaces;
    boolean showCorners;
    boolean showCornerPoints;
    boolean showGrid;
    boolean texturedGrid;
    boolean selfIlluminating;
    Color colorX;
    Color colorY;
    Color colorZ;
    Color colorCorner;
    Color colorGrid;
}
