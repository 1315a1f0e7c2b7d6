package us.galbevio.gui.lib;

/**
 * Every call returns a new AssetToGroup, so channels never share a strategy.
 */
final class DefaultChannelFactory implements ChannelFactory {
    @Override
    public ChannelStrategy create() {
        return new AssetToGroup();
    }
}
