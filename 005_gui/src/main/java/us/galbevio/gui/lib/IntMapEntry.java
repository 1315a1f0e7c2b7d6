/*
 * Map entry holding primitive int key and value: implementers supply intKey and intValue, and the
 * boxed accessors delegate to them.
 */
package us.galbevio.gui.lib;

import java.util.Map;

public interface IntMapEntry<K> extends Map.Entry {

    @Deprecated
    default Integer keyObject() {
        return this.intKey();
    }

    @Deprecated
    default Integer valueObject() {
        return this.intValue();
    }

    /**
     * Stores nothing; it only returns the current value.
     */
    @Override
    @Deprecated
    default Object setValue(Object value) {
        return this.valueObject();
    }

    @Override
    @Deprecated
    default Object getValue() {
        return this.valueObject();
    }

    int intKey();

    int intValue();
}
