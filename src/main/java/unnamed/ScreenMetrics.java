/*
 * Mutable holder of a screen's width, height and density, unvalidated.
 */
package unnamed;

public class ScreenMetrics {
    public int width;
    public int height;
    public float density;
}
