/*
 * Puts one event on the holder's queue, waiting in put as the queue requires. If interrupted, it
 * restores the interrupt flag and drops the event.
 */
package unnamed;

final class QueuePutRunnable implements Runnable {
    private final EventQueueHolder target;
    private final ConsumerEvent event;

    QueuePutRunnable(EventQueueHolder target, ConsumerEvent event) {
        this.target = target;
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            this.target.queue.put(this.event);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
