/*
 * Splits character sequences on one separator char. It holds the split strategy plus settings for
 * dropping empty strings, trimming and a token limit. It also has static helpers that sleep, or
 * close a Closeable, without surfacing checked exceptions.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class TextSplitter {
  private Tokenizer strategy;

  boolean omitEmptyStrings;

  Trimmer trimmer;

  int limit;

  private TextSplitter(Tokenizer strategy){
    // The defaults keep empty strings, use NoneCharMatcher.NONE as the trimmer, and limit tokens
    // to Integer.MAX_VALUE.
    this(strategy, false, NoneCharMatcher.NONE, Integer.MAX_VALUE);
  }

  private TextSplitter(Tokenizer strategy, boolean omitEmptyStrings, Trimmer trimmer, int limit){
    this.strategy = strategy;
    this.omitEmptyStrings = omitEmptyStrings;
    this.trimmer = trimmer;
    this.limit = limit;
  }

  public static TextSplitter on(char separator){
    CharMatcher separatorMatcher = new CharMatcher(separator);
    Check.checkNotNull(separatorMatcher);
    return new TextSplitter(new CharSplitStrategy(separatorMatcher));
  }

  /**
   * Returns a new splitter with the same settings and the new limit, leaving this one unchanged. A
   * value of 0 or less fails checkArgument.
   */
  public TextSplitter limit(int maxTokens){
    Check.checkArgument(maxTokens > 0, "must be greater than zero: %s", maxTokens);
    return new TextSplitter(strategy, this.omitEmptyStrings, this.trimmer, maxTokens);
  }

  public Iterator<String> split(CharSequence sequence){
    // Passes this splitter to the strategy together with the input, and the strategy builds the
    // iterator.
    return strategy.tokenize(this, sequence);
  }

  /**
   * Leaves every field at its Java default: null strategy and trimmer, false and a limit of 0.
   */
  public
  TextSplitter(){
    super();
  }

  public static void sleepQuietly(long timeout, TimeUnit timeUnit){
    try{
      timeUnit.sleep(timeout);
    }catch(final InterruptedException ex){
      // An interrupt is rethrown through Throwables.propagate rather than swallowed.
      throw Throwables.propagate(ex);
    }
  }


  public static void closeQuietly(Closeable closeable){
    // A null argument does nothing. Only IOException is swallowed; any other exception thrown by
    // close still propagates.
    if(closeable != null){
      try{
        closeable.close();
      }catch(final IOException ex){
        // close failures are ignored
      }
    }
  }


}
