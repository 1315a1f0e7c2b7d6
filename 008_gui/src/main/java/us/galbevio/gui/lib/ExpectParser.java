package us.galbevio.gui.lib;

/**
 * Succeeds on first only when second does not also match directly after it.
 */
final class ExpectParser extends Parser<Object> {

    ExpectParser(LiteralParser first, RootParser second, String message) {
        this.first = first;
        this.second = second;
        this.message = message;
    }

    @Override
    @SuppressWarnings("unchecked")
    Result parse(Parser<?> root, Input input, int cursor, ParseContext context) {
        var result = first.parse(root, input, cursor, context);
        return switch (result) {
            case Success success -> {
                // Check whether the second parser also matches right after the first one.
                ParseContext sub = new ParseContext(input);
                var result2 = second.parse(root, input, success.end(), sub);
                yield switch (result2) {
                    // But if we actually match then fail and report it
                    case Success x -> sub.failAt(success.end(), "unexpected `%s` \u2013 %s.",
                            message, new Unexpected(input, success.end()));

                    // Otherwise keep the first success
                    case Failure f -> success;
                };
            }

            // Pass failures up the tree
            case Failure f -> f;
        };
    }

    private Parser first;
    private Parser second;
    private String message;
}
