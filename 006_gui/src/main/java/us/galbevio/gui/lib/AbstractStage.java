/*
 * Ties a stage that consumes SOURCE events to the single-output pooling of AbstractStageBase and
 * to the ProcessingStage contract.
 */
package us.galbevio.gui.lib;

public abstract class AbstractStage<SOURCE, TARGET extends TimestampedEvent> extends AbstractStageBase<TARGET> implements ProcessingStage<SOURCE, TARGET> {

}
