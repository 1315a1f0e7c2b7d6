package us.galbevio.gui.lib;

final class MessageParserThreadLocal extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        // Each thread creates its own parser on its first get().
        return new MessageParser();
    }
};
