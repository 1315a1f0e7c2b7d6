package us.galbevio.gui.lib;

import org.ejml.data.DMatrix2x2;

/**
 * A 2x2 block (a11 a12 / a21 a22) of a block matrix.
 */
public final class Block4 extends DMatrix2x2 implements Operand {
}
