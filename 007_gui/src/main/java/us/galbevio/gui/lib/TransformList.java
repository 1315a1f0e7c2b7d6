/*
 * Pool of Transform3D objects whose new elements come from createElement. createSized builds an
 * empty list and resizes it to the requested size before returning it.
 */
package us.galbevio.gui.lib;

/**
 * Pool whose elements are identity transforms made by Transform3D.create(). The overrides only
 * delegate to ObjectPool.
 */
public final class TransformList extends ObjectPool<Transform3D> {

    public static TransformList create() {
        return new TransformList();
    }

    public static TransformList createSized(final int size) {
        TransformList out = create();
        out.resize(size);
        return out;
    }

    private TransformList() {
    }

    @Override
    protected Transform3D createElement() {
        // Returns a new Transform3D on every call, so the elements made here never share an
        // instance.
        return Transform3D.create();
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public void resize(int newCapacity) {
        super.resize(newCapacity);
    }

    @Override
    public Transform3D getRaw(int index) {
        return super.getRaw(index);
    }

    @Override
    public Transform3D get(int index) {
        return super.get(index);
    }

}
