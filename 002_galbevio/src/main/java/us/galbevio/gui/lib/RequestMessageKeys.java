/*
 * Holds the single name key for RequestMessage's boolean field in object form.
 */
package us.galbevio.gui.lib;

final class RequestMessageKeys {

    static final FieldKey
            requestKey = FieldKey.forName("request");

}
