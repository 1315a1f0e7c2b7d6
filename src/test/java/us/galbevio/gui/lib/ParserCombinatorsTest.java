package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ParserCombinatorsTest {

    private static final CharTest LETTER = Character::isLetter;
    private static final Parser<Void> BLANKS = new CharRunParser(c -> c == ' ', "blank");

    private static Result<?> run(Parser<?> parser, String text) {
        Input input = new Input(text);
        return parser.parse(BLANKS, input, 0, new ParseContext(input));
    }

    @Test
    void tokensSkipBlanksAndSliceTheirText() {
        assertEquals(new Success<>(2, 5, "abc"), run(new SliceParser(new CharRunParser(LETTER, "name")), "  abc1"));
        assertEquals(new Success<>(1, 3, "if"), run(new LiteralParser("if"), " if"));
        // the 003 twins give the same spans
        assertEquals(new Success<>(2, 5, "abc"), run(new TextCapture(new PredicateRun(LETTER, "name")), "  abc1"));
        assertEquals(new Success<>(0, 2, List.of('a', 'b')), run(new CollectingMatcher(Collectors.toList(), new CharacterMatcher(LETTER, "letter")), "ab 1"));
    }

    @Test
    void choiceTakesTheFirstMatchOrTheFurthestFailureNamingAllAlternatives() {
        Parser<?> keywords = new ChoiceParser(List.of(new LiteralParser("in"), new LiteralParser("int")));
        assertEquals(new Success<>(0, 2, "in"), run(keywords, "int"));

        Failure<?> failure = assertInstanceOf(Failure.class, run(new ChoiceParser(List.of(new LiteralParser("x"), new LiteralParser("y"))), " z"));
        assertEquals(1, failure.position());
        assertEquals("expected x or y \u2013 found `z` at 1.", failure.message());
    }

    @Test
    void keywordFollowedByANameCharacterAndRejectedValuesFail() {
        Parser<?> keyword = new ExpectParser(new LiteralParser("in"), new RootParser(new CharParser(LETTER, "letter")), "in");
        assertEquals(new Success<>(0, 2, "in"), run(keyword, "in x"));
        Failure<?> failure = assertInstanceOf(Failure.class, run(keyword, "inx"));
        assertEquals("unexpected `in` \u2013 found `x` at 2.", failure.message());

        Parser<?> notX = new FilterParser(new CharParser(LETTER, "letter"), c -> (Character) c != 'x', "not x");
        assertEquals(new Success<>(0, 1, 'a'), run(notX, "a"));
        assertEquals(0, assertInstanceOf(Failure.class, run(notX, "x")).position());
    }
}
