package us.galbevio.gui.lib;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"Duplicates", "unchecked", "rawtypes"})
public final class zz {

    /**
     * Performs a matrix multiplication operation and returns the result:
     * <p>
     * return = left * right
     * <p>
     * If ret is null then a new matrix will be declared, otherwise the
     * results will be written there
     *
     * @param left  Matrix
     * @param right Matrix
     * @param ret   storage for results.  Can be null.
     * @return Results of multiplication.
     */
    public static qf a(qf left, qf right, @Nullable qf ret, @Nullable abi<aaw> fact) {
        if (left.aC != right.aB) {
            throw new pc("Inconsistent matrix shapes. " + pd.a_2(left, right));
        }

        // ret is reshaped to left rows by right columns.
        ret = pd.a(ret, left, left.aB, right.aC);

        // Without a supplied factory a fresh workspace is built on each call.
        if (fact == null) {
            fact = new abi<>(aaw::new);
        }

        aau.a(left, right, ret, fact);

        return ret;
    }

}
