/*
 * Lists the status values, each with a name and a number equal to its slot in the converter's
 * lookup array. forNumber delegates to that array and returns null for numbers outside it: 4 gives
 * UsbDeviceNotFound and 5 gives null.
 */
package us.galbevio.gui.lib;

public enum StatusCode implements EnumValue {
	Unknown("Unknown", 0),
	Success("Success", 1),
	OtherError("OtherError", 2),
	MissingUsbDrivers("MissingUsbDrivers", 3),
	UsbDeviceNotFound("UsbDeviceNotFound", 4);

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final int getNumber() {
		return number;
	}

	public static StatusCodeConverter2 getConverter() {
		return StatusCodeConverter2.INSTANCE;
	}

	public static StatusCode forNumber(final int number) {
		return StatusCodeConverter2.valueOfNumber(number);
	}

	private final String name;
	private final int number;

	private StatusCode(final String name, final int number) {
		this.name = name;
		this.number = number;
	}

}
