package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;

public final class SequenceIterator implements IntSequence {

  private List<IntSequence> tokens;
  private int position;

  public SequenceIterator() {
  }

  /**
   * Combines the sequences of the tokens starting at {@code start},
   * stopping at the first following token whose end is {@code end}.
   */
  public SequenceIterator(Token start, Token end) {
    // start is always included. The loop ends when the chain runs out or reaches a token whose end
    // is the same object as end.
    tokens = new ArrayList<IntSequence>();
    Token index = start;
    do {
      // Only scalar and integer-sequence arguments are supported. Any other kind fails here.
      if (index.argument.kind == ValueKind.SCALAR) {
        tokens.add(new ScalarSequence(index));
      } else if (index.argument.kind == ValueKind.INTEGER_SEQUENCE) {
        tokens.add(((IntegerSequenceArgument) index.argument).values);
      } else {
        throw new RuntimeException("Unexpected token type");
      }
    } while ((index = index.next) != null && index.end != end);
  }

  /**
   * The total is the sum of all parts.
   */
  @Override
  public final int length() {
    int length = 0;
    for (int i = 0; i < tokens.size(); i++) {
      length += tokens.get(i).length();
    }
    return length;
  }

  @Override
  public final void reset(int length) {
    position = 0;
    for (int i = 0; i < tokens.size(); i++) {
      tokens.get(i).reset(length);
    }
  }

  @Override
  public final int next() {
    // Callers must check hasNext first. Moving to the next part happens as soon as the current one
    // is used up.
    int value = tokens.get(position).next();
    if (!tokens.get(position).hasNext()) {
      position++;
    }
    return value;
  }

  @Override
  public final boolean hasNext() {
    if (position < tokens.size()) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public final SequenceKind kind() {
    return SequenceKind.COMBINED;
  }

  /**
   * True as soon as any part has a variable length.
   */
  @Override
  public final boolean hasVariableLength() {
    for (int i = 0; i < tokens.size(); i++) {
      if (tokens.get(i).hasVariableLength()) {
        return true;
      }
    }
    return false;
  }

}
