/*
 * Converts a space-separated list of enum keys to an enum array and back. The list is split and
 * joined by StringArrayAdapter, and each element is converted by an EnumXmlAdapter built for the
 * same class.
 */
package us.galbevio.gui.lib;

import java.lang.reflect.Array;

import javax.xml.bind.annotation.adapters.XmlAdapter;

@SuppressWarnings({"WeakerAccess", "unused"})
public class EnumArrayAdapter<T extends Enum> extends XmlAdapter<String, T[]> {

    private final Class<T> enumClass;
    private final EnumXmlAdapter<T> enumAdapter;
    private final StringArrayAdapter stringArrayAdapter = StringArrayAdapter.createInstance();

    public EnumArrayAdapter(Class<T> enumClass) {
        this.enumClass = Preconditions.checkNotNull(enumClass);
        this.enumAdapter = new EnumXmlAdapter<T>(enumClass);
    }

    @Override
    public T[] unmarshal(String v) throws Exception {
        String[] names = stringArrayAdapter.unmarshal(v);
        // A reflective array of the real enum class is created so the cast to T[] holds at
        // runtime.
        T[] enums = (T[]) Array.newInstance(enumClass, names.length);
        for (int i = 0; i < names.length; i++) {
            enums[i] = enumAdapter.unmarshal(names[i]);
        }
        return enums;
    }

    @Override
    public String marshal(T[] v) throws Exception {
        String[] names = new String[v.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = enumAdapter.marshal(v[i]);
        }
        return stringArrayAdapter.marshal(names);
    }
}
