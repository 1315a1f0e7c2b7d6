/*
 * Holds a mutable copy of one NetworkInfo: address, mode, gateway, MAC, proximal id, subnet mask
 * and a list of distal ids. The constructor and reset fill the EMPTY and Unknown placeholders, and
 * copyFrom overwrites every field from another NetworkInfo. Lombok generates the getters, equals,
 * hashCode and toString.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public final class SimpleNetworkInfo implements NetworkInfo {

	private InetAddress address;
	private AddressMode addressMode;
	private InetAddress gateway;
	private MacAddress macAddress;
	private ProximalId proximalId;
	private InetAddress subnetMask;

	public SimpleNetworkInfo() {
		reset();
	}

	@Override
	public final void copyDistalIds(final List<ProximalId> target) {
		final int size = distalIds.size();
		target.clear();
		for (int i = 0; i < size; i++)
			target.add(distalIds.get(i));
	}

	/**
	 * No getter is generated for this list, so callers read the ids only through copyDistalIds.
	 * Field initializers run before the constructor body, so the list already exists when the
	 * constructor's reset clears it.
	 */
	@Getter(AccessLevel.NONE)
	private List<ProximalId> distalIds = new ArrayList<>(10);


	public final void copyFrom(final NetworkInfo info) {
		address = info.getAddress();
		addressMode = info.getAddressMode();
		gateway = info.getGateway();
		macAddress = info.getMacAddress();
		proximalId = info.getProximalId();
		subnetMask = info.getSubnetMask();
		info.copyDistalIds(distalIds);
	}

	final void reset() {
		address = AddressConstants.EMPTY;
		addressMode = AddressMode.Unknown;
		gateway = AddressConstants.EMPTY;
		macAddress = MacAddressConstants.EMPTY;
		proximalId = ProximalIdConstants.EMPTY;
		subnetMask = AddressConstants.EMPTY;
		distalIds.clear();
	}

}
