/*
 * Singleton factory that returns a new, empty Endpoint on every newMessage call.
 */
package us.galbevio.gui.lib;

enum EndpointFactory
        implements MessageFactory {

    INSTANCE;

    @Override
    public final AbstractMessage newMessage() {
        return Endpoint.newInstance();
    }

}
