/*
 * Holds a mutable 3D point whose coordinates stay NaN until set assigns all three; only this
 * package can construct it.
 */
package us.galbevio.gui.lib;

public final class Position3D {

    public final void set(double x, double y, double z) {
        this.coordX = x;
        this.coordY = y;
        this.coordZ = z;
    }

    Position3D() {}

    public double coordX = Double.NaN;
    public double coordY = Double.NaN;
    public double coordZ = Double.NaN;
}
