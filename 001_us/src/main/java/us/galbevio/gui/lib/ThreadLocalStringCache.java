/*
 * Gives each thread its own StringCache, created on that thread's first get.
 */
package us.galbevio.gui.lib;

final class ThreadLocalStringCache extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        return new StringCache() ;
    }
}
