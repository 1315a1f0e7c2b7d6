package us.galbevio.gui.lib;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adapter that only supports unmarshalling. Marshalling throws an
 * UnsupportedOperationException.
 */
abstract class UnmarshalOnlyAdapter<B> extends XmlAdapter<String, B> {

    @Override
    public String marshal(final B v) throws Exception {
        // Marshalling is not supported, so any attempt to write these values back out fails here.
        throw new UnsupportedOperationException();
    }

}
