/*
 * Clock2 whose nanoTime comes from System.nanoTime, the JVM's monotonic elapsed-time source.
 */
package us.galbevio.gui.lib;

final class NanoClock extends Clock2 {

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }

}
