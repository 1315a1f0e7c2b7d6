/*
 * Iterates a LinkedQueue from its first entry by following access-queue next links, returning null
 * to stop when the walk comes back to the queue's head sentinel.
 */
package us.galbevio.gui.lib;

/**
 * Implements iterator for LinkedQueue
 */
final class LinkedQueueIterator<K, V> extends SequentialIterator<LinkedEntry<K, V>> {
    private LinkedQueue<K, V> lqueue;

    LinkedQueueIterator(LinkedQueue<K, V> lqueue, LinkedEntry<K, V> entry) {
        super(entry);
        this.lqueue = lqueue;
    }

    @Override
    public final LinkedEntry<K, V> computeNext(LinkedEntry<K, V> linkedEntry) {
        LinkedEntry<K, V> next = linkedEntry.getNextInAccessQueue();
        return (next == lqueue.head) ? null : next;
    }
}
