/*
 * Records four yes/no flags from a RemoteServices source. The constructor clears them all to false
 * through reset, and copyFrom overwrites each one from another RemoteServices. Lombok supplies the
 * getters, equals, hashCode and toString.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public final class SimpleRemoteServices implements RemoteServices {

	private boolean offsetDeflection;
	private boolean offsetEncoders;
	private boolean setEffort;
	private boolean setEncoders;

	public SimpleRemoteServices() {
		reset();
	}

	public final void copyFrom(final RemoteServices info) {
		offsetDeflection = info.isOffsetDeflection();
		offsetEncoders = info.isOffsetEncoders();
		setEffort = info.isSetEffort();
		setEncoders = info.isSetEncoders();
	}

	final void reset() {
		offsetDeflection = false;
		offsetEncoders = false;
		setEffort = false;
		setEncoders = false;
	}

}
