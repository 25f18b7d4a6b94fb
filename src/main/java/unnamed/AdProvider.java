package unnamed;

/**
 * The ad provider an identity task works for.
 */
public class AdProvider {
}
