/*
 * Single key, named status, for StatusMessage's keyed form.
 */
package us.galbevio.gui.lib;

final class StatusFieldKeys {

    static final FieldKey STATUS = FieldKey.forName("status");

}
