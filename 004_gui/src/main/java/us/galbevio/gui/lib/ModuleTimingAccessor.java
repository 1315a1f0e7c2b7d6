/*
 * Reports low and high values from the message's mode config, each passed through Checks.scale
 * when its flag is set and NaN otherwise. The mode config is fetched once, at construction.
 */
package us.galbevio.gui.lib;

final class ModuleTimingAccessor implements DoubleRange {

    @Override
    public final double getLow() {
        return timing.flagA() ? Checks.scale(timing.getOffset()) : Double.NaN;
    }

    @Override
    public final double getHigh() {
        return timing.flagB() ? Checks.scale(timing.getRange()) : Double.NaN;
    }

    private ModeConfig timing;

    private ModuleInfo4 module;

    ModuleTimingAccessor(ModuleInfo4 module) {
        this.module = module;
        this.timing = this.module.msg.getMeta().getMode();
    }

}
