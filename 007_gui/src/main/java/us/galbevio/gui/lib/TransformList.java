package us.galbevio.gui.lib;

/**
 * Pool whose elements are identity Transforms made by Transform.create(). The overrides only
 * delegate to ObjectPool.
 */
public final class TransformList extends ObjectPool<Transform> {

    public static TransformList create() {
        return new TransformList();
    }

    /**
     * The list is resized to size right after creation.
     */
    public static TransformList createSized(final int size) {
        TransformList out = create();
        out.resize(size);
        return out;
    }

    private TransformList() {
    }

    @Override
    protected Transform createElement() {
        return Transform.create();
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
    public Transform getRaw(int index) {
        return super.getRaw(index);
    }

    @Override
    public Transform get(int index) {
        return super.get(index);
    }

}
