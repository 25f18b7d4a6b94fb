package unnamed;

public class AppConstants {
    public static final long DAY_IN_MILLIS = 24L * 60 * 60 * 1000;
    /** A user counts as new for this long after the first launch. */
    public static final long NEW_USER_PERIOD = DAY_IN_MILLIS;
    /** Within this time after a battery clean, a new scan goes straight to the safe page. */
    public static final long cleanInterval = 5L * 60 * 1000;
    /** Memory use, in percent, from which the boost screen shows danger. */
    public static final int BOOST_THRESHOLD = 70;
    /** CPU temperature, in degrees Celsius, above which the cooler cools. */
    public static final int CPU_THRESHOLD = 40;
    /** Junk above this size, in bytes, is shown as a risk. */
    public static final long junkWarningSize = 200L * 1024 * 1024;
}
