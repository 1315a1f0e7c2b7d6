/*
 * Prints to standard output how many events the owning pipeline has counted since the previous
 * run, then remembers the new running total.
 */
package us.galbevio.gui.lib;

final class DeltaPrinter implements Runnable  {

    DeltaPrinter(AnalysisPipeline analysisPipeline) {
        owner = analysisPipeline;
        lastTotal = 0L;
    }

    @Override
    public final void run() {
        long delta = owner.eventCount - lastTotal;
        lastTotal += delta;
        System.out.println(delta);
    }

    private long lastTotal;
    private AnalysisPipeline owner;
}
