/*
 * Binds XmlChart as the document root with XmlTrace also registered; construction can throw
 * JAXBException.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.JAXBException;

public final class XmlChartReader extends XmlBinding<XmlChart> {
    public XmlChartReader() throws JAXBException {
        super(XmlChart.class, XmlTrace.class);
    }
}
