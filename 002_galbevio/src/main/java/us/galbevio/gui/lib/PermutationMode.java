package us.galbevio.gui.lib;

/**
 * Fill-reducing reordering applied before a sparse factorization.
 */
public enum PermutationMode {
    NONE
}
