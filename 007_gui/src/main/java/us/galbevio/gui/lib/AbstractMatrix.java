package us.galbevio.gui.lib;

/**
 * Dense row-major matrix of doubles: element (r, c) lives at r * numCols + c.
 */
public abstract class AbstractMatrix {

    protected AbstractMatrix(int numRows, int numCols) {
        this.data = new double[numRows * numCols];
        this.numRows = numRows;
        this.numCols = numCols;
    }

    public int getRowCount() {
        return numRows;
    }

    public int getColumnCount() {
        return numCols;
    }

    public void reshape(int numRows, int numCols, boolean saveValues) {
        if (data.length < numRows * numCols) {
            double[] grown = new double[numRows * numCols];
            if (saveValues) {
                System.arraycopy(data, 0, grown, 0, data.length);
            }
            data = grown;
        }
        this.numRows = numRows;
        this.numCols = numCols;
    }

    public double get(int row, int col) {
        return data[index(row, col)];
    }

    public void set(int row, int col, double value) {
        data[index(row, col)] = value;
    }

    private int index(int row, int col) {
        if (row < 0 || row >= numRows || col < 0 || col >= numCols) {
            throw new IllegalArgumentException("Specified element is out of bounds: " + row + " " + col);
        }
        return row * numCols + col;
    }

    protected double[] data;
    protected int numRows;
    protected int numCols;

}
