package us.galbevio.gui.lib;

final class SocketCacheLocal extends ThreadLocal {


    @Override
    protected final LruCache initialValue() {
        return new LruCache<>(100);
    }


}
