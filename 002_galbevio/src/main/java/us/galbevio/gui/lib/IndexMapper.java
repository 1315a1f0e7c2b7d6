/*
 * Computes an int index from a given index and a size.
 */
package us.galbevio.gui.lib;

public interface IndexMapper {

    int getIndex(int index, int size);

}
