/*
 * Maps enum constants to XML strings and back through two parallel lists of keys and values filled
 * by addChoice. The Class constructor picks each constant's key in this order of preference:
 * XmlNamedEnum.getXmlName, an @XmlEnumValue annotation on the constant's field, EnumValue.getName,
 * or else toString upper-cased with spaces turned into underscores.
 */
package us.galbevio.gui.lib;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class EnumXmlAdapter<T extends Enum> extends XmlAdapter<String, T> {

	/**
	 * Leaves both lists empty, so unmarshal throws and marshal fails until addChoice is called.
	 */
	public EnumXmlAdapter() {
	}
	
	public EnumXmlAdapter(final Class<T> enumClass) {
		Helpers.checkArgument(enumClass.isEnum(), "Expected enum class");
		for (T c : enumClass.getEnumConstants()) {

			if (c instanceof XmlNamedEnum) {
				// custom defined
				final XmlNamedEnum custom = (XmlNamedEnum) c;
				addChoice(custom.getXmlName(), c);
			} else {

				boolean didAdd = false;

				try {
					// Try getting XMLEnumValue over reflection
					final Field field = enumClass.getField(c.name());
					final XmlEnumValue xmlName = field.getAnnotation(XmlEnumValue.class);
					if (xmlName != null) {
						addChoice(xmlName.value(), c);
						didAdd = true;
					}
				} catch (NoSuchFieldException e) {
					// ignore
				}

				if (!didAdd) {
					if (c instanceof EnumValue) {
						final EnumValue customName = (EnumValue) c;
						addChoice(customName.getName(), c);
					} else {
						addChoice(convertUpper(c.toString()), c);
					}
				}
			}
		}
	}
	
	private static String convertUpper(final String string) {
		// Example: "Soft stop" becomes "SOFT_STOP".
		return string.toUpperCase().replaceAll(" ", "_");
	}

	private final List<String> keys = new ArrayList<String>(8);
	private final List<T> values = new ArrayList<T>(8);

	public void addChoice(final String name, final T value) {
		Helpers.checkNotNull(name);
		Helpers.checkNotNull(value);
		// Keys must be unique ignoring case, which leaves at most one key that unmarshal can match
		// in either branch.
		for (final String key : keys) {
			if (key.equalsIgnoreCase(name))
				throw new IllegalArgumentException("duplicate key: " + key);
		}
		keys.add(name);
		values.add(value);
	}

	/**
	 * Null or unmatched input ends in a JAXBException listing the accepted keys; a match that
	 * differs only in case still returns its value after a warning on standard error.
	 */
	@Override
	public T unmarshal(String v) throws JAXBException {
		if (null != v) {
			for (int i = 0; i < keys.size(); ++i)
				if (keys.get(i).equals(v))
					return values.get(i);
				else if (keys.get(i).equalsIgnoreCase(v)) {
					System.err.println(String.format("Warning: case mismatch on '%s'. Expected '%s'", v, keys.get(i)));
					return values.get(i);
				}
		}
		throw new JAXBException("Unknown value: '" + v + "'. Expected one of " + keys);
	}

	/**
	 * Matches by identity, so the result is the key added for that exact constant.
	 */
	@Override
	public String marshal(final T v) {
		if (v == null) return null;
		for (int i = 0; i < keys.size(); ++i)
			if (values.get(i) == v)
				return keys.get(i);
		throw new AssertionError("Value can't be mapped: " + v);
	}

}
