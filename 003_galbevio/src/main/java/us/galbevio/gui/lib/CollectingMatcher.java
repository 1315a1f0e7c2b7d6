/*
 * Matches one element parser as many times in a row as it succeeds. Each value goes into a stream
 * Collector, and the finished collection is returned. At least one match is needed.
 */
package us.galbevio.gui.lib;

import java.util.stream.Collector;

final class CollectingMatcher extends Parser<Object> {

    private Collector collector;
    private Parser element;

    CollectingMatcher(Collector collector, Parser parser) {
        this.collector = collector;
        element = parser;
    }

    @Override
    Result parse(Parser parent, Input input, int position, ParseContext failure) {
        var seed = collector.supplier().get();
        var accumulate = collector.accumulator();
        switch(element.parse(parent, input, position, failure)) {
            // With no first match, the element's own failure is returned, so zero matches fail.
            case Failure e -> {
                return e;
            }
            // Example: the element matches 0..2, then 2..5, then fails at 5, giving Success(0, 5,
            // finisher result). The span starts at the first match, not at the skipped-over input
            // position.
            case Success(int pos1, int pos2, var value) -> {
                accumulate.accept(seed, value);
                position = pos2;
                // keep matching until the element fails, then finish with what was collected
                while (true)
                    switch (element.parse(parent, input, position, failure)) {
                        case Failure e -> {
                            return new Success<>(pos1, position, collector.finisher().apply(seed));
                        }
                        case Success(var p1, var p2, var next) -> {
                            accumulate.accept(seed, next);
                            position = p2;
                        }
                    }
            }
        }
    }

}
