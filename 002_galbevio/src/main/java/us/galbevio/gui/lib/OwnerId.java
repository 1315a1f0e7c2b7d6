/*
 * Gives each instance a random non-zero int, since UnsafeLockWord uses zero to mean the lock is
 * free.
 */
package us.galbevio.gui.lib;

import java.util.Random;

final class OwnerId {

    OwnerId() {
        value = nextNonZeroId();
    }

    private static int nextNonZeroId() {
        int value = 0;
        while (value == 0) value = random.nextInt();
        return value;
    }

    final int value;
    private static final Random random = new Random(System.nanoTime());

}
