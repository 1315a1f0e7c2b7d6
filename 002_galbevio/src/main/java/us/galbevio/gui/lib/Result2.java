package us.galbevio.gui.lib;

/**
 * Completion status values
 */
public enum Result2
	implements EnumValue {

	/**
	 * The number is the wire and JSON enum value and must equal the index in ResultLookup.VALUES.
	 */
	OK("OK", 0),
	ERROR("ERROR", 1),
	OUT_OF_RANGE("OUT_OF_RANGE", 2);

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final int getNumber() {
		return number;
	}

	/**
	 * Get linked enum lookup instance
	 */
	public static ResultLookup getLookup() {
		return ResultLookup.INSTANCE;
	}

	/**
	 * Get enum with associated number.
	 */
	public static Result2 forNumber(int number) {
		return ResultLookup.byNumber(number);
	}

	private Result2(String name, int number) {
		this.name = name;
		this.number = number;
	}

	private final String name;
	private final int number;

}
