/*
 * Returns cached LongHexId objects keyed by a long, with one cache per thread. Invalid input
 * always yields the shared nullId, whose value is 0.
 */
package us.galbevio.gui.lib;

public final class NodeIds {

public static LongHexId nodeIdOf(AddressRange endpoint) {
long endpointKey = EndpointKeys.toKey(endpoint);
return nodeIdOf2(true, endpointKey);
}

public static LongHexId nodeIdOf(boolean valid, long endpoint) {
// A fixed constant is ORed into the endpoint before the shared lookup, so the cache key differs
// from the raw endpoint value.
return nodeIdOf2(valid, 0x7a000000000000L
| endpoint);
}

public static LongHexId nodeIdOf2(boolean valid, long index) {
if (!valid) {
return nullId;
}

LongHexId result = cache.get().get(index);
if (result == null) {
result = LongHexId.of(index);
cache.get().put(index, result);
}
return result;
}

private static final ThreadLocal<LruCache<LongHexId>> cache;
public static final LongHexId nullId;
static {
cache = new NodeIdCacheFactory();
nullId = LongHexId.of(0L);
}
}
