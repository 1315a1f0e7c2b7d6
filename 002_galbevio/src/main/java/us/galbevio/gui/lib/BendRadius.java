/*
 * Lists the two bend radii, each pairing a text name with a number; forNumber and getHelper pass
 * lookups to BendRadiusLookup, whose null result marks a number with no constant, such as 0 or 3.
 */
package us.galbevio.gui.lib;

/**
 * The bend radius of the Four Point Elbow
 */
public enum BendRadius implements EnumValue {
	/** <code>Short = 1;</code> */
	Short ("Short", 1),
	/** <code>Long = 2;</code> */
	Long ("Long", 2);
	private final String name;
	private final int value;
	private BendRadius(String name, int value) {
		this.name = name;
		this.value = value;
	}
	@Override
	public final String getName() {
		return name;
	}
	@Override
	public final int getNumber() {
		return value;
	}
	public static BendRadiusLookup getHelper() {
		return BendRadiusLookup.INSTANCE;
	}
	public static BendRadius forNumber(int value) {
		return BendRadiusLookup.lookupByNumber(value);
	}
}
