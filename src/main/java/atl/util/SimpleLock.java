package atl.util;

/**
 * A simple lock.  The caller must release the lock after acquiring it.
 */

public class SimpleLock {

    private boolean locked = false;

    /**
     * Acquires the lock, waiting while another thread holds it.
     */
    public synchronized void acquire() throws InterruptedException {
        while (locked) {
            wait();
        }
        locked = true;
    }

    /**
     * Releases the lock and wakes one waiting thread.
     */
    public synchronized void release() {
        locked = false;
        notify();
    }
}
