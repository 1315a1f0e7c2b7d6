package us.galbevio.gui.lib;

final class AddressCacheLocal extends ThreadLocal {


    @Override
    protected final LruCache initialValue() {
        // Each thread keeps at most 100 entries.
        return new LruCache<>(100);
    }


}
