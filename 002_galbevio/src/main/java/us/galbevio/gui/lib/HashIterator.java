/*
 * Walks a LocalCache's segments from the last index down to zero, and within each non-empty
 * segment walks its table from the highest bucket down, following each bucket's chain of
 * LinkedEntry links. advance() prepares the next result ahead of time: hasNext only checks whether
 * nextExternal was filled, and nextNode hands that result out and then advances again. An entry is
 * yielded only when it has a key and a live, unexpired value, wrapped in a new CacheEntry.
 * Subclasses supply next() to project that CacheEntry to a key or an entry.
 */
package us.galbevio.gui.lib;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.checkerframework.checker.nullness.compatqual.MonotonicNonNullDecl;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;

abstract class HashIterator<T> implements Iterator<T> {

    HashIterator(LocalCache map) {
        this.map = map;
        segmentIndex = map.segments.length - 1;
        entryIndex = -1;
        // Priming the iterator here makes hasNext correct before the first next(); with an empty
        // cache, nextExternal stays null.
        advance();
    }

    private void advance() {
        nextExternal = null;

        // The order matters: finish the current chain, then the remaining buckets of the current
        // table, and only then move down to the next segment.
        if (advanceInChain()) {
            return;
        }

        if (advanceInTable()) {
            return;
        }

        while (segmentIndex >= 0) {
            currentSegment = map.segments[segmentIndex--];
            // Segments with a zero count are skipped without reading their table.
            if (currentSegment.count != 0) {
                table = currentSegment.table;
                entryIndex = table.length() - 1;
                if (advanceInTable()) {
                    return;
                }
            }
        }
    }

    /**
     * Tries to advance within the current hash chain. Returns true on success, false on failure.
     */
    private boolean advanceInChain() {
        if (nextEntry != null) {
            nextEntry = nextEntry.getNext();
            while (nextEntry != null) {
                if (trySetNext(nextEntry)) {
                    return true;
                }
                nextEntry = nextEntry.getNext();
            }
        }
        return false;
    }

    /**
     * Tries to advance within the current table. Returns true on success, false on failure.
     */
    private boolean advanceInTable() {
        while (entryIndex >= 0) {
            nextEntry = (LinkedEntry) table.get(entryIndex--);
            // If the bucket's head entry is not usable, the rest of its chain is still tried
            // before moving on to the next bucket.
            if (nextEntry != null && (trySetNext(nextEntry) || advanceInChain())) {
                return true;
            }
        }
        return false;
    }

    private boolean trySetNext(LinkedEntry entry) {
        try {
            // The ticker is read once per candidate entry, and the expiry check uses that value.
            long now = map.ticker.read();
            Object key = entry.getKey();
            // Only entries with a key and an unexpired value are returned
            Object value;
            if (entry.getKey() == null) {
                value = null;
            } else {
                value = entry.getValueReference().get();
                if (value != null && map.isExpired(entry, now)) {
                    value = null;
                }
            }
            if (value == null) {
                return false;
            }
            nextExternal = new CacheEntry(map, key, value);
        } finally {
            // postReadCleanup runs whether the entry was accepted or rejected, and also if reading
            // the value throws.
            currentSegment.postReadCleanup();
        }
        return true;
    }

    @Override
    public boolean hasNext() {
        return nextExternal != null;
    }

    CacheEntry nextNode() {
        if (nextExternal == null) {
            throw new NoSuchElementException();
        }
        lastReturned = nextExternal;
        advance();
        return lastReturned;
    }

    @Override
    public void remove() {
        // remove is allowed once per next(). Clearing lastReturned makes a second call fail the
        // state check, and removal goes by key through the cache.
        Preconditions2.checkState(lastReturned != null);
        map.remove(lastReturned.getKey());
        lastReturned = null;
    }

    @MonotonicNonNullDecl
    private Segment currentSegment;
    @MonotonicNonNullDecl
    private AtomicReferenceArray table;
    @NullableDecl
    private CacheEntry nextExternal;
    @NullableDecl
    private LinkedEntry nextEntry;
    @NullableDecl
    private CacheEntry lastReturned;
    private int segmentIndex;
    private int entryIndex;
    private LocalCache map;

}
