/*
 * Gathers cache settings, using -1 for an unset number and null for an unset object, and describes
 * them in toString, which lists only the settings that have been set. The private constructor
 * leaves newBuilder as the way to get an instance from outside the class. Each instance starts
 * with the shared default statistics supplier created in the static initializer. Key and value
 * strength are read through getters that fall back to Strength.STRONG when unset.
 */
package us.galbevio.gui.lib;

import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.MonotonicNonNullDecl;

public final class CacheBuilder<K, V> {
    public boolean strictParsing = true;

    public static CacheBuilder<Object, Object> newBuilder() {
        return new CacheBuilder<>();
    }

    static final NanoClock nullStatsCounter;
    /**
     * -1 means unset here and in the sizes and durations below; toString omits any of them still
     * at -1.
     */
    int initialCapacity = -1;
    int concurrencyLevel = -1;
    public long maximumSize = -1;
    public long maximumWeight = -1;

    @MonotonicNonNullDecl
    public Weigher<? super K, ? super V> weigher;
    @MonotonicNonNullDecl
    private Strength keyStrength;
    @MonotonicNonNullDecl
    private Strength valueStrength;
    /**
     * Durations are in nanoseconds; toString appends "ns", so 5000 shows as "5000ns".
     */
    long expireAfterWriteNanos = -1;
    long expireAfterAccessNanos = -1;
    long refreshNanos = -1;

    @MonotonicNonNullDecl
    Equivalence<Object> keyEquivalence;
    @MonotonicNonNullDecl
    Equivalence<Object> valueEquivalence;

    @MonotonicNonNullDecl
    RemovalListener<? super K, ? super V> removalListener;
    @MonotonicNonNullDecl
    NanoClock statsCounter;

    public static final Logger logger;

    Lazy<? extends TimedTaskListener> statsCounterSupplier;
    private static Lazy<? extends TimedTaskListener> defaultStatsCounterSupplier;

    static {
        NoOpListener listener = new NoOpListener();
        // A single supplier wrapping a no-op listener, handed to every builder by the constructor.
        defaultStatsCounterSupplier = new ConstantSupplier<>(listener);
        new EmptyCacheStats();
        new StatsCounterFactory();
        nullStatsCounter = new ZeroLongValue();
        logger = Logger.getLogger(CacheBuilder.class.getName());
    }

    private CacheBuilder() {
        this.statsCounterSupplier = defaultStatsCounterSupplier;
    }

    final Strength getKeyStrength() {
        // Passes Strength.STRONG as the default for an unset key strength; the value getter below
        // does the same.
        return Preconditions.valueOrDefault(this.keyStrength, Strength.STRONG);
    }

    final Strength getValueStrength() {
        return Preconditions.valueOrDefault(this.valueStrength, Strength.STRONG);
    }

    @Override
    public final String toString() {
        ToStringHelper helper = Preconditions.toStringHelper(this);
        if (this.initialCapacity != -1) {
            helper.add("initialCapacity", this.initialCapacity);
        }

        if (this.concurrencyLevel != -1) {
            helper.add("concurrencyLevel", this.concurrencyLevel);
        }

        if (this.maximumSize != -1L) {
            helper.add("maximumSize", this.maximumSize);
        }

        if (this.maximumWeight != -1L) {
            helper.add("maximumWeight", this.maximumWeight);
        }

        if (this.expireAfterWriteNanos != -1L) {
            helper.add("expireAfterWrite", "" + this.expireAfterWriteNanos + "ns");
        }

        if (this.expireAfterAccessNanos != -1L) {
            helper.add("expireAfterAccess", "" + this.expireAfterAccessNanos + "ns");
        }

        if (this.keyStrength != null) {
            helper.add("keyStrength", Check.format(this.keyStrength.toString()));
        }

        if (this.valueStrength != null) {
            helper.add("valueStrength", Check.format(this.valueStrength.toString()));
        }

        // The equivalences and the removal listener are listed by name only, never by value.
        if (this.keyEquivalence != null) {
            helper.addValue("keyEquivalence");
        }

        if (this.valueEquivalence != null) {
            helper.addValue("valueEquivalence");
        }

        if (this.removalListener != null) {
            helper.addValue("removalListener");
        }

        return helper.toString();
    }
}
