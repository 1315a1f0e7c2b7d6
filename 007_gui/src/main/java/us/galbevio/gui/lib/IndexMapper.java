/*
 * Maps a row and column pair to one int index.
 */
package us.galbevio.gui.lib;

public interface IndexMapper {
    int getIndex(int rowIndex, int colIndex);
}
