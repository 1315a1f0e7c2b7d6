/*
 * Builds a Config. Size, grid spacing and self-illumination may be preset through package-private
 * fields; the colours, widths and switches that build passes are constants. CubeWorldMesh uses it
 * both for its own configuration and for the default colour set behind its shared texture.
 */
package us.galbevio.gui.lib;

import javafx.scene.paint.Color;

public final class ConfigBuilder {
    /**
     * Each has* flag records whether its value was set. When a flag is false, build uses a default
     * in place of the matching field, so a value of 0 that was set on purpose is kept.
     */
    boolean hasSize;
    float size;
    boolean hasGridSpacing;
    float gridSpacing;
    boolean hasSelfIlluminating;
    boolean selfIlluminating;
    private Color colorX;
    private Color colorY;
    private Color colorZ;
    private Color colorCorner;
    private Color colorGrid;

    ConfigBuilder() {

    }

    /**
     * With nothing set, the result has size 1000, gridSpacing 100 and selfIlluminating false. The
     * no-argument CubeWorldMesh constructor and its static texture cache both rely on these
     * defaults.
     */
    public final Config build() {
        // CHECKSTYLE:OFF
        float size = this.size;
        if (!hasSize) size = 1000.0F;
        float gridSpacing = this.gridSpacing;
        if (!hasGridSpacing) gridSpacing = 100.0F;
        boolean selfIlluminating =
                this.selfIlluminating;
        if (!hasSelfIlluminating)
            selfIlluminating = false;
        // build passes these five constants as the colours, in the order X, Y, Z, corner, grid.
        Color colorX = Color.DARKRED;
        Color colorY = Color.DARKGREEN;
        Color colorZ = Color.DARKBLUE;
        Color colorCorner = Color.LIGHTGRAY;
        Color colorGrid = Color.LIGHTGRAY;
        return new Config(size, gridSpacing,
                2.0F, 5.0F, 8.0F, 0.5F, true, true, true, true, false, selfIlluminating, colorX, colorY, colorZ, colorCorner, colorGrid);
        // CHECKSTYLE:ON
    }

    @java.lang.Override
    public final String toString() {
        return "CubeWorldMesh.Config.ConfigBuilder(size$value=" + this.size + ", gridSpacing$value=" + this.gridSpacing + ", gridWidth$value=" + 0.0F + ", axesWidth$value=" + 0.0F + ", cornerWidth$value=" + 0.0F + ", padding$value=" + 0.0F + ", hideBackGrid$value=" + false + ", showAxes$value=" + false + ", showCorners$value=" + false + ", showGrid$value=" + false + ", texturedGrid$value=" + false + ", selfIlluminating$value=" + selfIlluminating + ", colorX$value=" + this.colorX + ", colorY$value=" + this.colorY + ", colorZ$value=" + this.colorZ + ", colorCorner$value=" + this.colorCorner + ", colorGrid$value=" + this.colorGrid + ")";
    }
}
