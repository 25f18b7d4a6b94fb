package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Bounded queue of events waiting for their consumer.
 */
public class EventQueueHolder {
    private static final int CAPACITY = 100;
    final BlockingQueue<ConsumerEvent> queue = new LinkedBlockingQueue<>(CAPACITY);
}
