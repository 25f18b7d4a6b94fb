package unnamed;

/**
 * An event handed to a consumer through an EventQueueHolder.
 */
public class ConsumerEvent {
}
