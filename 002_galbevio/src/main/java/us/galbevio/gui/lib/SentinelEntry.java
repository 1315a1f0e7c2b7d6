/*
 * Queue head whose access links start out pointing at itself, so a new LinkedQueue is empty. Only
 * the access links and access time are supported; every other accessor keeps the throwing
 * defaults.
 */
package us.galbevio.gui.lib;

/**
 * Dummy entry used as the head of a queue
 */
final class SentinelEntry<K, V> extends AbstractLinkedEntry<K, V> {

    @Override
    public final long getAccessTime() {
        // Always reports Long.MAX_VALUE, and the setter below ignores writes, so the head's access
        // time never changes.
        return Long.MAX_VALUE;
    }

    @Override
    public final void setAccessTime(long expirationTime) {
    }

    @Override
    public final LinkedEntry<K, V> getNextInAccessQueue() {
        return next;
    }

    @Override
    public final void setNextInAccessQueue(LinkedEntry<K, V> next) {
        this.next = next;
    }

    @Override
    public final LinkedEntry<K, V> getPreviousInAccessQueue() {
        return previous;
    }

    @Override
    public final void setPreviousInAccessQueue(LinkedEntry<K, V> previous) {
        this.previous = previous;
    }

    private LinkedEntry<K, V> next = this;
    private LinkedEntry<K, V> previous = this;

}
