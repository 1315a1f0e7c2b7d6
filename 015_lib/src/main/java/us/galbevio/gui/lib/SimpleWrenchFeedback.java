/*
 * Holds a mutable copy of a WrenchFeedback: force and torque on X, Y and Z, each paired with its
 * command value, twelve doubles in all. The constructor calls reset to set every value to NaN, and
 * copyFrom overwrites all twelve from another WrenchFeedback. Lombok generates the getters,
 * equals, hashCode and toString.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public final class SimpleWrenchFeedback implements WrenchFeedback {

	private double forceX;
	private double forceXCommand;
	private double forceY;
	private double forceYCommand;
	private double forceZ;
	private double forceZCommand;
	private double torqueX;
	private double torqueXCommand;
	private double torqueY;
	private double torqueYCommand;
	private double torqueZ;
	private double torqueZCommand;

	/**
	 * Starting at NaN lets a reader tell an unset reading from a real zero, since NaN differs from
	 * every number, zero included.
	 */
	public SimpleWrenchFeedback() {
		reset();
	}

	public final void copyFrom(final WrenchFeedback info) {
		forceX = info.getForceX();
		forceXCommand = info.getForceXCommand();
		forceY = info.getForceY();
		forceYCommand = info.getForceYCommand();
		forceZ = info.getForceZ();
		forceZCommand = info.getForceZCommand();
		torqueX = info.getTorqueX();
		torqueXCommand = info.getTorqueXCommand();
		torqueY = info.getTorqueY();
		torqueYCommand = info.getTorqueYCommand();
		torqueZ = info.getTorqueZ();
		torqueZCommand = info.getTorqueZCommand();
	}

	final void reset() {
		forceX = Double.NaN;
		forceXCommand = Double.NaN;
		forceY = Double.NaN;
		forceYCommand = Double.NaN;
		forceZ = Double.NaN;
		forceZCommand = Double.NaN;
		torqueX = Double.NaN;
		torqueXCommand = Double.NaN;
		torqueY = Double.NaN;
		torqueYCommand = Double.NaN;
		torqueZ = Double.NaN;
		torqueZCommand = Double.NaN;
	}

}
