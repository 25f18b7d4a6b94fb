/*
 * Stand-in for the ad SDK's load failure (not served): handed to a listener when no ad loads.
 */
package unnamed;

public class AdFailureInfo {
}
