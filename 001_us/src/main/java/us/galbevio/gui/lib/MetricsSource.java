/*
 * Lets a component take its recorders from a registry, as DiskMetricsWriter does.
 */
package us.galbevio.gui.lib;

public interface MetricsSource {

  void attachTo(MetricsRegistry registry);
}
