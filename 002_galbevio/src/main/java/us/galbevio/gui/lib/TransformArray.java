/*
 * Growable array of Transform3D objects whose new slots are filled with identity transforms from
 * Transform3D.create(). Each override only forwards to the base class and marks the method final.
 * createWithSize(n) returns an array whose n slots each already hold a transform.
 */
package us.galbevio.gui.lib;

public final class TransformArray extends ResizableObjectArray<Transform3D> {

    public static TransformArray create() {
        return new TransformArray();
    }

    public static TransformArray createWithSize(int size) {
        TransformArray array = create();
        array.setSize(size);
        return array;
    }

    @Override
    protected final Transform3D newElement() {
        return Transform3D.create();
    }

    @Override
    public final void clear() {
        super.clear();
    }

    @Override
    public final void setSize(int size) {
        super.setSize(size);
    }

    @Override
    public final Transform3D getUnchecked(int index) {
        return super.getUnchecked(index);
    }

    @Override
    public final Transform3D get(int index) {
        return super.get(index);
    }

    private TransformArray() {
    }

}
