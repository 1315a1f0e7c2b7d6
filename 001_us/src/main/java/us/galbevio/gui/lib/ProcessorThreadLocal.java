/*
 * Gives each thread its own ByteProcessor on first get.
 */
package us.galbevio.gui.lib;

final class ProcessorThreadLocal extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return new ByteProcessor();
    }
}
