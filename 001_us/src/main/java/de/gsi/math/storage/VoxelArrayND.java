package de.gsi.math.storage;

/** An interface for an Image Voxel storage representation with and without local storage indexing */
public interface VoxelArrayND {
    public VoxelArrayND copy();

    public double[] get(final int[] idx);

    public int[] getInverseLocalIndex(int iImageIndex);

    public double[] getLocal(final int idx);

    public int getLocalIndex(final int[] idx);

    public int getLocalStorageDim();

    public int getValueDimension();

    public void initialiseWithValue(final double value);

    public void set(final int[] idx, final double[] value);

    public void setLocal(final int idx, final double[] value);
}
