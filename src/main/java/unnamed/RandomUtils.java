package unnamed;

import java.util.Arrays;
import java.util.Random;

/**
 * Random numbers for the boost and CPU count-downs.
 */
public class RandomUtils {

    private static final Random random = new Random();

    /** A random int from min to max, both included. */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /**
     * Counts down from start to end in random steps of 1 or 2: the first value is start, the
     * last is end (or start, if it is not above end).
     */
    public static int[] randomSequence(int end, int start) {
        int[] values = new int[Math.max(start - end, 0) + 1];
        int size = 0;
        int value = start;
        values[size++] = value;
        while (value > end) {
            value = Math.max(value - randomInt(1, 2), end);
            values[size++] = value;
        }
        return Arrays.copyOf(values, size);
    }

    /**
     * Six values from high down to low: random values between the bounds in descending order,
     * the last one low.
     */
    public static int[] randomRange(int low, int high) {
        int[] ascending = new int[6];
        ascending[0] = low;
        for (int i = 1; i < ascending.length; i++) {
            ascending[i] = randomInt(low, high);
        }
        Arrays.sort(ascending);
        int[] values = new int[ascending.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = ascending[ascending.length - 1 - i];
        }
        return values;
    }
}
