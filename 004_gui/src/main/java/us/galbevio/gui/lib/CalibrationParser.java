/*
 * Parses a Calibration by passing the coded stream and extension registry straight to a
 * Calibration constructor, so any parse failure comes from that constructor.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class CalibrationParser extends AbstractParser {
	@Override
	public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return new Calibration(input, extensionRegistry, (byte) 0);
	}
}
