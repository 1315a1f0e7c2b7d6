package us.galbevio.gui.lib;

/**
 * Single-constant enum giving one shared Transformer instance.
 */
enum IdentityFunction2 implements Transformer<Object, Object> {
    INSTANCE;
}
