package us.galbevio.gui.lib;

import us.galbevio.glue.UnsafeAccess;

/**
 * Lock state stored as an int word at a raw memory location.
 */
public final class UnsafeLockWord implements SpinLockState {

    /**
     * With a null object, offset is an absolute memory address.
     */
    public UnsafeLockWord(final Object object, final long offset) {
        this.target = object;
        this.offset = offset;
    }

    @Override
    public final boolean isHeldByCurrentThread() {
        // Ownership is judged by a per-thread random id, so two threads that draw the same id
        // could both pass this check.
        return currentValue() == ownerIds.get().value;
    }

    @Override
    public final boolean tryAcquireNow() {
        // Reading first avoids a compare-and-swap when the word is visibly taken.
        final boolean currentlyFree = currentValue() == 0;
        if (!currentlyFree) return false;

        final int newValue = ownerIds.get().value;
        // 0 means free; owner ids are never 0, so a held lock never looks free.
        return UnsafeAccess.UNSAFE.compareAndSwapInt(target, offset, 0, newValue);
    }

    @Override
    public final void release() {
        // Clears the word unconditionally; callers must check ownership first, as BaseLock.unlock
        // does.
        UnsafeAccess.UNSAFE.putIntVolatile(target, offset, 0);
    }

    private int currentValue() {
        return UnsafeAccess.UNSAFE.getIntVolatile(target, offset);
    }

    private final Object target;
    private final long offset;

    // ID that is used to mark the owner of the lock.
    private static final ThreadLocal<OwnerId> ownerIds = new OwnerIdHolder();

}
