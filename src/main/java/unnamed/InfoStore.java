package unnamed;

import android.content.Context;

/**
 * Store of collected info, built from the application context.
 */
public class InfoStore {
    private final Context context;

    public InfoStore(Context context) {
        this.context = context;
    }
}
