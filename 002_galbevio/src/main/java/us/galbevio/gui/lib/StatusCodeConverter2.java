/*
 * Single-instance lookup from names and numbers to StatusCode constants: a number indexes an
 * array, and a name is compared only against constants of the same length.
 */
package us.galbevio.gui.lib;

enum StatusCodeConverter2 implements EnumLookup {
	INSTANCE;

	public static StatusCode valueOfNumber(final int index) {
		if (0 <= index && index < valuesByNumber.length)
			return valuesByNumber[index];
		return null;
	}

	@Override
	public EnumValue findValueByName(CharSequence name) {
		// Length is checked first, so only names of length 7, 10 or 17 are compared; a null name
		// throws on length().
		if (name.length() == 7) {
			if (Strings.contentEquals("Unknown", name))
				return StatusCode.Unknown;
			if (Strings.contentEquals("Success", name))
				return StatusCode.Success;
		}
		if (name.length() == 10) {
			if (Strings.contentEquals("OtherError", name))
				return StatusCode.OtherError;
		}
		if (name.length() == 17) {
			if (Strings.contentEquals("MissingUsbDrivers", name))
				return StatusCode.MissingUsbDrivers;
			if (Strings.contentEquals("UsbDeviceNotFound", name))
				return StatusCode.UsbDeviceNotFound;
		}
		return null;
	}

	@Override
	public EnumValue findValueByNumber(int number) {
		return valueOfNumber(number);
	}

	/**
	 * Each index must equal that constant's number, so a new constant needs its own slot here or
	 * valueOfNumber cannot return it.
	 */
	private static final StatusCode[] valuesByNumber = new StatusCode[] {
			StatusCode.Unknown,
			StatusCode.Success,
			StatusCode.OtherError,
			StatusCode.MissingUsbDrivers,
			StatusCode.UsbDeviceNotFound
	};
}
