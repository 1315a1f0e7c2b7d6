package us.galbevio.gui.lib;

import java.util.stream.Collector;

final class CollectingMatcher extends fs {

    private Collector collector;
    private fs element;

    CollectingMatcher(Collector collector, fs fs) {
        this.collector = collector;
        element = fs;
    }

    @Override
    gi a(fs parent, fj input, int position, gf failure) {
        // A fresh container is built on each call, so repeated matches never share accumulated
        // state.
        var seed = collector.supplier().get();
        var accumulate = collector.accumulator();
        switch(element.a(parent, input, position, failure)) {
            case gj e -> {
                // At least one element must match; the first failure is returned unchanged.
                return e;
            }
            case gk(int pos1, int pos2, var value) -> {
                accumulate.accept(seed, value);
                position = pos2;
                // keep matching until the element fails, then finish with what was collected
                while (true)
                    switch (element.a(parent, input, position, failure)) {
                        case gj e -> {
                            // This failure only ends the loop and is discarded. The span runs from
                            // the first element's start to the end of the last one matched:
                            // elements at 0..2, 2..4 and 4..6 yield 0..6.
                            return new gk<>(pos1, position, collector.finisher().apply(seed));
                        }
                        case gk(var p1, var p2, var next) -> {
                            accumulate.accept(seed, next);
                            position = p2;
                        }
                    }
            }
        }
    }

}
