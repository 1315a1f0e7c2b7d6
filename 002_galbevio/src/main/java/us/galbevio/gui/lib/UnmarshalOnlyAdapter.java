/*
 * Base for XML adapters that only read attribute strings; marshalling any value throws
 * UnsupportedOperationException.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.adapters.XmlAdapter;

abstract class UnmarshalOnlyAdapter<T> extends XmlAdapter<String, T> {

    @Override
    public String marshal(T v) throws Exception {
        throw new UnsupportedOperationException();
    }
}
