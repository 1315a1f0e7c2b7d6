/*
 * Supplies fresh Block4 instances as new elements of a GrowableArray.
 */
package us.galbevio.gui.lib;

final class MatrixArray extends GrowableArray {
    @Override
    protected final Operand newElement() {
        return new Block4();
    }
}
