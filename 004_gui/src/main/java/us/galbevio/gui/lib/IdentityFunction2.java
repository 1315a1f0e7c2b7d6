package us.galbevio.gui.lib;

/**
 * Single-constant enum giving one shared Transformer3 instance that returns its input.
 */
enum IdentityFunction2 implements Transformer3<Object, Object> {
    INSTANCE;

    @Override
    public Object transform(Object from) {
        return from;
    }
}
