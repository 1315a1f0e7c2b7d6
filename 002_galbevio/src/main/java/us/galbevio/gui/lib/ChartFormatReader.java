package us.galbevio.gui.lib;

import javax.xml.bind.JAXBException;

/**
 * Reads chart format definitions from XML
 *
 */
public final class ChartFormatReader extends XmlBinding<XmlChart> {

    /**
     * Both XmlChart and ChartTrace are registered, so the trace elements nested in a chart can be
     * read.
     */
    public ChartFormatReader() throws JAXBException {
        super(XmlChart.class, ChartTrace.class);
    }

}
