/*
 * Holds one shared key per float field of FocState, each pairing a camel-case name with a
 * snake-case one; FocState writes fields under these keys and checks incoming JSON names against
 * them.
 */
package us.galbevio.gui.lib;

final class FocFieldKeys {

    static final FieldKey focIdKey = FieldKey.forField("focId", "foc_id");
    static final FieldKey focIqKey = FieldKey.forField("focIq", "foc_iq");
    static final FieldKey focVdKey = FieldKey.forField("focVd", "foc_vd");
    static final FieldKey focVqKey = FieldKey.forField("focVq", "foc_vq");
    /**
     * Inner keys run Vd, Vq, Id, Iq, the same order as FocState's bits 16 to 128.
     */
    static final FieldKey innerFocVdKey = FieldKey.forField("innerFocVd", "inner_foc_vd");
    static final FieldKey innerFocVqKey = FieldKey.forField("innerFocVq", "inner_foc_vq");
    static final FieldKey innerFocIdKey = FieldKey.forField("innerFocId", "inner_foc_id");
    static final FieldKey innerFocIqKey = FieldKey.forField("innerFocIq", "inner_foc_iq");

}
