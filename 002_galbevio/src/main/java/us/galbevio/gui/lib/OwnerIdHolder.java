/*
 * Creates each thread's OwnerId lazily on its first get.
 */
package us.galbevio.gui.lib;

final class OwnerIdHolder extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        return new OwnerId();
    }

}
