package us.galbevio.gui.lib;

final class InetAddressCacheLocal extends ThreadLocal {


    @Override
    protected final AddressCache initialValue() {
        return new AddressCache<>((byte) 0);
    }


}
