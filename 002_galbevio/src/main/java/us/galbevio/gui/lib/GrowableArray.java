/*
 * Reusable array of Operand elements. setSize reallocates only to grow, copying the old elements
 * and filling new slots from the subclass's newElement; shrinking just lowers size, so the
 * elements stay for reuse.
 */
package us.galbevio.gui.lib;

public abstract class GrowableArray<T extends Operand> {

    public int size = 0;
    public T[] items = (T[]) EMPTY_ITEMS;
    private static final Operand[] EMPTY_ITEMS = new Operand[0];

    public static GrowableArray<Block4> create() {
        return new MatrixArray();
    }

    public final void setSize(int newSize) {
        if (items.length < newSize) {
            // Grow
            T[] newItems = (T[]) new Operand[newSize];
            System.arraycopy(items, 0, newItems, 0, items.length);
            for (int c = items.length; c < newSize; c++)
                newItems[c] = newElement();
            items = newItems;
        }
        size = newSize;
    }

    protected abstract T newElement();

}
