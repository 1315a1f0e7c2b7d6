/*
 * Builds splitter settings around one separator character: on() wraps the character in a
 * SingleCharMatcher and a MatcherSplitStrategy, and limit() copies every setting into a new
 * instance with only the limit changed. split() passes this splitter and the sequence to the
 * strategy, which can read the package-visible fields below.
 */
package us.galbevio.gui.lib;

import java.util.Iterator;

/**
 * Splits character sequences on a single separator character
 */
public final class CharSplitter {
	
	 private final SplitStrategy strategy;
	    /**
	     * Package-visible so the split strategy can read these settings; every instance made
	     * through on() starts with false, NoneCharMatcher.instance and Integer.MAX_VALUE.
	     */
	    final boolean omitEmptyStrings;
	    final BaseCharMatcher trimmer;
	    final int limit;
	
	 private CharSplitter(SplitStrategy strategy) {
	        this(strategy, false, NoneCharMatcher.instance, Integer.MAX_VALUE);
	    }
	    private CharSplitter(
	            SplitStrategy strategy,
	            boolean omitEmptyStrings,
	            BaseCharMatcher trimmer,
	            int limit) {
	        this.strategy = strategy;
	        this.omitEmptyStrings = omitEmptyStrings;
	        this.trimmer = trimmer;
	        this.limit = limit;
	    }
	    
	    public static CharSplitter on(char separator) {
	        SingleCharMatcher separatorMatcher = new SingleCharMatcher(separator);
	        Preconditions2.checkNotNull(separatorMatcher);
	        return new CharSplitter(new MatcherSplitStrategy(separatorMatcher));
	    }
	    
	    public final CharSplitter limit(int limit) {
	        // Zero and negative limits are rejected, so limit(0) fails while limit(1) is accepted.
	        Preconditions2.checkArgument(limit > 0, "must be greater than zero: %s", limit);
	        return new CharSplitter(strategy, omitEmptyStrings, trimmer, limit);
	    }
	    
	    public final Iterator<String> split(CharSequence sequence) {
	        return strategy.iterator(this, sequence);
	    }

}
