package unnamed;

import android.content.Context;

/**
 * Store of session values, built from the application context.
 */
public class SessionStore {
    private final Context context;

    public SessionStore(Context context) {
        this.context = context;
    }
}
