/*
 * Combines input handling, output binding and an empty default from Measurable into the single
 * type that stages implement.
 */
package us.galbevio.gui.lib;

import io.fair_acc.bench.Measurable;

public interface ProcessingStage<SOURCE, TARGET> extends Measurable.EmptyDefault, OutputSetter<TARGET>, ChannelStage<SOURCE> {
}
