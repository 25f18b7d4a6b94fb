/*
 * Returns wall-clock milliseconds through an overridable instance method.
 */
package unnamed;

public class TimeSource {
    public long now() {
        return System.currentTimeMillis();
    }
}
