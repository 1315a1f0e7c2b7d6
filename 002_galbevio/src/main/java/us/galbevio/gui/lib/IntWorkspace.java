package us.galbevio.gui.lib;

/**
 * A reusable int array for sparse matrix work; data holds at least the length last asked for.
 */
public final class IntWorkspace {

    public int[] data = new int[0];
    public int length;

    /**
     * Grows the array when it is too short; the values are not kept then.
     */
    public void resize(int length) {
        if (data.length < length)
            data = new int[length];
        this.length = length;
    }

    public void grow(int length) {
        resize(length);
    }

}
