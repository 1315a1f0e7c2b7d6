/*
 * Reads chart files by handing both XmlChart and XmlTrace to the XmlBinding base, the trace class
 * serving nested trace elements.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.JAXBException;

/**
 * Reads xml chart configuration files
 */
public final class XmlChartReader extends XmlBinding<XmlChart> {

    public XmlChartReader() throws JAXBException {
        super(XmlChart.class, XmlTrace.class);
    }

}
