/*
 * Base for chainable writers of a RectMessage inside the record's details. Each setter sets the
 * details' presence bit 0x04 through getParam, and then its own bit.
 */
package us.galbevio.gui.lib;

import java.beans.ConstructorProperties;

public abstract class ParamBuilder {

    @ConstructorProperties({"msg"}) public ParamBuilder(TraceRecord params) {
        this.params = params;
    }

    public RectMessage getParam() {
        Entity o = params.getMutableDetails();
        RectMessage param = o.getDetails();
        o.presenceBits |= 0x04;
        return param;
    }

    public ParamBuilder setMin(double min) {
        RectMessage param = getParam();
        // The minimum is stored in minY under bit 0x04 and the maximum in maxX under bit 0x08,
        // both narrowed from double to float.
        param.minY = (float) min;
        param.presence |= 0x04;
        return this;
    }

    public ParamBuilder setMax(double max) {
        RectMessage param = getParam();
        param.maxX = (float) max;
        param.presence |= 0x08;
        return this;
    }

    public abstract ParamBuilder setValue(double val);

    public TraceRecord params;
}
