package us.galbevio.gui.lib;

/**
 * Interned property keys for {@link PautData}.
 *
 */
final class PautKeys {
    /**
     * Each key holds both the camelCase and snake_case spelling.
     */
    static final FieldKey pautSpecKey = FieldKey.forNames("pautSpec", "paut_spec"),
            tfmSpecKey = FieldKey.forNames("tfmSpec", "tfm_spec");
}
