package us.galbevio.gui.lib;

/**
 * Single-instance Transformer3 from Object to Object, returning its input.
 */
enum IdentityFunction implements Transformer3<Object, Object> {
    INSTANCE;

    @Override
    public Object transform(Object from) {
        return from;
    }

}
