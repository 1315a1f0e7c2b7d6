package us.galbevio.gui.lib;

/**
 * Safe implementation without any unsafe access
 */
enum SafeStringAccess implements StringAccess {

    /**
     * Fallback that Hasher selects when no Unsafe-based string access could be chosen.
     */
    INSTANCE;

}
