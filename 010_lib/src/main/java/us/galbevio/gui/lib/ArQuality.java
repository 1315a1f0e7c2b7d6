/*
 * Enumerates seven quality states, each pairing its text name with a wire number from 0 to 6.
 * Lookups from a number or a name back to a constant go through the ArQualityLookup singleton.
 */
package us.galbevio.gui.lib;

// Protobuf enum ArQuality

public enum ArQuality
    implements NumberedEnum<ArQuality>
{
	ArQualityNotAvailable("ArQualityNotAvailable", 0),
	ArQualityLimitedUnknown("ArQualityLimitedUnknown", 1),
	ArQualityLimitedInitializing("ArQualityLimitedInitializing", 2),
	ArQualityLimitedRelocalizing("ArQualityLimitedRelocalizing", 3),
	ArQualityLimitedExcessiveMotion("ArQualityLimitedExcessiveMotion", 4),
	ArQualityLimitedInsufficientFeatures("ArQualityLimitedInsufficientFeatures", 5),
	ArQualityNormal("ArQualityNormal", 6),;

	private final String enumName;
	/**
	 * Package-visible so that ArStatus can store a parsed constant's number directly, without
	 * calling getNumber.
	 */
	final int          wireValue;

	ArQuality(String enumName, int value)
	{
		this.enumName = enumName;
		this.wireValue = value;
	}

	@Override
	public final String getName()
	{
		return this.enumName;
	}

	@Override
	public final int getNumber()
	{
		return this.wireValue;
	}

	public static EnumLookup<ArQuality> valueMapper()
	{
		return ArQualityLookup.INSTANCE;
	}

	public static ArQuality forNumber(final int value)
	{
		return ArQualityLookup.forNumber(value);
	}
}
