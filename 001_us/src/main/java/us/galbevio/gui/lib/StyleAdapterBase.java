/*
 * Base for one-way XML adapters: values can be read from strings, but marshal always throws.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.adapters.XmlAdapter;

abstract class StyleAdapterBase<B> extends XmlAdapter<String, B> {

    @Override
    public String marshal(final B v) throws Exception {
        throw new UnsupportedOperationException();
    }

}
