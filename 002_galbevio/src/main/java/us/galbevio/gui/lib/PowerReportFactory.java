/*
 * Supplies fresh, empty PowerReport instances through newInstance, because the constructor is
 * private.
 */
package us.galbevio.gui.lib;

enum PowerReportFactory implements MessageFactory {

    INSTANCE;

    @Override
    public AbstractMessage newMessage() {
        return PowerReport.newInstance();
    }

}
