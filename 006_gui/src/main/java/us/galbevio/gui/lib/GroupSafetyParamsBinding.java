/*
 * Binds GroupSafetyParams to XML, registering the limit and M-Stop classes it contains with the
 * XmlBinding base.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.JAXBException;

public final class GroupSafetyParamsBinding extends XmlBinding<GroupSafetyParams> {
    public GroupSafetyParamsBinding() throws JAXBException {
        super(GroupSafetyParams.class, MStopXml.class, LimitsXml.class, PositionLimitsXml.class);
    }
}
