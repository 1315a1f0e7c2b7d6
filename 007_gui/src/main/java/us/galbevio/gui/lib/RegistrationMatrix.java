/*
 * Grid of Transform entries used for registration. The varargs constructor builds a 3x3 matrix
 * from the given transforms, and forEachTransform visits the entries in storage order.
 */
package us.galbevio.gui.lib;

import java.util.function.Consumer;

public final class RegistrationMatrix extends ObjMatrixRMaj<Transform> {

    public RegistrationMatrix(int rows, int cols) {
        super(rows, cols);
    }

    public RegistrationMatrix(Transform... values) {
        super(3, 3, true, values);
    }

    public final void forEachTransform(Consumer<Transform> consumer) {
        for (int i = 0; i < size(); i++) {
            consumer.accept((Transform) getData()[i]);
        }
    }
}
