package unnamed;

/**
 * Splits a count-up from one value to another into ten ascending steps that end on the target.
 */
public class StepCalculator {
    private static final int STEPS = 10;

    public static int[] split(int from, int to) {
        int[] steps = new int[STEPS];
        for (int i = 0; i < STEPS; i++) {
            steps[i] = from + (int) ((long) (to - from) * (i + 1) / STEPS);
        }
        return steps;
    }
}
