/*
 * Holds the JSON field keys for ArStatus; each forNames key accepts both a camelCase and an
 * underscored spelling when reading.
 */
package us.galbevio.gui.lib;

final class ArStatusDescriptors
{
	static final FieldKey batteryDescriptor = FieldKey.forName("battery");
	static final FieldKey altitudeDescriptor = FieldKey.forName("altitude");
	static final FieldKey arQualityDescriptor = FieldKey.forNames("arQuality", "ar_quality");
	static final FieldKey arOrientationDescriptor = FieldKey.forNames("arOrientation", "ar_orientation");
	static final FieldKey arPositionDescriptor = FieldKey.forNames("arPosition", "ar_position");
}
