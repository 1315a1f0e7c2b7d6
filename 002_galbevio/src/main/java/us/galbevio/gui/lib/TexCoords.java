/*
 * Immutable pair of texture corners (x0, y0) and (x1, y1) stored as floats; FULL covers the whole
 * 0..1 range in both directions.
 */
package us.galbevio.gui.lib;

public final class TexCoords {

    public final float x0, y0, x1, y1;

    public TexCoords(double x0, double y0, double x1, double y1) {
        // Narrows each double to float before storing it.
        this((float)x0, (float)y0, (float)x1, (float)y1);
    }

    public static final TexCoords FULL = new TexCoords(0, 0, 1, 1);

    private TexCoords(float x0, float y0, float x1, float y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    @Override
    public final String toString() {
        return "TexCoords(x0=" + this.x0 + ", y0=" + this.y0 + ", x1=" + this.x1 + ", y1=" + this.y1 + ")";
    }
}
