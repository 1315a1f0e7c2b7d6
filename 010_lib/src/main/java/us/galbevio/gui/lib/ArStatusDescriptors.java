package us.galbevio.gui.lib;

final class ArStatusDescriptors
{
	/**
	 * Each forNames call accepts both spellings on input; the first name is the one written to
	 * JSON.
	 */
	static final JsonFieldName batteryDescriptor = JsonFieldName.forName("battery");
	static final JsonFieldName altitudeDescriptor = JsonFieldName.forName("altitude");
	static final JsonFieldName arQualityDescriptor = JsonFieldName.forNames("arQuality", "ar_quality");
	static final JsonFieldName arOrientationDescriptor = JsonFieldName.forNames("arOrientation", "ar_orientation");
	static final JsonFieldName arPositionDescriptor = JsonFieldName.forNames("arPosition", "ar_position");
}
