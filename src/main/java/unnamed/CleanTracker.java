package unnamed;

import android.content.Context;

/**
 * Reports that a clean (boost or CPU cooling) was done.
 */
public class CleanTracker {

    public static void recordClean(Context context) {
        Analytics.getInstance().logEvent(context, context.getClass().getSimpleName(), "clean_done");
    }
}
