/*
 * Combines consuming SOURCE events with writing TARGET events to an output channel.
 */
package us.galbevio.gui.lib;

import io.fair_acc.bench.Measurable;

public interface Processor<SOURCE, TARGET> extends Measurable.EmptyDefault, OutputPort<TARGET>, Sink<SOURCE> {

}
