/*
 * Hands MStopStrategy's class to ClassAdapter for XML binding.
 */
package us.galbevio.gui.lib;

public final class StrategyAdapter extends ClassAdapter<MStopStrategy> {
	protected StrategyAdapter() {
		super(MStopStrategy.class);
	}
}
