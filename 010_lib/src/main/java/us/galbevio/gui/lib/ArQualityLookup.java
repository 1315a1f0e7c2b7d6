/*
 * Maps wire numbers and text names back to ArQuality constants and returns null for anything it
 * does not recognise; ArQuality reaches it through valueMapper and forNumber.
 */
package us.galbevio.gui.lib;

enum ArQualityLookup
    implements EnumLookup
{
	INSTANCE;
	/**
	 * Indexed by wire number, so each slot must hold the constant whose getNumber equals the slot
	 * index.
	 */
	private static final ArQuality[] valuesByNumber;

	static
	{
		valuesByNumber = new ArQuality[7];
		valuesByNumber[0] = ArQuality.ArQualityNotAvailable;
		valuesByNumber[1] = ArQuality.ArQualityLimitedUnknown;
		valuesByNumber[2] = ArQuality.ArQualityLimitedInitializing;
		valuesByNumber[3] = ArQuality.ArQualityLimitedRelocalizing;
		valuesByNumber[4] = ArQuality.ArQualityLimitedExcessiveMotion;
		valuesByNumber[5] = ArQuality.ArQualityLimitedInsufficientFeatures;
		valuesByNumber[6] = ArQuality.ArQualityNormal;
	}

	public static ArQuality forNumber(final int value)
	{
		// Out-of-range numbers give null instead of an exception; for example 6 gives
		// ArQualityNormal, while 7 or -1 give null.
		return value < 0
		       || value >= valuesByNumber.length ? null
		                                         : valuesByNumber[value];
	}

	@Override
	public final NumberedEnum findByName(final CharSequence name)
	{
		// Switching on the length first limits each lookup to at most two string comparisons;
		// length 28 is shared by two names, so both are tried, and any other length reaches the
		// final null.
		switch(name.length())
		{

			case 15:
			if(MessageUtils.nameEquals("ArQualityNormal", name))
				return ArQuality.ArQualityNormal;
			break;

			case 21:
			if(MessageUtils.nameEquals("ArQualityNotAvailable", name))
				return ArQuality.ArQualityNotAvailable;
			break;

			case 23:
			if(MessageUtils.nameEquals("ArQualityLimitedUnknown", name))
				return ArQuality.ArQualityLimitedUnknown;
			break;

			case 28:
			if(MessageUtils.nameEquals("ArQualityLimitedInitializing", name))
				return ArQuality.ArQualityLimitedInitializing;
			if(MessageUtils.nameEquals("ArQualityLimitedRelocalizing", name))
				return ArQuality.ArQualityLimitedRelocalizing;
			break;

			case 31:
			if(MessageUtils.nameEquals("ArQualityLimitedExcessiveMotion", name))
				return ArQuality.ArQualityLimitedExcessiveMotion;
			break;

			case 36:
			if(MessageUtils.nameEquals("ArQualityLimitedInsufficientFeatures", name))
				return ArQuality.ArQualityLimitedInsufficientFeatures;
			break;
		}
		return null;
	}

	@Override
	public final NumberedEnum findByNumber(final int value)
	{
		return forNumber(value);
	}
}
