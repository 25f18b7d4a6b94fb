package unnamed;

/**
 * Registry type of DispatchingBinder's static field.
 */
public class DispatchRegistry {
}
