/*
 * Stores a description that must not be null and returns it from toString, which is final, so
 * subclasses cannot override it.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Utils.checkNotNull;

/**
 * Convenience object for holding a name/description
 */
abstract class NamedObject extends Trimmer {

    NamedObject(String description) {
        this.description = checkNotNull(description);
    }

    private final String description;

    @Override
    public final String toString() {
        return description;
    }
}
