package us.galbevio.gui.lib;

/**
 * The pipe diameter of the Four Point Elbow.
 */
public enum PipeDiameter implements EnumValue {
	/** <code>Inch2 = 1;</code> */
	Inch2 ("Inch2", 1),
	/** <code>Inch2_5 = 2;</code> */
	Inch2_5 ("Inch2_5", 2),
	/** <code>Inch3 = 3;</code> */
	Inch3 ("Inch3", 3),
	/** <code>Inch3_5 = 4;</code> */
	Inch3_5 ("Inch3_5", 4),
	/** <code>Inch4 = 5;</code> */
	Inch4 ("Inch4", 5),
	/** <code>Inch5 = 6;</code> */
	Inch5 ("Inch5", 6),
	/** <code>Inch6 = 7;</code> */
	Inch6 ("Inch6", 7),
	/** <code>Inch8 = 8;</code> */
	Inch8 ("Inch8", 8),
	/** <code>Inch10 = 9;</code> */
	Inch10 ("Inch10", 9),
	/** <code>Inch12 = 10;</code> */
	Inch12 ("Inch12", 10),
	/** <code>Inch14 = 11;</code> */
	Inch14 ("Inch14", 11),
	/** <code>Inch16 = 12;</code> */
	Inch16 ("Inch16", 12),
	/** <code>Inch18 = 13;</code> */
	Inch18 ("Inch18", 13),
	/** <code>Inch20 = 14;</code> */
	Inch20 ("Inch20", 14),
	/** <code>Inch22 = 15;</code> */
	Inch22 ("Inch22", 15),
	/** <code>Inch24 = 16;</code> */
	Inch24 ("Inch24", 16);
	private final String name;
	private final int value;
	private PipeDiameter(String name, int value) {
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
	public static PipeDiameterLookup getHelper() {
		return PipeDiameterLookup.INSTANCE;
	}
	public static PipeDiameter forNumber(int value) {
		return PipeDiameterLookup.lookupByNumber(value);
	}
}
