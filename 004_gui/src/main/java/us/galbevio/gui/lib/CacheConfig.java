/*
 * Holds cache settings in fields where -1 means "not set". The constructor puts every numeric
 * field at -1 and takes the shared default strategy, and toString reports only the fields that
 * differ from -1. The static block assigns that default strategy during class initialisation, so
 * it is in place before any constructor runs.
 */
package us.galbevio.gui.lib;

import java.util.logging.Logger;

public final class CacheConfig<K, V> {
	public long maximumSize;
	public long maximumWeight;
	int initialCapacity;
	int concurrencyLevel;
	long expireAfterWriteNanos;
	long expireAfterAccessNanos;
	long refreshNanos;
	Lazy<? extends TimedTaskListener> strategy;
	static final NanoClock DISABLED_STATS;
	private static Lazy<? extends TimedTaskListener> DEFAULT_STRATEGY;

	CacheConfig() {
		initialCapacity = -1;
		concurrencyLevel = -1;
		maximumSize = -1L;
		maximumWeight = -1L;
		expireAfterWriteNanos = -1L;
		expireAfterAccessNanos = -1L;
		refreshNanos = -1L;
		strategy = DEFAULT_STRATEGY;
	}

	public static CacheConfig<Object, Object> newBuilder() {
		return new CacheConfig<Object, Object>();
	}

	public final String toString() {
		ToStringHelper s = Preconditions.toStringHelper(this);
		if (initialCapacity != -1) {
			s.add("initialCapacity", initialCapacity);
		}
		if (concurrencyLevel != -1) {
			s.add("concurrencyLevel", concurrencyLevel);
		}
		if (maximumSize != -1L) {
			s.add("maximumSize", maximumSize);
		}
		if (maximumWeight != -1L) {
			s.add("maximumWeight", maximumWeight);
		}
		if (expireAfterWriteNanos != -1L) {
			// Durations print as raw nanoseconds with an "ns" suffix; for example, 5000000000
			// becomes "5000000000ns".
			s.add("expireAfterWrite", new StringBuilder(22).append(expireAfterWriteNanos).append("ns").toString());
		}
		if (expireAfterAccessNanos != -1L) {
			s.add("expireAfterAccess", new StringBuilder(22).append(expireAfterAccessNanos).append("ns").toString());
		}
		return s.toString();
	}

	static Strength defaultKeyStrength() {
		// Passes null as the configured value, so the result is whatever valueOrDefault gives for
		// its fallback, Strength.STRONG. The value strength below does the same.
		return (Strength) Preconditions.valueOrDefault(null, Strength.STRONG);
	}

	static Strength defaultValueStrength() {
		return (Strength) Preconditions.valueOrDefault(null, Strength.STRONG);
	}

	static {
		NoOpListener callback = new NoOpListener();
		DEFAULT_STRATEGY = new ConstantSupplier<>(callback);
		new EmptyCacheStats();
		new StatsCounterFactory();
		DISABLED_STATS = new ZeroLongSource();
		Logger.getLogger(CacheConfig.class.getName());
	}
}
