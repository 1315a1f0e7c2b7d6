package us.galbevio.gui.lib;

import java.util.function.DoubleConsumer;

import javafx.scene.Node;

/**
 * Wraps a DoubleConsumer to skip unchanged values and to toggle visibility. If the value is not finite,
 * the given node is hidden and no calls are performed on the wrapped DoubleConsumer.
 */
final class NodeVisibilityConsumer implements DoubleConsumer {

    NodeVisibilityConsumer(Node node, DoubleConsumer consumer) {
        this.node = node;
        this.consumer = consumer;
    }

    /**
     * lastValue starts at 0, matching a fresh transform, so a first value near zero is not
     * forwarded.
     */
    @Override
    public final void accept(double value) {
        if (!Double.isFinite(value)) {
            // NaN marks the hidden state, so the next finite value is always forwarded and makes
            // the node visible again.
            lastValue = Double.NaN;
            node.setVisible(false);
            return;
        }

        if (Double.isNaN(lastValue)) {
            lastValue = value;
            consumer.accept(lastValue);
            node.setVisible(true);
            return;
        }

        // Changes within tolerance are dropped. Drift is measured from the last value forwarded,
        // not the last value received.
        if (GeometryUtil.isDifferent(lastValue, value)) {
            lastValue = value;
            consumer.accept(lastValue);
        }
    }

    private Node node;
    private DoubleConsumer consumer;
    private double lastValue = 0;

}
