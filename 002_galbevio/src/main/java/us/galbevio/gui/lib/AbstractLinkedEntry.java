/*
 * Base for linked cache entries in which every method declared here throws
 * UnsupportedOperationException. A subclass overrides only the members it supports, and any other
 * call fails loudly instead of returning a default. The accessors cover the hash chain link, the
 * key and hash, the value reference, and two doubly linked queues: one ordered by access and one
 * by write, each with its own timestamp. SentinelEntry, for example, overrides only the
 * access-queue links and access time, so calling getKey or getNextInWriteQueue on a queue head
 * throws.
 */
package us.galbevio.gui.lib;

abstract class AbstractLinkedEntry<K, V> implements LinkedEntry<K, V> {


    @Override
    public ValueReference<K, V> getValueReference() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setValueReference(ValueReference<K, V> valueReference) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LinkedEntry<K, V> getNext() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getHash() {
        throw new UnsupportedOperationException();
    }

    @Override
    public K getKey() {
        throw new UnsupportedOperationException();
    }

    /**
     * Access time and the two access-queue links form the group that LinkedQueue and its head rely
     * on.
     */
    @Override
    public long getAccessTime() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAccessTime(long time) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LinkedEntry<K, V> getNextInAccessQueue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNextInAccessQueue(LinkedEntry<K, V> entry) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LinkedEntry<K, V> getPreviousInAccessQueue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPreviousInAccessQueue(LinkedEntry<K, V> entry) {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getWriteTime() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setWriteTime(long time) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LinkedEntry<K, V> getNextInWriteQueue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNextInWriteQueue(LinkedEntry<K, V> next) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LinkedEntry<K, V> getPreviousInWriteQueue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPreviousInWriteQueue(LinkedEntry<K, V> previous) {
        throw new UnsupportedOperationException();
    }

}
