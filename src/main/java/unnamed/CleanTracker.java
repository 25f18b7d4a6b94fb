package unnamed;

import android.content.Context;

/**
 * Records that a clean (boost or CPU cooling) was done.
 */
public class CleanTracker {

    /** The time of the latest clean of any kind. */
    public static void recordClean(Context context) {
        PrefUtils.putLong(context, "LAST_CLEAN_TIME", System.currentTimeMillis());
    }
}
