/*
 * Circular doubly linked queue of cache entries, threaded through the entries' own access-queue
 * links, with a SentinelEntry head marking both ends. It allocates no nodes: offer, remove and
 * clear only relink entries through LocalCache.connectAccessOrder and nullifyAccessOrder. contains
 * and remove treat a next link equal to NullEntry.INSTANCE as meaning the entry is not queued. The
 * queue is empty exactly when head links to itself.
 */
package us.galbevio.gui.lib;

import java.util.AbstractQueue;
import java.util.Iterator;

final class LinkedQueue<K, V> extends AbstractQueue<LinkedEntry<K, V>> {

    final LinkedEntry<K, V> head = new SentinelEntry<>();

    @Override
    public boolean offer(LinkedEntry<K, V> entry) {
        // The entry is spliced out of wherever it sits first, so offering an entry that is already
        // queued moves it to the tail instead of linking it twice.
        LocalCache.connectAccessOrder(entry.getPreviousInAccessQueue(), entry.getNextInAccessQueue());

        // insert into the tail of the queue
        LocalCache.connectAccessOrder(head.getPreviousInAccessQueue(), entry);
        // Together with the call above, this places the entry between the old last entry and head,
        // making it the new tail.
        LocalCache.connectAccessOrder(entry, head);

        return true;
    }

    @Override
    public LinkedEntry<K, V> peek() {
        LinkedEntry<K, V> next = head.getNextInAccessQueue();
        return (next == head) ? null : next;
    }

    @Override
    public LinkedEntry<K, V> poll() {
        LinkedEntry<K, V> next = head.getNextInAccessQueue();
        if (next == head) {
            return null;
        }

        remove(next);
        return next;
    }

    @Override
    public boolean remove(Object o) {
        LinkedEntry<K, V> e = (LinkedEntry<K, V>) o;
        LinkedEntry<K, V> previous = e.getPreviousInAccessQueue();
        LinkedEntry<K, V> next = e.getNextInAccessQueue();
        LocalCache.connectAccessOrder(previous, next);
        LocalCache.nullifyAccessOrder(e);
        // Returns false when the entry's next link was NullEntry.INSTANCE, meaning it was not
        // queued.
        return next != NullEntry.INSTANCE;
    }

    @Override
    public boolean contains(Object o) {
        LinkedEntry<K, V> e = (LinkedEntry<K, V>) o;
        return e.getNextInAccessQueue() != NullEntry.INSTANCE;
    }

    @Override
    public boolean isEmpty() {
        return head.getNextInAccessQueue() == head;
    }

    @Override
    public int size() {
        int size = 0;
        // size takes time linear in the queue length, because it walks the ring once.
        for (LinkedEntry<K, V> e = head.getNextInAccessQueue(); e != head; e = e.getNextInAccessQueue()) {
            size++;
        }
        return size;
    }

    @Override
    public void clear() {
        // Each entry's next link is saved before its links are nullified, since nullifying would
        // otherwise lose the way forward.
        for (LinkedEntry<K, V> e = head.getNextInAccessQueue(); e != head; ) {
            LinkedEntry<K, V> next = e.getNextInAccessQueue();
            LocalCache.nullifyAccessOrder(e);
            e = next;
        }

        // Pointing head back at itself restores the empty state that isEmpty and peek check for.
        head.setNextInAccessQueue(head);
        head.setPreviousInAccessQueue(head);
    }

    @Override
    public Iterator<LinkedEntry<K, V>> iterator() {
        return new LinkedQueueIterator(this, peek());
    }

}
