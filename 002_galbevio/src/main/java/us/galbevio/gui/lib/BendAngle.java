/*
 * Lists the two bend angles, each pairing a text name with a number; forNumber and getHelper pass
 * lookups to BendAngleLookup, which the elbow message uses to check and convert these values.
 */
package us.galbevio.gui.lib;

/**
 * The bend angle of the Four Point Elbow
 */
public enum BendAngle implements EnumValue {
	/** <code>Degrees45 = 1;</code> */
	Degrees45 ("Degrees45", 1),
	/** <code>Degrees90 = 2;</code> */
	Degrees90 ("Degrees90", 2);
	private final String name;
	private final int value;
	private BendAngle(String name, int value) {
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
	public static BendAngleLookup getHelper() {
		return BendAngleLookup.INSTANCE;
	}
	public static BendAngle forNumber(int value) {
		return BendAngleLookup.lookupByNumber(value);
	}
}
