package us.galbevio.gui.lib;

/**
 * Class of a MAT array, with the class number the MAT 5 array flags carry.
 */
public enum DataType {
    Char(4),
    Double(6);

    DataType(int classId) {
        this.classId = classId;
    }

    final int classId;

}
