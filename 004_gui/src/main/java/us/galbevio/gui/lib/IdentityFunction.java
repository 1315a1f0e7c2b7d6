package us.galbevio.gui.lib;

/**
 * Single-instance Transformer from Object to Object.
 */
enum IdentityFunction implements Transformer<Object, Object> {
    INSTANCE;

}
