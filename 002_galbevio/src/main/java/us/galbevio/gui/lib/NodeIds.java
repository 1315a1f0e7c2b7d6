package us.galbevio.gui.lib;

public final class NodeIds {

public static DeviceId nodeIdOf(AddressRange endpoint) {
long endpointKey = EndpointKeys.toKey(endpoint);
return nodeIdOf2(true, endpointKey);
}

public static DeviceId nodeIdOf(boolean valid, long endpoint) {
// Sets a fixed pattern in the bits above 48, so the resulting ids differ from those made from raw
// endpoint keys.
return nodeIdOf2(valid, 0x7a000000000000L
| endpoint);
}

public static DeviceId nodeIdOf2(boolean valid, long index) {
// Invalid input always returns the shared id built from 0.
if (!valid) {
return nullId;
}

DeviceId result = cache.get().get(index);
if (result == null) {
result = DeviceId.of(index);
cache.get().put(index, result);
}
return result;
}

private static final ThreadLocal<LruCache<DeviceId>> cache;
public static final DeviceId nullId;
static {
cache = new NodeIdCacheFactory();
nullId = DeviceId.of(0L);
}
}
