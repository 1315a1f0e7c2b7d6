/*
 * Writes a position two ways: scaled into the detail sub-message under bit 0x02, and as a float in
 * minX under bit 0x01.
 */
package us.galbevio.gui.lib;

public final class PositionBuilder extends ParamBuilder {

    PositionBuilder(TraceRecord params) {
        super(params);
    }

    @Override
    public final ParamBuilder setValue(double val) {
        RectMessage param = getParam();
        SubMessage detail = param.getDetail();
        param.presence |= 0x02;
        Checks.scale(detail, val);
        param.minX = (float) val;
        param.presence |= 0x01;
        return this;
    }

}
