/*
 * The key under which Response writes and reads its status field.
 */
package us.galbevio.gui.lib;

final class ResponseKeys {

    static final FieldKey STATUS_KEY = FieldKey.of("status");
}
